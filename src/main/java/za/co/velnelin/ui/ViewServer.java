package za.co.velnelin.ui;

import android.app.Activity;

/**
 * Blank convenience class.
 */
public class ViewServer {

    /**
     * Every method here is a no-op, so calls can stay in place without effect.
     */
    public static void addWindow(Activity activity) {
        // Do nothing.
    }

    public static void setFocusedWindow(Activity activity) {
        // Do nothing.
    }

    public static void removeWindow(Activity activity) {
        // Do nothing.
    }

}
