/*
 * Tests how the detail activity's web view client handles links followed from an offer page. Each
 * case goes through click: it signs in as member 1001, builds DetailActivity from a RewardItem
 * parsed from JSON, clears the recorded services and hands one url to shouldOverrideUrlLoading,
 * returning its answer. Partner-domain pages load in place and start the unviewed-wallet service,
 * and install links store the offer by package id and open the store. Other hosts and schemes open
 * outside through ACTION_VIEW, and the closepage and copy links end the page.
 */
package za.co.velnelin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.presenters.DatabaseDataPresenter;
import za.co.velnelin.service.UnViewedWalletItemService;
import za.co.velnelin.ui.activity.DetailActivity;

public class WebViewDetailFragmentTest extends RewardTestCase {

    /**
     * A plain earn offer; INSTALL_OFFER adds a packageid, which switches on the install handling.
     */
    private static final String OFFER = "{\"text\":\"Refer a friend\",\"value\":\"500\",\"function\":\"earn\","
            + "\"action\":\"https://offers.example/earn/refer\"}";
    private static final String INSTALL_OFFER = "{\"text\":\"Install Spaza Maps\",\"value\":\"200\",\"function\":\"earn\","
            + "\"packageid\":\"com.example.spazamaps\",\"action\":\"https://offers.example/install/spazamaps\"}";

    private DetailActivity activity;
    private WebView page;

    @Test
    public void partnerPagesStayInPlaceAndRefreshTheMember() {
        // The client returns true yet the url is loaded, so partner pages are loaded by the client
        // itself.
        assertTrue(click(OFFER, "https://ads.partner-media.example/offer?id=7"));
        assertEquals("https://ads.partner-media.example/offer?id=7", shadowOf(page).getLastLoadedUrl());
        // Services were cleared in click, so the next started service is the one this link
        // triggered.
        assertEquals(UnViewedWalletItemService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void installOfferIsStoredAndOpensTheStore() throws Exception {
        assertTrue(click(INSTALL_OFFER, "market://details?id=com.example.spazamaps"));
        // The offer is stored in the local database under its package id, keeping its action url.
        assertEquals("https://offers.example/install/spazamaps",
                new DatabaseDataPresenter(app).getItemForPackageId("com.example.spazamaps").getAction());
        assertOpened("market://details?id=com.example.spazamaps");
    }

    @Test
    public void otherLinksOpenOutsideTheApp() {
        // A host that contains the partner domain followed by another suffix is not a partner
        // page: the client returns false and opens it outside, ending the activity.
        assertFalse(click(OFFER, "https://partner-media.example.evil.example/offer"));
        assertOpened("https://partner-media.example.evil.example/offer");

        // With WhatsApp not installed, its link opens the store page for com.whatsapp instead.
        assertTrue(click(OFFER, "whatsapp://send?text=hi"));
        assertOpened("market://details?id=com.whatsapp");

        // Once the package is installed, the link itself opens.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        assertTrue(click(OFFER, "whatsapp://send?text=hi"));
        assertOpened("whatsapp://send?text=hi");
    }

    @Test
    public void linkThatNoAppOpensKeepsThePage() {
        // checkActivities(true) makes starting an unresolved intent fail, and the page must stay
        // open after that failure.
        shadowOf(app).checkActivities(true);
        assertTrue(click(OFFER, "whatsapp://send?text=hi"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closePageAndCopyLinksEndThePage() {
        // closepage returns false and finishes the activity.
        assertFalse(click(OFFER, "rewards://closepage"));
        assertTrue(activity.isFinishing());

        // The text after copy/ goes to the clipboard with a toast; click builds a new activity, so
        // finishing is checked on that one.
        assertFalse(click(OFFER, "rewards://copy/VCH-2024"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("VCH-2024", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Opens the detail of the item and follows a link of its page. */
    private boolean click(String itemJson, String url) {
        signedInAs("1001");
        Bundle bundle = new Bundle();
        // The item goes into a bundle under ARG_REWARD_ITEM, carried as arg_action_bundle with
        // earn=true.
        bundle.putParcelable("ARG_REWARD_ITEM", new Gson().fromJson(itemJson, RewardItem.class));
        Intent intent = new Intent(app, DetailActivity.class).putExtra("arg_action_bundle", bundle).putExtra("earn", true);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        page = (WebView) activity.findViewById(R.id.actions_webview);
        assertFalse(activity.isFinishing());
        // Clearing the services started while the activity was set up leaves only those the link
        // starts.
        shadowOf(app).clearStartedServices();
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    private void assertOpened(String url) {
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
        // Every external open also ends the page, so assertOpened checks that the activity is
        // finishing.
        assertTrue(activity.isFinishing());
    }
}
