/*
 * Covers the older home, onboarding, profile and help screens. The sign-in tests set an account
 * before launch, then check what reached the server: registration, the onboarding calls and
 * GetMember for the new member. Several tests advance the main looper by 2.5 seconds to pass a
 * timed step, such as the splash or the balance switching to points, and await anything loaded
 * asynchronously. The help tests walk every page and check that leaving the screen before its
 * background work finishes does not fail.
 */
package za.co.velnelin.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.StandInAccount;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.model.InstalledPackageDataWrapper;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.presenters.DatabaseDataPresenter;
import za.co.velnelin.ui.fragment.LauncherScreenFragment;

public class OlderScreensTest extends RewardTestCase {

    @Test
    public void olderHomeScreenSignsInRegistersAndShowsTheNewMembersBalanceInThreeTabs() throws Exception {
        StandInAccount.set("lerato@example.com", "Lerato", "Dube", "g-42", server.getEndpoint() + "lerato.jpg", null);
        MainRewardActivity activity = Robolectric.buildActivity(MainRewardActivity.class).setup().get();
        // The balance first shows the wallet count. After 2.5 seconds of looper time it shows the
        // new member's points.
        await(() -> balance(activity).equals("You have 1 wallet Item"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));

        assertEquals("lerato@example.com", server.getRequests("memberreg").get(0).param("email"));
        // The member id is not known in advance. It is read back from the server by device serial,
        // so the GetMember check matches whatever id registration issued.
        String memberId = server.getMemberByDevice(DeviceDetail.getDeviceSerialNumber()).memberid;
        assertEquals(2, server.getRequests("onboarding").size());
        assertEquals(memberId, server.getRequests("GetMember").get(0).param("memberid"));
        assertEquals("You have 250 points", balance(activity));
        PagerAdapter tabs = activity.mViewPager.getAdapter();
        assertEquals(3, tabs.getCount());
        // Tab 0's title is not checked; tabs 1 and 2 must carry the earn and burn labels.
        assertEquals(app.getString(R.string.label_earn), tabs.getPageTitle(1));
        assertEquals(app.getString(R.string.label_burn), tabs.getPageTitle(2));
    }

    @Test
    public void olderHomeScreenDropsOnlyTheInstalledAppsStoredOffer() throws Exception {
        signedInAs("1001");
        MainRewardActivity activity = Robolectric.buildActivity(MainRewardActivity.class).setup().get();
        await(() -> balance(activity).startsWith("You have"));
        DatabaseDataPresenter stored = new DatabaseDataPresenter(app);
        // Stores two install offers that differ only in package id.
        for (String packageId : new String[]{"com.example.fundibudget", "com.example.spazamaps"}) {
            stored.insertItem(new Gson().fromJson("{\"action\":\"https://offers.example/install/" + packageId
                    + "\",\"packageid\":\"" + packageId + "\"}", RewardItem.class));
        }
        // Posting an installed-package event for one package through the activity's event bus must
        // delete only that package's stored offer, leaving the other one.
        activity.mEventBus.post(new Gson().fromJson("{\"package\":\"com.example.fundibudget\"}", InstalledPackageDataWrapper.class));
        assertEquals(1, stored.getAllItems().size());
        assertEquals("com.example.spazamaps", stored.getAllItems().get(0).getPackageID());
    }

    @Test
    public void olderOnboardingLeftDuringTheSplashShowsTheWelcomeOnReturn() {
        // Pauses and stops the activity before the splash time passes. After it is started and
        // resumed and a further 2.5 seconds run, the welcome fragment must still be shown.
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class).setup().pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        controller.start().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(TutorialActivity.ARG_WELCOME_TO));
    }

    @Test
    public void olderOnboardingShowsTheSplashThenTheTermsAndSignInPageWhoseCloseLinkOpensMain() throws Exception {
        StandInAccount.set("lerato@example.com", "Lerato", "Dube", "g-42", server.getEndpoint() + "lerato.jpg", null);
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Before the splash time passes, the first page's login button is hidden. After 2.5
        // seconds the button on the ARG_WELCOME_TO page is clicked.
        assertEquals(View.GONE, loginButton(fm, TutorialActivity.ARG_WELCOME).getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        loginButton(fm, TutorialActivity.ARG_WELCOME_TO).performClick();
        shadowOf(getMainLooper()).idle();
        // The terms dialog belongs to the fragment under LAUNCHER_TAG. The accept button is
        // awaited until it becomes enabled, then clicked before Google sign-in.
        Dialog terms = ((LauncherScreenFragment) fm.findFragmentByTag(BaseRewardActivity.LAUNCHER_TAG)).getDialog();
        await(terms.findViewById(R.id.reward_accept_terms)::isEnabled);
        terms.findViewById(R.id.reward_accept_terms).performClick();
        terms.findViewById(R.id.sign_to_google).performClick();
        shadowOf(getMainLooper()).idle();

        WebView page = fm.findFragmentByTag(TutorialActivity.ARG_ONBOARDING).getView().findViewById(R.id.actions_webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "rewards://closepage");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileScreenLoadsTheDevicesProfilePage() {
        ProfileScreenActivity activity = Robolectric.buildActivity(ProfileScreenActivity.class).setup().get();

        assertEquals(app.getString(R.string.label_my_profile), activity.getSupportActionBar().getTitle());
        WebView page = activity.findViewById(R.id.actions_webview);
        // The profile address ends with this device's serial as did.
        assertEquals("https://members.example/member.dll//command?cmd=profile&pid=YOUR_PARTNER_ID&did="
                + DeviceDetail.getDeviceSerialNumber(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void helpScreenPagesThroughTheEightHelpPages() throws Exception {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.help_pager);
        int[] titles = {R.string.label_help_earn_point, R.string.label_help_burn_point, R.string.label_help_view_wallet,
                R.string.label_help_view_help, R.string.label_help_tap_burn, R.string.label_help_tap_show_coupon,
                R.string.label_help_select_options, R.string.label_help_tap_earn};

        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // Each page is selected without smooth scrolling and the looper idled before its
            // fragment is fetched through instantiateItem. Its title is compared, and its
            // help_item image is awaited until visible.
            pager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            assertEquals(app.getString(titles[i]), ((TextView) page.findViewById(R.id.help_title)).getText().toString());
            await(() -> page.findViewById(R.id.help_item).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void helpScreenLeftBeforeItsImagesLoad() {
        // Background tasks go to a paused executor, so none run while the activity is set up,
        // paused, stopped and destroyed.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Robolectric.buildActivity(HelpActivity.class).setup().pause().stop().destroy();
        // runAll then finishes them against the destroyed screen. The test passes only if none of
        // them throws.
        tasks.runAll();
    }

    private static View loginButton(FragmentManager fm, String tag) {
        // Finds the launch_login_form button inside the view of the fragment with the given tag.
        return fm.findFragmentByTag(tag).getView().findViewById(R.id.launch_login_form);
    }
}
