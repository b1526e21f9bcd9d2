/*
 * Makes getImg run only once both storage permissions are held. getImgWithCheck calls it directly
 * when they are held. Otherwise it saves a pending request carrying max_image and asks the system
 * for them. getImg then runs only if onRequestPermissionsResult here receives a successful result
 * for REQUEST_GETIMG. PENDING_GETIMG is static, so at most one request waits at a time, shared by
 * every instance of the activity.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class YourMotherBlastActivityPermissionsDispatcher {
    /**
     * The request code that links the system's permission result back to the pending getImg call.
     */
    private static final int REQUEST_GETIMG = 4;

    private static final String[] PERMISSION_GETIMG = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_GETIMG;

    private YourMotherBlastActivityPermissionsDispatcher() {
    }

    static void getImgWithCheck(YourMotherBlastActivity target, int max_image) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
            target.getImg(max_image);
        } else {
            // A new request replaces any earlier pending one, so only the latest max_image is
            // used.
            PENDING_GETIMG = new GetImgPermissionRequest(target, max_image);
            ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
        }
    }

    static void onRequestPermissionsResult(YourMotherBlastActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETIMG:
                // For apps targeting below SDK 23, the real permission state is checked; if the
                // permissions are still missing it returns early and leaves PENDING_GETIMG set.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG))) {
                    return;
                }

                // getImg runs only when the results show the permissions granted and a pending
                // request still exists.
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_GETIMG != null) {
                    PENDING_GETIMG.grant();
                }
                // Cleared on both grant and denial, so a later result with the same code finds
                // nothing pending.
                PENDING_GETIMG = null;
                break;
            default:
                break;
        }
    }

    private static final class GetImgPermissionRequest implements permissions.dispatcher.GrantableRequest {
        private final int max_image;
        /**
         * Held weakly so a waiting request does not keep the activity alive; grant and proceed do
         * nothing once it has been collected.
         */
        private final WeakReference<YourMotherBlastActivity> weakTarget;

        private GetImgPermissionRequest(YourMotherBlastActivity target, int max_image) {
            this.weakTarget = new WeakReference<YourMotherBlastActivity>(target);
            this.max_image = max_image;
        }

        @Override
        public void proceed() {
            YourMotherBlastActivity target = weakTarget.get();
            if (target == null) return;
            // proceed asks the system again with the same permissions and request code.
            ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
        }

        @Override
        public void grant() {
            YourMotherBlastActivity target = weakTarget.get();
            if (target == null) return;
            target.getImg(max_image);
        }

        /**
         * Cancelling needs no cleanup here, because nothing was started before the permissions
         * were granted.
         */
        @Override
        public void cancel() {
        }
    }
}
