/*
 * Runs RewardSpanGroup under Robolectric for a member whose balance is set as a string, then
 * checks the balance text. Digits must be grouped in threes from the right with spaces, so 1234567
 * reads 1 234 567, and each character must get its own RewardForegroundColorSpan.
 */
package za.co.velnelin.util;

import static org.junit.Assert.assertEquals;

import android.text.Spannable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.velnelin.model.MemberDataWrapper;

@RunWith(RobolectricTestRunner.class)
public class RewardSpanGroupTest {

    @Test
    public void balanceDigitsAreGroupedInThreesAndColoured() {
        assertEquals("You have 250 points", balance("250").toString());
        assertEquals("You have 1 234 567 points", balance("1234567").toString());
        Spannable text = balance("123456");
        Object[] spans = text.getSpans(0, text.length(), RewardForegroundColorSpan.class);
        // one span a character, so the fade runs along the digits
        assertEquals("123 456 ", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[7])).toString());
        assertEquals("1", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    private static Spannable balance(String points) {
        MemberDataWrapper member = new MemberDataWrapper();
        member.setRewardBalance(points);
        return new RewardSpanGroup(RuntimeEnvironment.getApplication(), member).getBalanceSpannable();
    }
}
