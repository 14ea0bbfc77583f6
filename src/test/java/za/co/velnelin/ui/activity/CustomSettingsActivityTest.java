/*
 * Drives the settings screen through its list rows. Each test starts with a signed-in member, the
 * activity fully set up, the main looper drained and the record of started services cleared. It
 * then clicks rows by list position and checks stored preferences, started services and intents,
 * or the text the screen swaps in. The helpers look the list up again on every call, so positions
 * refer to the children laid out at that moment. clickRow and up drain the main looper after
 * acting, so that work they post has run before the next assertion.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.service.RewardPushRegistrationService;
import za.co.velnelin.ui.fragment.AttributionsSoundFragment;

public class CustomSettingsActivityTest extends RewardTestCase {

    private CustomSettingsActivity activity;

    @Before
    public void openSettings() {
        signedInAs("1001");
        activity = Robolectric.buildActivity(CustomSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Building the activity may start services. Clearing the record here means
        // assertRegistrationServiceStarted sees only the starts caused by the clicks under test.
        shadowOf(app).clearStartedServices();
    }

    @Test
    public void pushSwitchIsStoredAndStartsDeregistrationOrRegistration() {
        // Row 1 is the push switch. The first read defaults to true and the second to false, so a
        // missing preference key fails either check rather than passing by accident.
        row(1).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_notification", true));
        assertRegistrationServiceStarted("deregister");

        row(1).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_notification", false));
        assertRegistrationServiceStarted("register");
    }

    @Test
    public void attributionRowsOpenTheirLinks() {
        // Row 5 opens the sound attributions. rows and links are parallel arrays, so entry i of
        // one must belong with entry i of the other.
        clickRow(5);
        int[] rows = {R.id.power_up_sound, R.id.negative_beeps_sound, R.id.author_power_sound, R.id.author_negative_sound};
        String[] links = {AttributionsSoundFragment.POWER_UP_SOUND, AttributionsSoundFragment.NEGATIVE_BEEPS_SOUND,
                AttributionsSoundFragment.AUTHOR_POWER_UP_PROFILE, AttributionsSoundFragment.AUTHOR_NEGATIVE_BEEPS_PROFILE};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the oldest unread start, so each pass of the loop
            // reads the intent caused by its own click.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
        }
    }

    @Test
    public void licencesAndCreditsShowTheirTextAndUpStepsBack() {
        assertEquals("Push notifications", rowText(1, R.id.settings_item_notification));
        assertEquals("Open source licences", rowText(3, R.id.settings_item));
        assertEquals("Credits", rowText(7, R.id.settings_item));
        // Asks the adapter for position 7 while handing it row 3 as the view to reuse. This checks
        // that a recycled row is rewritten to Credits instead of keeping the licences text.
        View recycled = list().getAdapter().getView(7, row(3), list());
        assertEquals("Credits", ((TextView) recycled.findViewById(R.id.settings_item)).getText().toString());
        clickRow(3);
        assertTrue(assetText().startsWith("Rewards uses these open source libraries:"));
        assertTrue(assetText().contains("Dagger - Apache License 2.0"));
        // Up returns from a detail page to the list. Below, after the credits page, one Up leaves
        // the activity running and a second Up, from the list itself, finishes it.
        up();
        clickRow(7);
        assertTrue(assetText().contains("Power up sound by sound-author-one"));
        up();
        assertFalse(activity.isFinishing());
        up();
        assertTrue(activity.isFinishing());
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.settings_option_list);
    }

    /**
     * getChildAt counts laid-out children, which matches the adapter position only while the list
     * is scrolled to its top.
     */
    private View row(int position) {
        return list().getChildAt(position);
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void clickRow(int position) {
        // Passes the row view and its position as a tap would. The id argument is always 0 here.
        list().performItemClick(row(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String assetText() {
        return ((TextView) activity.findViewById(R.id.asset_text)).getText().toString();
    }

    private void up() {
        // android.R.id.home is the id of the Up arrow, so calling onOptionsItemSelected with it
        // presses Up without a real menu.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertRegistrationServiceStarted(String action) {
        // Takes the oldest unread started service, so consecutive calls check starts in the order
        // they happened. The component check fixes the class, and the action tells register from
        // deregister.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(RewardPushRegistrationService.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
    }
}
