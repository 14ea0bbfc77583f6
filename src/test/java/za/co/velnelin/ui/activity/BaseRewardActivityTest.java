/*
 * Tests behaviour shared by the app's screens. A rejected device fingerprint brings up a dialog
 * whose OK finishes the screen. A stored crash report is uploaded and deleted while an update
 * check and a screen-view hit go out. A missing account returns to onboarding, while a present one
 * sends device data without registering again.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.StandInAccount;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import za.co.velnelin.R;
import za.co.velnelin.RewardConfig;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.service.RewardPushRegistrationService;

public class BaseRewardActivityTest extends RewardTestCase {

    @Test
    public void invalidDeviceShowsUnwantedDevicesDialogWhoseOkEndsTheScreen() {
        // The fingerprint is set before any screen is created, and both OnboardingActivity and
        // MainActivity are checked under it.
        ShadowBuild.setFingerprint("generic/sdk_phone_x86/generic_x86:9/PSR1/1:userdebug/test-keys");
        for (Class<? extends Activity> screen : Arrays.asList(OnboardingActivity.class, MainActivity.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(app.getString(R.string.unwanted_devices), shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void screenSendsCrashesAndChecksUpdatesWithTheAppIdAndSendsItsScreenView() throws Exception {
        // A stacktrace file in the files directory counts as an earlier crash; the test expects it
        // sent to the crashes path and then removed.
        File report = new File(app.getFilesDir(), "earlier.stacktrace");
        try (FileWriter crash = new FileWriter(report)) {
            crash.write("Package: za.co.velnelin\n\njava.lang.IllegalStateException: earlier crash\n");
        }
        // Sending is preset, so the upload is awaited without any prompt being answered.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("always_send_crash_reports", true).commit();
        Robolectric.setupActivity(CustomSettingsActivity.class);
        await(() -> !server.getRequests(RewardConfig.HOCKEY_APP_ID).isEmpty() && server.getRequests().stream()
                .anyMatch(r -> r.path.equals("/api/2/apps/" + RewardConfig.HOCKEY_APP_ID + "/crashes/")) && !report.exists());
        // The first hit of the first tracker carries the settings screen's name.
        assertEquals("Settings Screen", GoogleAnalytics.getInstance(app).trackers.get(0).hits.get(0).get("screen"));
    }

    @Test
    public void laterSignInDoesNotRegisterAgainAndMissingSignInReturnsToOnboarding() throws Exception {
        signedInAs("1001");
        // Clearing the account leaves a stored member id but no signed-in account, which must
        // finish the screen and start OnboardingActivity.
        StandInAccount.clear();
        CustomSettingsActivity lost = Robolectric.setupActivity(CustomSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lost.isFinishing());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With another account signed in, the screen sends devicedata but no memberreg, since a
        // member id is stored, and it queues push registration.
        StandInAccount.set("thabo@example.com", "Thabo", "Mokoena", "g-7", "https://photos.example/m.jpg",
                "https://photos.example/new-cover.jpg");
        Robolectric.setupActivity(CustomSettingsActivity.class);
        await(() -> !server.getRequests("devicedata").isEmpty());
        assertTrue(server.getRequests("memberreg").isEmpty());
        assertEquals(RewardPushRegistrationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
