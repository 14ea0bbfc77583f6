package za.co.velnelin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import za.co.velnelin.R;
import za.co.velnelin.RewardTestCase;

public class MainActivityTest extends RewardTestCase {

    @Test
    public void homeShowsTheMembersBalance() throws Exception {
        signedInAs("1001");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ((TextView) ((android.widget.TextSwitcher) activity.findViewById(R.id.points_balance)).getCurrentView()).getText().length() > 0);
        String text = ((TextView) ((android.widget.TextSwitcher) activity.findViewById(R.id.points_balance)).getCurrentView()).getText().toString();
        System.out.println("BALANCE: " + text);
        assertTrue(text.contains("1 600"));
    }
}
