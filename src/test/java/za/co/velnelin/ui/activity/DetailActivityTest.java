/*
 * Opens the detail screen for an earn reward parsed from JSON and follows it from page load
 * through sharing. shareTarget registers an activity that accepts plain-text ACTION_SEND in the
 * shadow package manager, so the screen's share list has known entries. The test registers two
 * such targets and expects them listed in registration order. It then clicks the second and checks
 * that the send intent is addressed to that exact component.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.model.RewardItem;

public class DetailActivityTest extends RewardTestCase {

    @Test
    public void earnItemShowsItsPageAndSharesThroughTheChosenTarget() {
        shareTarget("com.example.chat", "Chat");
        ComponentName mail = shareTarget("com.example.mail", "Mail");
        signedInAs("1001");
        // The JSON fields supply the title shown in the action bar and the address the web view
        // loads. The item travels in a Bundle under ARG_REWARD_ITEM, that bundle rides in the
        // intent as arg_action_bundle, and the earn and burn flags sit beside it.
        RewardItem item = new Gson().fromJson("{\"text\":\"Refer a friend\",\"value\":\"500\",\"function\":\"earn\","
                + "\"action\":\"https://offers.example/earn/refer\"}", RewardItem.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_REWARD_ITEM", item);
        Intent intent = new Intent(app, DetailActivity.class).putExtra("arg_action_bundle", bundle)
                .putExtra("earn", true).putExtra("burn", false);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        assertEquals("Refer a friend", activity.getSupportActionBar().getTitle());
        WebView page = (WebView) activity.findViewById(R.id.actions_webview);
        assertEquals("https://offers.example/earn/refer", shadowOf(page).getLastLoadedUrl());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        // Lets a second of posted main-looper work run after the share click before the drawer is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.detail_drawer);
        drawer.computeScroll(); // the drawer's slide runs on draw, which Robolectric skips
        assertTrue(drawer.isDrawerVisible(Gravity.END));
        ListView targets = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(2, targets.getChildCount());
        assertEquals("Chat", ((TextView) targets.getChildAt(0).findViewById(R.id.share_name)).getText());
        assertEquals("Mail", ((TextView) targets.getChildAt(1).findViewById(R.id.share_name)).getText());
        // Position 1 is the second target, Mail. The view argument is null, so this click works
        // only while the item-click handling reads the position and not the view.
        targets.performItemClick(null, 1, 1);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(mail, shared.getComponent());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Check out the Rewards app", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(DetailActivity.REWARDS_MARKET_URL, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    private ComponentName shareTarget(String pkg, String label) {
        ComponentName target = new ComponentName(pkg, pkg + ".ShareActivity");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // addActivityIfNotPresent returns the activity's info, and its nonLocalizedLabel is the
        // name the share list shows in share_name.
        pm.addActivityIfNotPresent(target).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType declares a checked exception for malformed MIME types. The catch turns
            // it into an AssertionError so the helper need not declare it.
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(target, filter);
        return target;
    }
}
