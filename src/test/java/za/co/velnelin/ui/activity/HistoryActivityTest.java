/*
 * Checks the history screen against the member statement the test server holds. The first test
 * covers the balance line, the rows of the recycler list, and the intent a row tap starts. The
 * second covers the message shown when the statement is empty. The screen loads asynchronously, so
 * each test waits with await on a condition over the views before asserting.
 */
package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;
import za.co.velnelin.model.RewardItem;

public class HistoryActivityTest extends RewardTestCase {

    @Test
    public void showsBalanceAndStatementAndOpensTheTappedEntry() throws Exception {
        signedInAs("1001");
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_history);
        final TextView balance = (TextView) activity.findViewById(R.id.reward_balance);
        // Waits on the row count and a non-empty balance together, so neither assertion below runs
        // against a view that is still unfilled.
        await(() -> list.getChildCount() == 4 && balance.length() > 0);
        // The expected strings group thousands with a space, so 1600 points reads "1 600" and 1000
        // reads "1 000".
        assertEquals("You have 1 600 points", balance.getText().toString());
        assertEquals("Airtime R10", text(list.getChildAt(0), R.id.wallet_item_name));
        assertEquals("1 000 points", text(list.getChildAt(0), R.id.wallet_item_points));
        assertEquals("Refer a friend", text(list.getChildAt(1), R.id.wallet_item_name));
        assertEquals("500 points", text(list.getChildAt(1), R.id.wallet_item_points));
        assertEquals("Welcome bonus", text(list.getChildAt(3), R.id.wallet_item_name));

        // The click goes to the reward_history view inside the row, not the row itself. The
        // started intent must carry the statement flag and the tapped item, whose action is row
        // 1's offer page.
        list.getChildAt(1).findViewById(R.id.reward_history).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("statement", false));
        RewardItem item = next.getBundleExtra("arg_action_bundle").getParcelable("ARG_REWARD_ITEM");
        assertEquals("https://offers.example/earn/refer", item.getAction());
    }

    @Test
    public void emptyStatementSaysSo() throws Exception {
        signedInAs("1001");
        // Emptying the server's statement for member 1001 before launch makes the screen show the
        // empty-statement text and lay out no rows.
        server.getMember("1001").statement.clear();
        HistoryActivity activity = Robolectric.setupActivity(HistoryActivity.class);
        final TextView empty = (TextView) activity.findViewById(R.id.statement_text);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Your statement is empty", empty.getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_history)).getChildCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
