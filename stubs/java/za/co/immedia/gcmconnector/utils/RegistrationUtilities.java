// Stand-in for the private GCM connector library (za.co.immedia.gcmconnector) and the push service
// behind it: the registration id lives in the app's preferences; registering makes a new one.
package za.co.immedia.gcmconnector.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class RegistrationUtilities {

    private static final String PROPERTY_REG_ID = "registration_id";

    public static String getRegistrationId(Context context) {
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    public static void clearRegistrationId(Context context) {
        prefs(context).edit().remove(PROPERTY_REG_ID).apply();
    }

    public static String register(Context context) {
        String regId = UUID.randomUUID().toString();
        prefs(context).edit().putString(PROPERTY_REG_ID, regId).apply();
        return regId;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gcmconnector", Context.MODE_PRIVATE);
    }
}
