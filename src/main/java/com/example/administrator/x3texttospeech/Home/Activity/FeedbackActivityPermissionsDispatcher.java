/*
 * Checks for and requests the two storage permissions before FeedbackActivity.getImg runs. When
 * permission is missing, it keeps the pending call in a static field and replays it when the
 * permission result arrives.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FeedbackActivityPermissionsDispatcher {
    /**
     * Request code that links the system's permission result back to getImg;
     * onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_GETIMG = 1;

    private static final String[] PERMISSION_GETIMG = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Only one pending request is kept, so a second call made before the result arrives replaces
     * the first; it is cleared after each matching result.
     */
    private static GrantableRequest PENDING_GETIMG;

    private FeedbackActivityPermissionsDispatcher() {
    }

    static void getImgWithCheck(FeedbackActivity target, int max_image) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
            target.getImg (max_image);
        } else {
            PENDING_GETIMG = new FeedbackActivityPermissionsDispatcher.GetImgPermissionRequest(target, max_image);
            ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
        }
    }

    static void onRequestPermissionsResult(FeedbackActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETIMG:
                // On a target SDK below 23 with the permissions still missing, this returns
                // without clearing the pending request.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
                    return;
                }
                // grant runs only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_GETIMG != null) {
                    PENDING_GETIMG.grant();
                }
                PENDING_GETIMG = null;
                break;
        }
    }

    private static final class GetImgPermissionRequest implements GrantableRequest {
        /**
         * The weak reference keeps the static pending request from holding a finished activity in
         * memory; if the activity is gone, proceed and grant do nothing.
         */
        private final WeakReference<FeedbackActivity> weakTarget;

        private final int max_image;

        private GetImgPermissionRequest(FeedbackActivity target, int max_image) {
            weakTarget = new WeakReference<>(target);
            this.max_image = max_image;
        }

        @Override
        public void proceed() {
            FeedbackActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Repeats the same request with the same code, so the result reaches the same handler.
            ActivityCompat.requestPermissions(target, FeedbackActivityPermissionsDispatcher.PERMISSION_GETIMG, REQUEST_GETIMG);
        }

        @Override
        public void cancel() {

        }

        @Override
        public void grant() {
            FeedbackActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.getImg(max_image);
        }
    }
}
