/*
 * Robolectric tests drive the onboarding activity through its welcome, terms and sign-in steps
 * against the local rewards server, checking which fragment sits under each tag. The sign-up test
 * sets an account and a simulated GPS fix first. It then accepts the terms and signs in, and
 * checks the registered member, the devicedata request, the stored member id and the push
 * registration start, before closing the new-member page into the main activity. The other tests
 * swap connectivity through a sticky broadcast, or sign in with no account so the picker opens and
 * answers through an activity result.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.StandInAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.rewards.RewardsServer;
import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.helper.LocationHelper;
import za.co.velnelin.service.RewardPushRegistrationService;
import za.co.velnelin.ui.fragment.LauncherScreenFragment;
import za.co.velnelin.ui.fragment.WelcomeRewardOfflineMode;
import za.co.velnelin.ui.fragment.WelcomeRewardTutorialFragment;

public class OnboardingActivityTest extends RewardTestCase {

    /**
     * Returns null while no fragment with that tag is attached, which lets the await conditions
     * below poll until the swap happens.
     */
    private Fragment fragment(OnboardingActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void signUpRegistersTheMemberAndOpensTheNewMemberPageThenMain() throws Exception {
        // The photo url carries sz=50, but the server is expected to get sz=300, so this checks
        // that the size parameter is rewritten before registration.
        StandInAccount.set("thandi@example.com", "Thandi", "Nkosi", "g-42", "https://photos.example/t.jpg?sz=50",
                "https://photos.example/cover.jpg");
        // Only the latitude is set; the later check compares it to LocationHelper with a delta of
        // 0, so the value must pass through unchanged.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-26.2);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ActivityController<OnboardingActivity> screen = Robolectric.buildActivity(OnboardingActivity.class).setup();
        OnboardingActivity activity = screen.get();
        assertTrue(fragment(activity, OnboardingActivity.ARG_WELCOME_TO) instanceof WelcomeRewardTutorialFragment);

        activity.findViewById(R.id.launch_login_form).performClick();
        // Idling the main looper runs the work posted by the click, so the launcher fragment's
        // terms dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog terms = ((LauncherScreenFragment) fragment(activity, BaseRewardActivity.LAUNCHER_TAG)).getDialog();
        // The terms text is checked only after the accept control turns enabled, so the wait is
        // needed before reading the dialog.
        await(terms.findViewById(R.id.reward_accept_terms)::isEnabled);
        assertTrue(((TextView) terms.findViewById(R.id.t_and_cs)).getText().toString().contains("Points have no cash value"));
        View signIn = terms.findViewById(R.id.sign_to_google);
        // Sign-in stays disabled until the terms are accepted; the next two steps prove the accept
        // click is what enables it.
        assertFalse(signIn.isEnabled());
        terms.findViewById(R.id.reward_accept_terms).performClick();
        assertTrue(signIn.isEnabled());
        signIn.performClick();

        // Registration and the device data call finish asynchronously, so both the onboarding
        // fragment and at least one devicedata request must be present before the member is read.
        await(() -> fragment(activity, OnboardingActivity.ARG_ONBOARDING) != null && !server.getRequests("devicedata").isEmpty());
        RewardsServer.Member member = server.getMemberByDevice(Build.SERIAL);
        // The four fields are joined into one string so a single assertion covers email, names and
        // the resized photo url.
        assertEquals("thandi@example.com Thandi Nkosi https://photos.example/t.jpg?sz=300",
                member.email + " " + member.firstname + " " + member.surname + " " + member.imageurl);
        assertEquals("https://photos.example/cover.jpg", server.getRequests("devicedata").get(0).param("background"));
        assertEquals(-26.2, LocationHelper.getLatitude(), 0);
        // The first service started since launch must be the push registration service with the
        // "register" action.
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(RewardPushRegistrationService.class.getName() + " register", push.getComponent().getClassName() + " " + push.getAction());
        screen.pause().resume(); // leaving the page and coming back keeps the member id
        // The member id the server assigned is stored under pref_token_id in the default shared
        // preferences.
        assertEquals(member.memberid, PreferenceManager.getDefaultSharedPreferences(app).getString("pref_token_id", null));

        WebView page = (WebView) fragment(activity, OnboardingActivity.ARG_ONBOARDING).getView().findViewById(R.id.actions_webview);
        // The onboarding page loads the newmember command with the literal PARTNER_ID, the device
        // serial and the member id the server assigned.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("cmd=newmember&pid=PARTNER_ID&did=" + Build.SERIAL + "&memberid=" + member.memberid));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "rewards://closepage");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Sets a connected Wi-Fi network, or none, then sends the sticky connectivity broadcast and
     * idles the looper so the activity's fragment swap has run before the caller asserts.
     */
    private void setConnected(boolean connected) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED) : null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void welcomeSwapsBetweenOfflineAndOnlineAsConnectivityChanges() {
        // Connectivity is off before the activity is created, so its first screen is the offline
        // fragment.
        setConnected(false);
        OnboardingActivity activity = Robolectric.setupActivity(OnboardingActivity.class);
        assertTrue(fragment(activity, OnboardingActivity.ARG_OFFLINE) instanceof WelcomeRewardOfflineMode);
        setConnected(true);
        assertTrue(fragment(activity, OnboardingActivity.ARG_WELCOME_TO) instanceof WelcomeRewardTutorialFragment);
        // With the connection dropped again, tapping the login launcher still leaves the offline
        // fragment in place.
        setConnected(false);
        activity.findViewById(R.id.launch_login_form).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(activity, OnboardingActivity.ARG_OFFLINE) instanceof WelcomeRewardOfflineMode);
    }

    @Test
    public void signInWithoutAccountStartsThePickerThenRegisters() throws Exception {
        OnboardingActivity activity = Robolectric.setupActivity(OnboardingActivity.class);
        // No account has been set, so proceeding with sign-in starts the account picker activity
        // with the sign-in action.
        activity.onProceedGooglePlusLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StandInAccount.ACTION_SIGN_IN, shadowOf(app).getNextStartedActivity().getAction());
        // The account appears only after the picker opens; the result is then delivered with
        // request code 100 and RESULT_OK, as the picker's answer.
        StandInAccount.set("lerato@example.com", "Lerato", "Dube", "g-9", "https://photos.example/l.jpg", null);
        shadowOf(activity).callOnActivityResult(100, Activity.RESULT_OK, null);
        await(() -> fragment(activity, OnboardingActivity.ARG_ONBOARDING) != null);
        // The first memberreg request carries the picked email, which shows registration used the
        // account set after the picker.
        assertEquals("lerato@example.com", server.getRequests("memberreg").get(0).param("email"));
        // Unlike the sign-up path, reaching the onboarding page here leaves the activity open.
        assertFalse(activity.isFinishing());
    }
}
