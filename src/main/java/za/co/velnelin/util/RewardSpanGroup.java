package za.co.velnelin.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.model.MemberDataWrapper;

/**
 * Grouping spans for partial alpha change in the TextView.
 */
public class RewardSpanGroup {

    private Spannable mBalanceSpannable;
    private float mAlpha = 1.0f;
    /**
     * Holds one span per character position from the balance start through its end, inclusive;
     * setRewardBalanceAlpha fades them in order.
     */
    private ArrayList<RewardForegroundColorSpan> mSpans = null;

    public RewardSpanGroup(Context context, @NonNull MemberDataWrapper data) {
        mSpans = new ArrayList<>();
        String have = context.getString(R.string.label_have) + " ";
        String points = context.getString(R.string.label_points);
        String memberBalance = data.getRewardBalance();

        StringBuilder str = new StringBuilder();
        char[] rewardBalanceDigits = memberBalance.toCharArray();
        int count = 0;
        // Walks the digits from the right and inserts a space before every third one. For example,
        // "12345" becomes "12 345" and "123456" becomes "123 456".
        for (int i = rewardBalanceDigits.length - 1; i >= 0; i--) {
            str.insert(0, rewardBalanceDigits[i]);
            count++;
            if (count == 3 && i > 0) {
                count = 0;
                str.insert(0, " ");
            }
        }
        memberBalance = have + str.toString() + " " + points;
        //set account balance text to spannable with points

        int start = have.length();
        // The range covers the grouped digits, including their spaces, between the "have" label
        // and the points label.
        int end = start + str.toString().length();
        mBalanceSpannable = new SpannableString(memberBalance);
        int color = context.getResources().getColor(R.color.tab_selected);
        // Runs end - start + 1 times. Each span covers the one character at i, so the fade moves
        // along the digits.
        for (int i = start; i <= end; i++) {
            RewardForegroundColorSpan fcs = new RewardForegroundColorSpan(color, 255);
            addSpan(fcs);
            mBalanceSpannable.setSpan(fcs, i,
                    i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    private void addSpan(RewardForegroundColorSpan span) {
        // The alpha given to the constructor is replaced here with mAlpha, which is 1.0 while the
        // constructor runs, so spans start fully opaque.
        span.setAlpha((int) (mAlpha * 255.0f));
        mSpans.add(span);
    }

    /**
     * Partial alpha change in text, scrolling toolbar 0.0f to 1.0f.
     */

    public void setRewardBalanceAlpha(float alpha) {
        mAlpha = alpha;
        int count = mSpans.size();
        // Spreads alpha over the spans in sequence. With 4 spans and alpha 0.6 the total is 2.4:
        // the first two get 255, the third 102, and the fourth 0.
        float remainingAlpha = count * 1.0f * alpha;
        for (int i = 0; i < count; i++) {
            RewardForegroundColorSpan span;
            if (remainingAlpha >= 1.0f) {
                span = mSpans.get(i);
                span.setAlpha(255);
                remainingAlpha -= 1.0f;
            } else {
                span = mSpans.get(i);
                span.setAlpha((int) (255.0f * remainingAlpha));
                remainingAlpha = 0.0f;
            }
        }
    }

    public float getRewardBalanceAlpha() {
        return mAlpha;
    }

    public Spannable getBalanceSpannable() {
        return mBalanceSpannable;
    }
}
