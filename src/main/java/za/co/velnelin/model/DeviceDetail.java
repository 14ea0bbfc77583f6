package za.co.velnelin.model;

import android.os.Build;

/**
 * The device values sent with every request, and the check that keeps the app off emulators.
 */
public class DeviceDetail {

    public static String getDeviceSerialNumber() {
        return Build.SERIAL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * False on an emulator build, where the app shows the "unwanted devices" message instead.
     */
    public static boolean isValidDevice() {
        return !(Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for"));
    }
}
