/*
 * PermissionsDispatcher helper for MainActivity. BootPageDaoWithCheck calls BootPageDao at once
 * when both storage permissions are already held; otherwise it requests them under code 2.
 * onRequestPermissionsResult, forwarded from the activity, calls BootPageDao only when that
 * request's results show every permission granted.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  /**
   * The request code ties the result callback back to this permission request; other codes fall to
   * the default branch and are ignored.
   */
  private static final int REQUEST_BOOTPAGEDAO = 2;

  private static final String[] PERMISSION_BOOTPAGEDAO = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void BootPageDaoWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BOOTPAGEDAO)) {
      target.BootPageDao();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_BOOTPAGEDAO, REQUEST_BOOTPAGEDAO);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_BOOTPAGEDAO:
      // Apps targeting below API 23 get permissions at install time, so a failed check here means
      // they are unavailable, and BootPageDao is skipped.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BOOTPAGEDAO)) {
        return;
      }
      // BootPageDao runs only if all results are PERMISSION_GRANTED; a single denial means nothing
      // runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.BootPageDao();
      }
      break;
      default:
      break;
    }
  }
}
