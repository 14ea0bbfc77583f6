/*
 * Exercises the main screen against the test server. It covers the balance and drawer header,
 * version banners, popups, the shop tab, unknown-member recovery, offline refetch, drawer rows,
 * deep links, the in-app push banner and the Masterpass handoff. launch signs in a member (1001
 * unless another is given), turns an optional URI into an ACTION_VIEW intent, and builds the
 * activity through setup. opened and row each return the next started activity, so every call
 * consumes one recorded start. Server-driven content is awaited before assertions, and timed
 * changes are reached by advancing the main looper clock.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.ui.fragment.MenuFragment;
import za.co.velnelin.ui.fragment.ShopCategoryFragment;
import za.co.velnelin.ui.fragment.ShopListFragment;

public class MainActivityTest extends RewardTestCase {

    @Test
    public void homeShowsUnreadCountThenBalanceAndTheDrawerHeader() throws Exception {
        MainActivity activity = launch(null);
        // The balance line first shows the wallet count. After 2.5 seconds of looper time it
        // switches to the points total, so awaiting the first text and then advancing the clock
        // checks that order.
        await(() -> balance(activity).equals("You have 1 Wallet Item"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("You have 1 600 points", balance(activity));
        assertEquals("Thandi Nkosi", text(activity, R.id.profile_name_menu));
        assertEquals(R.drawable.person_image_empty, drawable(activity, R.id.profile_image));
        assertEquals(R.drawable.default_nav_background, drawable(activity, R.id.profile_cover_image));
        ListView menu = activity.findViewById(R.id.menu_fragment);
        // Builds the wallet row without a recycled view. With one wallet item, its badge shows 1
        // and its holder is visible.
        View wallet = menu.getAdapter().getView(5, null, menu);
        assertEquals("1", ((TextView) wallet.findViewById(R.id.wallet_count)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.wallet_count_holder).getVisibility());
        // Builds row 11 on top of row 2's view to check recycling: the reused view must take the
        // Help title instead of keeping row 2's.
        View help = menu.getAdapter().getView(11, menu.getAdapter().getView(2, null, menu), menu);
        assertEquals("Help", ((TextView) help.findViewById(R.id.title)).getText().toString());
        // Passing a null profile must leave the header showing the name that was already loaded.
        activity.mMenuFragment.setRewardUserProfile(null);
        assertEquals("Thandi Nkosi", text(activity, R.id.profile_name_menu));
        // Adding, detaching and reattaching a fresh MenuFragment checks that rebuilding its view
        // still gives all 12 drawer entries. commitNow applies each step at once, so the count is
        // read after the reattach.
        MenuFragment reattached = new MenuFragment();
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, reattached).commitNow();
        fragments.beginTransaction().detach(reattached).commitNow();
        fragments.beginTransaction().attach(reattached).commitNow();
        assertEquals(12, ((ListView) reattached.getView()).getAdapter().getCount());
        // Without a store the pager has three tabs; the store test below expects a fourth.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        // a release build writes no API call to the log
        assertTrue(ShadowLog.getLogsForTag("Retrofit").isEmpty());
    }

    @Test
    public void newerLatestVersionShowsTheUpdateBannerUntilRemindMeLater() throws Exception {
        // Per the test name, only the latest version is newer here. The banner appears while the
        // main content stays visible, and Remind me later hides just the banner.
        server.setVersions("1.0.1", "1.0.0");
        MainActivity activity = launch(null);
        await(() -> activity.findViewById(R.id.update_holder).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());
        activity.findViewById(R.id.btn_update_now).performClick();
        // Update now opens the app's own market page.
        assertEquals(Uri.parse("market://details?id=za.co.velnelin"), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.btn_remind_later).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.update_holder).getVisibility());
    }

    @Test
    public void newerMinimumVersionReplacesTheScreenWithTheCriticalUpdate() throws Exception {
        // With a newer minimum version, the critical holder covers the screen, main content is
        // hidden, and its update button leads to the same market page.
        server.setVersions("1.1.0", "1.0.1");
        MainActivity activity = launch(null);
        await(() -> activity.findViewById(R.id.critical_update_holder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.main_content).getVisibility());
        activity.findViewById(R.id.btn_update_now_critical).performClick();
        assertEquals(Uri.parse("market://details?id=za.co.velnelin"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void popupMessagesShowOneAfterTheOther() throws Exception {
        server.setPopups("Welcome back", "Double points today");
        MainActivity activity = launch(null);
        await(() -> text(activity, R.id.popup_msg).equals("Welcome back"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.popup_container).getVisibility());
        // Six seconds of looper time lets the first popup's display period pass, so the second
        // message replaces it in the same text view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("Double points today", text(activity, R.id.popup_msg));
    }

    @Test
    public void storeTypeAddsTheShopTabAsListOrCategories() throws Exception {
        // store1 must put ShopListFragment under the new Shop tab, and store2 must put
        // ShopCategoryFragment there; each uses a fresh launch.
        server.setStore("store1");
        assertTrue(shopTab(launch(null), ShopListFragment.class));
        server.setStore("store2");
        assertTrue(shopTab(launch(null), ShopCategoryFragment.class));
    }

    @Test
    public void unknownMemberIsToldAndFoundAgainByImei() throws Exception {
        // This device id is what the lookup sends as imei once member 9999 is not found.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        MainActivity activity = launch(null, "9999");
        await(() -> text(activity, R.id.profile_name_menu).equals("Thandi Nkosi"));
        // Recovery order: the first GetMember asks for 9999, getmemberid sends the device id, and
        // the second GetMember (index 1) asks for the returned 1001. That id is also saved as
        // pref_token_id.
        assertTrue(texts(activity.findViewById(R.id.card_container)).contains("We could not find your membership"));
        assertEquals("356938035643809", server.getRequests("getmemberid").get(0).param("imei"));
        assertEquals("1001", server.getRequests("GetMember").get(1).param("memberid"));
        assertEquals("1001", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_token_id", null));
    }

    @Test
    public void offlineShowsToastAndFetchesWhenTheNetworkReturns() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network and leaves a sticky connectivity broadcast, so the activity
        // launches already offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainActivity activity = launch(null);
        // Waits until one GetMember is recorded and checks that a card says there is no
        // connection. Restoring a connected Wi-Fi network and broadcasting the change must then
        // bring a second GetMember.
        await(() -> server.getRequests("GetMember").size() == 1);
        assertTrue(texts(activity.findViewById(R.id.card_container)).contains("No internet connection"));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> server.getRequests("GetMember").size() == 2);
    }

    @Test
    public void drawerRowsToggleAndProfileButtonOpenTheirScreens() throws Exception {
        MainActivity activity = launch(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.drawer_toggle).performClick();
        // The toggle must open the drawer from the start edge once its slide is run.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ViewPager pager = activity.findViewById(R.id.pager);
        // Row 2 starts nothing; it switches the pager back to the first tab, so tab 2 becomes 0.
        pager.setCurrentItem(2);
        assertNull(row(activity, 2));
        assertEquals(0, pager.getCurrentItem());
        assertWebPage(row(activity, 3), "cmd=profile", "My Profile");
        assertEquals(HistoryActivity.class.getName(), row(activity, 4).getComponent().getClassName());
        assertEquals(WalletActivity.class.getName(), row(activity, 5).getComponent().getClassName());
        // The linked-accounts and help addresses embed the device serial and member id. Help also
        // names its context as home.
        assertWebPage(row(activity, 6), "cmd=membermenu&pid=YOUR_PARTNER_ID&did=" + Build.SERIAL + "&memid=1001", "Linked Accounts");
        assertEquals(CustomSettingsActivity.class.getName(), row(activity, 10).getComponent().getClassName());
        assertWebPage(row(activity, 11), "cmd=help&pid=YOUR_PARTNER_ID&did=" + Build.SERIAL + "&memid=1001&cid=home", "Help");
        // After the row clicks the drawer closes itself, and settle runs that slide to its end.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.profile_btn).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinksPickTheTabOrOpenTheScreen() throws Exception {
        assertEquals(1, ((ViewPager) launch("rewards://earn").findViewById(R.id.pager)).getCurrentItem());
        assertEquals(2, ((ViewPager) launch("rewards://burn").findViewById(R.id.pager)).getCurrentItem());
        assertEquals(WalletActivity.class.getName(), opened("rewards://wallet").getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(), opened("rewards://history").getComponent().getClassName());
        assertWebPage(opened("rewards://profile"), "cmd=profile", "My Profile");
        Intent details = opened("rewards://details/offers/coffee?id=7");
        assertEquals(DetailActivity.class.getName(), details.getComponent().getClassName());
        // A details link passes its path and query on with memid appended. It uses & when a query
        // exists and ? when none does, as the plain path shows.
        assertEquals("/offers/coffee?id=7&memid=1001", details.getStringExtra("deep_linking_action_url"));
        assertEquals("/offers/plain?memid=1001", opened("rewards://details/offers/plain").getStringExtra("deep_linking_action_url"));
    }

    @Test
    public void pushMessageShowsTheInAppBannerUntilClosed() throws Exception {
        // commit writes synchronously, so the push title and message are stored before the
        // activity reads them at launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_push_title", "Double points")
                .putString("pref_push_message", "Earn double on coffee today").commit();
        MainActivity activity = launch("rewards://home");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.in_app_notification_container).getVisibility());
        assertEquals("Double points", text(activity, R.id.in_app_push_notification_title));
        assertEquals("Earn double on coffee today", text(activity, R.id.in_app_push_notification_msg));
        activity.findViewById(R.id.close_in_app_message).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.in_app_notification_container).getVisibility());
    }

    @Test
    public void masterpassLinkOpensTheStorePageWhenTheAppIsAbsent() throws Exception {
        // No Masterpass app is registered in this test, so the link falls back to that app's
        // market page.
        Intent store = opened("rewards://masterpass?code=TX41");
        assertEquals(Uri.parse("market://details?id=com.oltio.standard.bank.masterpass"), store.getData());
    }

    @Test
    public void masterpassPaymentOpensTheAppAndReportsACancelButNotASuccess() throws Exception {
        ComponentName masterpass = new ComponentName("com.oltio.standard.bank.masterpass", "com.oltio.Purchase");
        // Registering an activity for the purchase action makes the app resolvable. The link then
        // starts it with the code as an extra and stores the code as pref_transaction_code.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(masterpass);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(masterpass, new IntentFilter("com.oltio.android.Purchase"));
        MainActivity activity = launch("rewards://masterpass?code=TX42");
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.oltio.android.Purchase", purchase.getAction());
        assertEquals("TX42", purchase.getStringExtra("code"));
        assertEquals("TX42", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_transaction_code", null));
        // Delivers three results: a direct cancel with request code 0, then OK and FIRST_USER for
        // the purchase intent. Afterwards exactly one masterpass_status request is recorded, and
        // the server holds CANCEL for TX42.
        activity.onActivityResult(0, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(purchase, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(purchase, Activity.RESULT_FIRST_USER, null);
        await(() -> "CANCEL".equals(server.getMasterpassStatus("TX42")));
        assertEquals(1, server.getRequests("masterpass_status").size());
    }

    private MainActivity launch(String uri) {
        return launch(uri, "1001");
    }

    private MainActivity launch(String uri, String memberId) {
        signedInAs(memberId);
        Intent intent = new Intent(app, MainActivity.class);
        // Without a URI the intent is a plain launch. With one it becomes a deep link opened from
        // outside.
        if (uri != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Intent opened(String uri) {
        return shadowOf(launch(uri)).getNextStartedActivity();
    }

    private static boolean shopTab(MainActivity activity, Class<?> type) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The store adds a fourth tab only once it is loaded, so the page count is awaited before
        // the title is read.
        await(() -> pager.getAdapter().getCount() == 4);
        assertEquals("Shop", pager.getAdapter().getPageTitle(3));
        // Selecting tab 3 and idling lets the pager create the shop fragment, which is then found
        // by type among all attached fragments.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
    }

    /** Runs the drawer's slide, which Robolectric leaves to drawing frames it never draws. */
    private static void settle(DrawerLayout drawer) {
        // Fifty rounds of 20 ms give one second of looper time, with computeScroll after each so
        // the drawer moves step by step.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /** Clicks a drawer row (list position, the header being 0) and returns the screen it opened. */
    private static Intent row(MainActivity activity, int position) {
        ListView menu = activity.findViewById(R.id.menu_fragment);
        // The view is null and the id equals the position, so the menu's listener must work from
        // those alone.
        menu.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertWebPage(Intent intent, String query, String title) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The URL is the failure message, so a mismatch prints the whole address.
        assertTrue(intent.getStringExtra("arg_url"), intent.getStringExtra("arg_url").contains(query));
        assertEquals(title, intent.getStringExtra("arg_title"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int drawable(Activity activity, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String texts(View view) {
        // Gathers the text of every TextView under view, depth first, one per line. Other leaf
        // views add nothing, so contains checks work however deeply a card nests its text.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }
}
