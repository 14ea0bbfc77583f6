/*
 * Tests the four pages of the main activity's view pager against the rewards server: the home,
 * earn and burn grids with their banner headers, and the shop tab as a product list or a category
 * grid depending on the store. Each test starts MainActivity as member 1001 through start, moves
 * the pager with showTab, and waits for the tab's list adapter or error view. open then lays the
 * window out at 1080 by 4000 pixels so the RecyclerView creates rows to read. Some tests first
 * rewrite the server's seed JSON with a regex and restart it on the same port before the activity
 * starts.
 */
package za.co.velnelin.ui.fragment;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.rewards.RewardsServer;
import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.adapter.RewardsFeaturedBannerAdapter;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.ui.activity.MainActivity;
import za.co.velnelin.ui.activity.WebViewActivity;

public class TabsTest extends RewardTestCase {

    /**
     * Both are set by start and read by every helper, so each test must call start or open before
     * using them.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Test
    public void homeTabShowsBannerAndGridWithoutHiddenItemsAndReportsInstalledOffer() throws Exception {
        // The package is installed before the tab loads, so the offer naming it is reported back
        // through packageinstalled requests.
        install("com.example.fundibudget", "Fundi Budget");
        RecyclerView grid = open(0, HomeFragment.class, R.id.recycler_home);
        // The leading null is the banner header row, which has no redeem_name text.
        assertEquals(asList(null, "Shop at partner stores", "Install Fundi Budget", "Airtime R10", "How points work"),
                rows(grid, R.id.redeem_name));
        assertEquals(asList("Double points weekend", "Install Fundi Budget"), banners(grid));
        grid.getChildAt(1).findViewById(R.id.card_view_item).performClick();
        // Defaulting to true makes a missing "burn" extra fail; the home item must carry
        // burn=false.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("burn", true));
        // reported from the banner and from the grid
        await(() -> server.getRequests("packageinstalled").size() >= 2);
        for (RewardsServer.Request report : server.getRequests("packageinstalled")) {
            // Every report names this package as its only refid value.
            assertEquals(singletonList("com.example.fundibudget"), report.params.get("refid"));
        }
    }

    @Test
    public void earnTabShowsBannerAndGridAndReportsInstalledOffer() throws Exception {
        install("com.example.spazamaps", "Spaza Maps");
        RecyclerView grid = open(1, EarnFragment.class, R.id.recycler_earn);
        assertEquals(asList(null, "Complete your profile", "Install Spaza Maps", "Refer a friend", "Answer the weekly survey"),
                rows(grid, R.id.redeem_name));
        assertEquals(singletonList("Refer friends, earn more"), banners(grid));
        await(() -> !server.getRequests("packageinstalled").isEmpty());
        assertEquals(singletonList("com.example.spazamaps"), server.getRequests("packageinstalled").get(0).params.get("refid"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void burnTabShowsBannerAndGrid() throws Exception {
        RecyclerView grid = open(2, BurnFragment.class, R.id.recycler_burn);
        assertEquals(asList(null, "Airtime R10", "Free coffee", "Movie ticket"), rows(grid, R.id.redeem_name));
        assertEquals(singletonList("Spend your points on airtime"), banners(grid));
        // The page indicator strip lives in the header row at index 0.
        ViewGroup strip = grid.getChildAt(0).findViewById(R.id.pager_indicator);
        assertEquals(26f, ((TextView) strip.getChildAt(0)).getTextSize(), 0f); // 13sp at density 2
    }

    @Test
    public void gridWithoutBannersShowsEveryItem() throws Exception {
        // The regex empties the burnBanners array; [^\]]* stops at the first closing bracket, so
        // it fits only while that array holds no nested arrays.
        serve("\"burnBanners\": \\[[^\\]]*\\]", "\"burnBanners\": []");
        RecyclerView grid = open(2, BurnFragment.class, R.id.recycler_burn);
        // With no banners there is no header row, so the rows start directly with items and hold
        // no null.
        assertEquals(asList("Airtime R10", "Free coffee", "Movie ticket"), rows(grid, R.id.redeem_name));
    }

    @Test
    public void shopListOpensItemCartAndSearchPages() throws Exception {
        // store1 gives the product list form of the shop tab; store2 gives the category grid.
        server.setStore("store1");
        RecyclerView list = open(3, ShopListFragment.class, R.id.recycler_home);
        assertEquals(asList(null, "Bluetooth speaker", "Earphones", "Garden hose", "R50 grocery voucher"),
                rows(list, R.id.product_name));
        // Tapping a row opens the product page, while the add-to-cart control of the next row
        // opens the cart-add url.
        list.getChildAt(1).performClick();
        assertOpens("https://shop.example/product/p1", "Bluetooth speaker");
        list.getChildAt(2).findViewById(R.id.product_add_to_cart).performClick();
        assertOpens("https://shop.example/cart/add/p2", "Earphones");
        assertCartAndSearchOpen(ShopListFragment.class);
    }

    @Test
    public void shopListLoadedWhileTheAppWasInTheBackgroundShowsOnReturn() throws Exception {
        server.setStore("store1");
        start();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The shop tab is the fourth page, so the pager needs four pages before it can be
        // selected.
        await(() -> pager.getAdapter().getCount() == 4);
        PausedExecutorService tasks = new PausedExecutorService();
        // The paused executor holds each AsyncTask until runAll, so the load can be made to finish
        // while the activity is paused.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        pager.setCurrentItem(3);
        // Pausing, then running the tasks and idling, delivers the shop results while the app is
        // in the background.
        controller.pause();
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
        // A second runAll after resume runs any tasks queued on resume, before checking that the
        // list got its adapter.
        controller.resume();
        tasks.runAll();
        shadowOf(getMainLooper()).idle();
        assertNotNull(((RecyclerView) find(ShopListFragment.class, R.id.recycler_home)).getAdapter());
    }

    @Test
    public void shopCategoriesOpenCategoryCartAndSearchPages() throws Exception {
        server.setStore("store2");
        RecyclerView grid = open(3, ShopCategoryFragment.class, R.id.recycler_home);
        assertEquals(asList(null, "Electronics", "Home and garden", "Vouchers"), rows(grid, R.id.category_name));
        grid.getChildAt(3).performClick();
        assertOpens("https://shop.example/category/3", "Vouchers");
        assertCartAndSearchOpen(ShopCategoryFragment.class);
    }

    @Test
    public void serverErrorShowsErrorOnEveryTab() throws Exception {
        // Each list key is renamed and a number put in its place; for example "home": [ becomes
        // "home": 0, "xhome": [, so home, earn, burn and products no longer hold arrays.
        serve("\"(home|earn|burn|products)\": \\[", "\"$1\": 0, \"x$1\": [");
        server.setStore("store1");
        start();
        assertErrorShown(0, HomeFragment.class, R.id.error_server_home);
        assertErrorShown(1, EarnFragment.class, R.id.earn_error);
        assertErrorShown(2, BurnFragment.class, R.id.error_server);
        assertErrorShown(3, ShopListFragment.class, R.id.error_server_home);
        // The server error toast is the first child of card_container and shows the
        // label_server_error text.
        TextView toast = ((ViewGroup) activity.findViewById(R.id.card_container)).getChildAt(0)
                .findViewById(com.github.johnpersano.supertoasts.R.id.message_textview);
        assertEquals(activity.getString(R.string.label_server_error), toast.getText().toString());
    }

    @Test
    public void offlineGridTabsAskToConnect() throws Exception {
        // No active network and a stopped server, so the grid tabs show their error views.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.stop();
        start();
        assertErrorShown(0, HomeFragment.class, R.id.error_server_home);
        assertErrorShown(1, EarnFragment.class, R.id.earn_error);
        assertErrorShown(2, BurnFragment.class, R.id.error_server);
    }

    /** Restarts the server stand-in on its port with the seed data edited by a regex. */
    private void serve(String regex, String replacement) throws Exception {
        // The edited seed data goes to a temp file removed when the JVM exits.
        File data = File.createTempFile("rewards", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), Files.readString(Paths.get(RewardsServer.DEFAULT_DATA)).replaceAll(regex, replacement));
        // Reusing the port keeps the restarted server at the same address.
        int port = server.getPort();
        server.stop();
        server = RewardsServer.start(port, data);
    }

    private void start() {
        signedInAs("1001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void showTab(int tab) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // ViewPager clamps an index past its last page, so the wait makes sure the page exists;
        // tab 3 needs a count of at least 4.
        await(() -> pager.getAdapter().getCount() > tab);
        pager.setCurrentItem(tab);
    }

    private View find(Class<?> tab, int id) {
        // Returns the view from the first fragment of that class that has a view, or null so the
        // waits keep polling.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Starts the app on a tab and lays out its list once filled. */
    private RecyclerView open(int tab, Class<?> type, int listId) throws Exception {
        start();
        showTab(tab);
        await(() -> find(type, listId) != null && ((RecyclerView) find(type, listId)).getAdapter() != null);
        View decor = activity.getWindow().getDecorView();
        // Exact specs of 1080 by 4000 pixels followed by layout make the RecyclerView bind its
        // rows; how many rows appear depends on that height.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        return (RecyclerView) find(type, listId);
    }

    /** The text of each laid-out row, null for a row without it (banner, header). */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without the text view adds null, which the expected lists use for header rows.
            TextView text = list.getChildAt(i).findViewById(textId);
            rows.add(text == null ? null : text.getText().toString());
        }
        return rows;
    }

    private static List<String> banners(RecyclerView grid) {
        // The banner pager sits in the first row; a grid without a banner header would make this
        // throw.
        ViewPager pager = grid.getChildAt(0).findViewById(R.id.viewpager_rewards);
        List<String> banners = new ArrayList<>();
        for (RewardItem banner : ((RewardsFeaturedBannerAdapter) pager.getAdapter()).getFeaturedBanner()) {
            banners.add(banner.getText());
        }
        return banners;
    }

    private void assertOpens(String url, String title) {
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // the cart's partner id is a placeholder that differs between the two shops
        assertEquals(url, page.getStringExtra("arg_url").replaceFirst("pid=\\w+", "pid=P"));
        assertEquals(title, page.getStringExtra("arg_title"));
    }

    private void assertCartAndSearchOpen(Class<?> tab) {
        find(tab, R.id.shop_cart).performClick();
        // The cart url carries the device serial, the device model and member id 1001; its title
        // comes from label_your_cart.
        assertOpens(String.format("https://shop.example/member.dll/Command?cmd=showcart&pid=P&did=%s&dtype=%s&memid=1001",
                DeviceDetail.getDeviceSerialNumber(), DeviceDetail.getDeviceModel()), activity.getString(R.string.label_your_cart));
        EditText search = (EditText) find(tab, R.id.search_bar);
        // The search text has surrounding spaces; the expected url has it trimmed and its inner
        // space encoded as %20.
        search.setText(" garden hose ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpens("https://shop.example/member.dll/command?cmd=searchproducts&search=garden%20hose&memid=1001", "Search");
    }

    private void assertErrorShown(int tab, Class<?> type, int errorId) throws Exception {
        showTab(tab);
        // The error view must both exist and be VISIBLE; the wait polls until the tab's load has
        // failed.
        await(() -> find(type, errorId) != null && find(type, errorId).getVisibility() == View.VISIBLE);
    }
}
