/*
 * Checks that the Gson from the module adapter's provider reads reward expiry dates as UTC. It
 * covers two date shapes: a full local timestamp in a getactions reply, and a dd/MM/yyyy day on a
 * wallet voucher, which turns into UTC midnight once converted to a reward item. A missing expiry
 * must stay null in both paths.
 */
package za.co.velnelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

import za.co.velnelin.model.EarnListDataWrapper;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.model.WalletRewardItem;
import za.co.velnelin.module.MainModule;
import za.co.velnelin.module.MainModule$$ModuleAdapter;

public class DateTimeSerializationTest {

    // the Gson the app's object graph hands to Retrofit
    private final Gson gson = new MainModule$$ModuleAdapter.ProvidesGsonProvidesAdapter(new MainModule()).get();

    @Test
    public void getactionsExpiryIsReadAsUtc() {
        // The second action has no expiry field, so the check at the end proves that absence gives
        // null rather than a default date.
        EarnListDataWrapper reply = gson.fromJson("{\"result\":\"OK\",\"getactionslist\":"
                + "[{\"action\":\"a\",\"expiry\":\"2099-12-31T23:59:59\"},{\"action\":\"b\"}]}", EarnListDataWrapper.class);
        RewardItem item = reply.getEarnList().get(0);

        assertEquals(new DateTime(2099, 12, 31, 23, 59, 59, DateTimeZone.UTC), item.getExpiry());
        assertNull(reply.getEarnList().get(1).getExpiry());
    }

    @Test
    public void walletExpiryBecomesUtcMidnightOnTheRewardItem() {
        WalletRewardItem voucher = gson.fromJson("{\"action\":\"v\",\"expiry\":\"30/06/2099\"}", WalletRewardItem.class);

        // Only a day is given, so 30/06/2099 must come out as 2099-06-30T00:00 in UTC, whatever
        // the test machine's own zone is.
        assertEquals(new DateTime(2099, 6, 30, 0, 0, DateTimeZone.UTC), voucher.toRewardItem().getExpiry());
        assertNull(gson.fromJson("{\"action\":\"w\"}", WalletRewardItem.class).toRewardItem().getExpiry());
    }
}
