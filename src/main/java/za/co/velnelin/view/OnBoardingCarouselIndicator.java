/*
 * Horizontal bar with a title TextView followed by a centred row of CircleIndicator dots, one per
 * onboarding item, where only the dot at the current position is filled. Title text, colour and
 * size come from the standard android text attributes. The item count must be set with
 * setOnBoardingItemsCount before setCurrentPosition, because each setCurrentPosition call rebuilds
 * every dot from that count and then fills the selected one.
 */
package za.co.velnelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import za.co.velnelin.R;

public class OnBoardingCarouselIndicator extends LinearLayout {
    private LinearLayout mDotsContainer;
    /**
     * Starts with zero alpha and is replaced in the constructor by the onboarding resource colour
     * whenever the style attributes are read.
     */
    private int mHighlightColor = 0x00EDFF41;
    /**
     * Index of the filled dot. An index outside 0 to count - 1 leaves every dot unfilled, because
     * getChildAt then returns null.
     */
    private int mCurrentPosition;
    /**
     * Only the indices listed here can be read from the TypedArray; the dots take the default
     * highlight color.
     */
    private static final int[] ATTRS = new int[] {
            android.R.attr.text, // 0
            android.R.attr.textColor, // 1
            android.R.attr.textSize // 2
    };
    /**
     * Dot diameter and side margin in dp, converted to pixels each time the dots are rebuilt.
     */
    public static final int DOT_SIZE = 8;
    public static final int DOT_SPACE = 2;

    /**
     * Number of dots to build. While it is 0, rebuilding produces an empty row.
     */
    private int mOnBoardingItemCount;

    public OnBoardingCarouselIndicator(Context context) {
        this(context, null);
    }

    /** Creates a new instance. */
    public OnBoardingCarouselIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnBoardingCarouselIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // "Relative" dp (density represents the logical density of the display, values other than
        // 160 are considered relative to that.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Interpret the style, pull the parameters from the attrs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);

        // Title view placed before the dots. It is not kept in a field, so its text is fixed once
        // the constructor finishes.
        TextView titleTextView = new TextView(context);

        if (typedArray != null) {
            titleTextView.setText(typedArray.getString(0));
            // Used when the XML gives no textColor.
            titleTextView.setTextColor(typedArray.getColor(1, 0xFF48BBBF));
            // Given in pixels. Without a textSize attribute it defaults to 13 sp converted for
            // this screen.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(2,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm)));
            titleTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

            mHighlightColor = getResources().getColor(R.color.onboarding_progress_indicator_color);

            // Every read from the TypedArray must come before recycle, which returns the array for
            // reuse.
            typedArray.recycle();
        }

        addView(titleTextView);

        // Attach the dots container after the title
        mDotsContainer = new LinearLayout(context);
        // Width 0 with weight 1 makes the dots container take all the width left after the title,
        // and CENTER gravity centres the dots in it.
        mDotsContainer.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        mDotsContainer.setGravity(Gravity.CENTER);
        addView(mDotsContainer);
    }

    /**
     * Only stores the count; the dots change at the next setCurrentPosition or
     * notifyDataSetChanged.
     */
    public void setOnBoardingItemsCount(int itemCount) {
        mOnBoardingItemCount = itemCount;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Dots are rebuilt from scratch on every call, so no fill state carries over from the
        // previous set.
        mDotsContainer.removeAllViews();

        int pageCount = mOnBoardingItemCount;

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // At density 2 each dot is 16 px with 4 px margins on both sides, so each one takes 24 px
        // of the row.
        int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DOT_SIZE, dm);
        int dotSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DOT_SPACE, dm);

        for (int i = 0; i < pageCount; i++) {
            CircleIndicator circleIndicator = new CircleIndicator(getContext());
            // Colour is set before updateIndicators sets alpha, because setting a colour on the
            // dot resets its fill alpha.
            circleIndicator.setHighlightColor(mHighlightColor);

            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.setMargins(dotSpace, 0, dotSpace, 0);
            circleIndicator.setLayoutParams(lp);

            mDotsContainer.addView(circleIndicator);
        }

        updateIndicators();

        invalidate();
    }

    private void updateIndicators() {
        // getChildAt returns null when mCurrentPosition is out of range, and the null check below
        // then skips filling.
        CircleIndicator currentIndicator = (CircleIndicator) mDotsContainer.getChildAt(mCurrentPosition);

        int indicatorCount = mDotsContainer.getChildCount();
        // Clears every dot first so that only the current one ends up fully opaque.
        for (int i = 0; i < indicatorCount; i++) {
            CircleIndicator indicator = (CircleIndicator) mDotsContainer.getChildAt(i);
            if (indicator != null) {
                indicator.setFillAlpha(0.0f);
            }
        }

        if (currentIndicator != null) {
            currentIndicator.setFillAlpha(1.0f);
        }
    }
}
