/*
 * Gates SoundRecording behind RECORD_AUDIO. SoundRecordingWithCheck runs it immediately when the
 * permission is held, otherwise it requests the permission with code 3. The activity must forward
 * its permission results here, and SoundRecording then runs only if code 3 comes back fully
 * granted.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SoundRecordingActivityPermissionsDispatcher {
  private static final int REQUEST_SOUNDRECORDING = 3;

  private static final String[] PERMISSION_SOUNDRECORDING = new String[] {"android.permission.RECORD_AUDIO"};

  private SoundRecordingActivityPermissionsDispatcher() {
  }

  static void SoundRecordingWithCheck(SoundRecordingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SOUNDRECORDING)) {
      target.SoundRecording();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SOUNDRECORDING, REQUEST_SOUNDRECORDING);
    }
  }

  static void onRequestPermissionsResult(SoundRecordingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SOUNDRECORDING:
        // Below target SDK 23 the grant array cannot be relied on, so the real permission state
        // decides, and nothing happens if it is still missing.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SOUNDRECORDING)) {

          return;
        }
        // Passes only if every entry is granted. A denial is silently ignored.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.SoundRecording();
        }
        break;
        default:
    }
  }
}
