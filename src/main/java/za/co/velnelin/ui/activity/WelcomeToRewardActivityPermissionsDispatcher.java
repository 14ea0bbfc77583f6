/*
 * Gates WelcomeToRewardActivity.start behind five runtime permissions. startWithCheck calls start
 * when all are held and otherwise requests them with code 0. The activity must pass its permission
 * results to onRequestPermissionsResult, which calls start on grant and onPermissionDenied
 * otherwise.
 */
package za.co.velnelin.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WelcomeToRewardActivityPermissionsDispatcher {
  private static final int REQUEST_START = 0;
  private static final String[] PERMISSION_START = {"android.permission.GET_ACCOUNTS", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  private WelcomeToRewardActivityPermissionsDispatcher() {
  }

  static void startWithCheck(WelcomeToRewardActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_START)) {
      target.start();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_START, REQUEST_START);
    }
  }

  static void onRequestPermissionsResult(WelcomeToRewardActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_START:
      // When the app targets an API level below 23, grantResults are not used here; the current
      // permission state is checked directly instead.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_START)) {
        target.onPermissionDenied();
        break;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.start();
      } else {
        target.onPermissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
