/*
 * Tests the launch activity. With no member it routes to onboarding, and once signed in it routes
 * to the main screen, finishing itself in both cases. It also requests five start-up permissions
 * in a fixed order and closes with a toast when one is denied.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;

public class WelcomeToRewardActivityTest extends RewardTestCase {

    /**
     * Each call creates a fresh launch activity, so the second call sees the member set by
     * signedInAs in between.
     */
    private String nextActivity() {
        WelcomeToRewardActivity activity = Robolectric.setupActivity(WelcomeToRewardActivity.class);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensOnboardingAndLaterLaunchesOpenMain() {
        assertEquals(OnboardingActivity.class.getName(), nextActivity());
        signedInAs("1001");
        assertEquals(MainActivity.class.getName(), nextActivity());
    }

    @Test
    public void asksStartUpPermissionsAndEndsWhenDenied() {
        // Denying READ_PHONE_STATE leaves a permission ungranted, so the activity records a
        // request that can be read back.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeToRewardActivity activity = Robolectric.setupActivity(WelcomeToRewardActivity.class);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // assertArrayEquals compares position by position, so the request order is part of what is
        // checked.
        assertArrayEquals(new String[] {Manifest.permission.GET_ACCOUNTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, asked);
        // Request code 0 with only the fifth entry denied, since 0 equals PERMISSION_GRANTED; one
        // denial is enough for the toast and for finishing.
        activity.onRequestPermissionsResult(0, asked, new int[] {0, 0, 0, 0, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.label_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
