/*
 * Checks whether Google Play services can be used and, for the failures the user can resolve,
 * shows the library's error dialog. Cancelling that dialog finishes the calling activity. Returns
 * true only for SUCCESS.
 */
package za.co.velnelin.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoogleServicesUtils {

    public static boolean isGooglePlayServicesAvailable(final Activity context) {
        boolean retval = false;

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        // Result codes not listed below return false without showing any dialog.
        switch (resultCode) {
            case ConnectionResult.SUCCESS: {
                retval = true;
                break;
            }
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID: {
                retval = false;
                // Request code 0 is passed, so any activity result coming from the dialog's action
                // is not told apart by this class.
                final Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, context, 0);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Finishes the activity passed in, so cancelling the dialog closes the
                        // screen that asked for the check.
                        context.finish();
                    }
                });
                dialog.show();
                break;
            }
            default:
                break;
        }

        return retval;
    }
}
