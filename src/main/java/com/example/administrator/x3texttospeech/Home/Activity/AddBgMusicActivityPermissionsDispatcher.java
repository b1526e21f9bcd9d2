/*
 * Runs AddBgMusicActivity.getImg only once both storage permissions are held. getImgWithCheck
 * calls it at once when they are already granted. Otherwise it stores a pending request in a
 * static field and asks the system. onRequestPermissionsResult replays that pending call when
 * every result is a grant. The pending request holds the activity weakly, so a destroyed activity
 * is skipped.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AddBgMusicActivityPermissionsDispatcher {
  private static final int REQUEST_GETIMG = 0;

  private static final String[] PERMISSION_GETIMG = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_GETIMG;

  private AddBgMusicActivityPermissionsDispatcher() {
  }

  static void getImgWithCheck(AddBgMusicActivity target, int laveImg) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
      target.getImg(laveImg);
    } else {
      PENDING_GETIMG = new GetImgPermissionRequest(target, laveImg);
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
    }
  }

  static void onRequestPermissionsResult(AddBgMusicActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETIMG:
      // Below target SDK 23 with the permissions still missing, this returns before the pending
      // request is cleared.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_GETIMG != null) {
          PENDING_GETIMG.grant();
        }
      }
      // The pending request is cleared after any result for this code, whether granted or not, so
      // it is used at most once.
      PENDING_GETIMG = null;
      break;
      default:
      break;
    }
  }

  private static final class GetImgPermissionRequest implements GrantableRequest {
    private final WeakReference<AddBgMusicActivity> weakTarget;

    private final int laveImg;

    private GetImgPermissionRequest(AddBgMusicActivity target, int laveImg) {
      this.weakTarget = new WeakReference<AddBgMusicActivity>(target);
      this.laveImg = laveImg;
    }

    @Override
    public void proceed() {
      AddBgMusicActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      AddBgMusicActivity target = weakTarget.get();
      if (target == null) return;
      target.getImg(laveImg);
    }
  }
}
