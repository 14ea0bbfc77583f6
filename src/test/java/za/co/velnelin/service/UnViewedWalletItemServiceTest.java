/*
 * Checks that UnViewedWalletItemService fetches the member again, so that a voucher added on the
 * server after launch shows in both the balance text and the wallet badge.
 */
package za.co.velnelin.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.ui.activity.MainActivity;

public class UnViewedWalletItemServiceTest extends RewardTestCase {

    @Test
    public void memberIsFetchedAgainSoUnreadCountAndBadgeFollow() throws Exception {
        signedInAs("1001");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The member starts with one active voucher, so the text is singular; adding one with
        // viewed 0 makes two.
        await(() -> balance(activity).equals("You have 1 Wallet Item"));
        JsonObject voucher = new JsonObject();
        voucher.addProperty("viewed", 0);
        server.getMember("1001").activeVouchers.add(voucher);

        // The start is only queued; the next started service's intent is run by hand so the fetch
        // happens.
        UnViewedWalletItemService.startUnViewedItemService(activity);
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(UnViewedWalletItemService.class, intent).create().handleIntent();
        await(() -> balance(activity).equals("You have 2 Wallet Items"));
        assertEquals("2", ((TextView) activity.findViewById(R.id.wallet_count)).getText().toString());
    }
}
