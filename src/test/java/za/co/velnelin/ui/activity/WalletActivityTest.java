/*
 * Tests the wallet activity for member 1001 against the rewards server. They cover the active
 * voucher list under its profile header, opening a tapped voucher in the detail activity, and the
 * used-vouchers switch in the options menu, whose checked state carries over to a new activity.
 * The first test holds AsyncTask work in a list and runs it task by task, idling the looper
 * between tasks, so server replies reach the screen in a set order.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;

public class WalletActivityTest extends RewardTestCase {

    @Test
    @Config(qualifiers = "h1000dp")
    public void showsActiveVouchersUnderTheProfileAndOpensTheTappedOne() {
        signedInAs("1001");
        List<Runnable> calls = new ArrayList<>();
        // Each task is added to the list instead of running, so the loop below decides when and in
        // what order replies arrive.
        ShadowPausedAsyncTask.overrideExecutor(calls::add);
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        // the server calls end one by one, the screen drawn in between: the vouchers, then the member
        while (!calls.isEmpty()) {
            // remove(0) runs tasks in the order they were queued; a task that queues more work
            // while running is picked up because the loop checks for emptiness each time.
            calls.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_wallet);
        // Four children: the profile header at index 0, then voucher rows; the test reads rows 2
        // and 3.
        assertEquals(4, list.getChildCount());
        View header = list.getChildAt(0);
        assertEquals("Thandi Nkosi", text(header, R.id.profile_name));
        assertEquals("1600", text(header, R.id.points_available));
        assertEquals("Free coffee", text(list.getChildAt(2), R.id.voucher_name));
        assertEquals("Airtime R10", text(list.getChildAt(3), R.id.voucher_name));
        assertEquals("R10 airtime voucher", text(list.getChildAt(3), R.id.redeem_text));

        // Tapping the action of the fourth row starts an intent marked with wallet=true; the
        // detail activity built from it takes the voucher name as its title.
        list.getChildAt(3).findViewById(R.id.voucher_action).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("wallet", false));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        assertEquals("Airtime R10", detail.getSupportActionBar().getTitle());
        WebView page = (WebView) detail.findViewById(R.id.actions_webview);
        assertEquals("https://offers.example/wallet/airtime-v2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void usedSwitchShowsUsedVouchersAndIsKept() throws Exception {
        signedInAs("1001");
        WalletActivity activity = Robolectric.setupActivity(WalletActivity.class);
        final RecyclerView active = (RecyclerView) activity.findViewById(R.id.recycler_wallet);
        // The active list must have its adapter before the switch is used, so the first getwallet
        // request is already recorded.
        await(() -> active.getAdapter() != null);
        // Checking the switch loads used vouchers into a separate recycler_used list, which the
        // wait polls until it holds one row.
        usedSwitch(activity).setChecked(true);
        await(() -> activity.findViewById(R.id.recycler_used) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_used)).getChildCount() == 1);
        View used = ((RecyclerView) activity.findViewById(R.id.recycler_used)).getChildAt(0);
        assertEquals("Movie ticket", text(used, R.id.voucher_name));
        assertEquals("Redeemed", text(used, R.id.redeem_text));
        // Index 1 is the second getwallet request, the used-voucher load, sent with ptype 3; index
        // 0 is the active list.
        assertEquals("3", server.getRequests("getwallet").get(1).param("ptype"));

        // A brand-new activity shows the switch checked and the used list present, so the choice
        // outlives the first instance.
        WalletActivity again = Robolectric.setupActivity(WalletActivity.class);
        assertTrue(usedSwitch(again).isChecked());
        assertNotNull(again.findViewById(R.id.recycler_used));
    }

    private static SwitchCompat usedSwitch(WalletActivity activity) {
        // The switch is the action view of the used_switch item in the options menu the activity
        // created.
        return (SwitchCompat) shadowOf(activity).getOptionsMenu().findItem(R.id.used_switch).getActionView();
    }

    private static String text(View row, int id) {
        // Throws when the row has no view with that id, because findViewById then returns null.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
