/*
 * Strip that shows the title of the current page of a looping ViewPager and one LineIndicator per
 * real banner item. As the pager scrolls it cross-fades from the current indicator to the next.
 * setViewPager requires an adapter and installs the internal listener. The casts assume the
 * adapter is a RewardsFeaturedBannerAdapter and the pager an AutoAdvancePager. The listener
 * reduces raw pager positions modulo the real item count, stores the position and scroll offset,
 * refreshes the indicators and title, and forwards events to an optional delegate with the reduced
 * position.
 */
package za.co.velnelin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.AutoAdvancePager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.adapter.RewardsFeaturedBannerAdapter;
import za.co.velnelin.model.RewardItem;

/**
 * Shows the current page title and one line indicator per page of a {@link ViewPager}.
 */
public class TitleStrip extends LinearLayout {

    /**
     * Read by index (0 text, 1 colour, 2 size), so the order here must match the indices used in
     * the constructor.
     */
    private static final int[] ATTRS = new int[] {
            android.R.attr.text, // 0
            android.R.attr.textColor, // 1
            android.R.attr.textSize // 2
    };
    /**
     * Each indicator's box size and side margin in dp, converted to pixels when the indicators are
     * rebuilt.
     */
    public static final int DOT_SIZE = 8;
    public static final int DOT_SPACE = 2;
    private int mHighlightColor = 0x00EDFF41;

    /**
     * Real item index, from 0 to the real count minus 1, not the raw pager position.
     */
    private int mCurrentPosition;

    /**
     * Fraction from 0 to 1 of the scroll toward the next page, taken from onPageScrolled.
     */
    private float mPositionOffset;

    /** ViewPager. */
    private ViewPager mPager;

    /** Title text-view. */
    private TextView mTitleTextView;
    private LinearLayout mDotsContainer;

    private ViewPager.OnPageChangeListener mPageListener = new PageListener();
    /**
     * Optional listener that receives pager events with positions already reduced to real item
     * indices.
     */
    private ViewPager.OnPageChangeListener mDelegatePageListener;

    /**
     * Constructor.
     *
     * @param context a context
     */
    public TitleStrip(Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     *
     * @param context a context
     * @param attrs   the XML attrs.
     */
    public TitleStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor.
     *
     * @param context  a context
     * @param attrs    the XML attrs
     * @param defStyle the style to apply
     */
    public TitleStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DisplayMetrics dm = getResources().getDisplayMetrics();

         //Interpret the style, pull the parameters from the attrs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);

        mTitleTextView = new TextView(context);

        if (typedArray != null) {
            mTitleTextView.setText(typedArray.getString(0));
            // Title colour falls back to opaque white.
            mTitleTextView.setTextColor(typedArray.getColor(1, 0xFFFFFFFF));
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(2,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm)));
            mTitleTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

            // Overrides the initial transparent highlight. A later setHighlightColor call can
            // still replace it.
            mHighlightColor = getResources().getColor(R.color.tab_selected);

            typedArray.recycle();
        }

        addView(mTitleTextView);

        // Attach the dots container after the title
        mDotsContainer = new LinearLayout(context);
        mDotsContainer.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        mDotsContainer.setGravity(Gravity.CENTER);
        addView(mDotsContainer);
    }

    /**
     * Affects only indicators built by the next notifyDataSetChanged; existing ones keep their
     * colour.
     */
    public void setHighlightColor(int highlightColor) {
        mHighlightColor = highlightColor;
    }

    /**
     * Sets view pager.
     *
     * @param viewPager the view pager
     */
    public void setViewPager(ViewPager viewPager) {
        mPager = viewPager;

        // An adapter is required because notifyDataSetChanged reads the real item count from it
        // right away.
        if (mPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Replaces any listener already on the pager. Other code should register through
        // setOnPageChangeListener here to keep receiving events.
        mPager.setOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * Sets on page change listener.
     *
     * @param listener the listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Can be set before or after setViewPager, because PageListener reads this field on every
        // event.
        mDelegatePageListener = listener;
    }

    /** Use this method to notify the data set changed event. */
    public void notifyDataSetChanged() {
        // Needs setViewPager to have run; otherwise mPager is null and the adapter lookup below
        // throws.
        mDotsContainer.removeAllViews();

        // Uses the real item count rather than the pager's looping page count, so there is one
        // indicator per banner item.
        int pageCount = ((RewardsFeaturedBannerAdapter) mPager.getAdapter()).getRealItemCount();

        DisplayMetrics dm = getResources().getDisplayMetrics();

        int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DOT_SIZE, dm);
        int dotSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DOT_SPACE, dm);

        for (int i = 0; i < pageCount; i++) {
            LineIndicator lineIndicator = new LineIndicator(getContext());
            lineIndicator.setHighlightColor(mHighlightColor);
            
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.setMargins(dotSpace, 0, dotSpace, 0);
            lineIndicator.setLayoutParams(lp);

            mDotsContainer.addView(lineIndicator);
        }

        // Runs once after the next layout pass and then removes itself. It syncs mCurrentPosition
        // with the pager's real item once views have sizes.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @SuppressLint("NewApi")
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from Jelly Bean, so older versions
                    // use the deprecated name.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        //noinspection deprecation
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    mCurrentPosition = ((AutoAdvancePager)mPager).getRealItem();
                    updateIndicators();
                    invalidate();
                }
            });
        }
        mPager.getAdapter().notifyDataSetChanged();
        // Start in the middle of the looping pager so it can be scrolled both ways
        if (((RewardsFeaturedBannerAdapter) mPager.getAdapter()).getRealItemCount() > 0) {
            // Position 1500 is where the pager starts. With 7 real items 1500 % 7 = 2, so
            // indicator 2 is marked current.
            mCurrentPosition = 1500 % ((RewardsFeaturedBannerAdapter) mPager.getAdapter()).getRealItemCount();
            // false jumps straight to the page without a smooth-scroll animation.
            mPager.setCurrentItem(1500, false);
        }
    }

    private void updateIndicators() {
        // getChildAt returns null for an index out of range, in which case no indicator is fully
        // lit.
        LineIndicator currentIndicator = (LineIndicator) mDotsContainer.getChildAt(mCurrentPosition);
        LineIndicator nextIndicator = null;

        // For the last indicator, getChildAt(mCurrentPosition + 1) is null, so nothing fades in
        // next to it.
        if (mCurrentPosition <= mDotsContainer.getChildCount()) {
            nextIndicator = (LineIndicator) mDotsContainer.getChildAt(mCurrentPosition + 1);
        }

        int indicatorCount = mDotsContainer.getChildCount();
        // Resets every indicator so that only the current and next ones carry any fill.
        for (int i = 0; i < indicatorCount; i++) {
            LineIndicator indicator = (LineIndicator) mDotsContainer.getChildAt(i);
            if (indicator != null) {
                indicator.setFillAlpha(0.0f);
            }
        }

        if (currentIndicator != null) {
            // Cross-fade: at offset 0.3 the current indicator shows 0.7 and the next one shows
            // 0.3.
            currentIndicator.setFillAlpha(1.0f - mPositionOffset);
        }

        if (nextIndicator != null) {
            nextIndicator.setFillAlpha(mPositionOffset);
        }

        // The title switches once the scroll passes halfway. For example, position 2 with offset
        // 0.6 rounds to 3.
        mTitleTextView.setText(mPager.getAdapter().getPageTitle(Math.round(mCurrentPosition + mPositionOffset)));
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            mPositionOffset = positionOffset;

            ArrayList<RewardItem> featuredBanner = ((RewardsFeaturedBannerAdapter) mPager.getAdapter())
                    .getFeaturedBanner();

            // Skips the modulo while the banner list is null or empty, leaving mCurrentPosition
            // unchanged. Otherwise raw position 1502 with 3 real items gives 2.
            if (featuredBanner != null && featuredBanner.size() > 0) {
                mCurrentPosition = position %
                        ((RewardsFeaturedBannerAdapter) mPager.getAdapter()).getRealItemCount();
            }
            updateIndicators();
            invalidate();

            if (mDelegatePageListener != null) {
                // The delegate receives the reduced index together with the raw offset and pixel
                // values.
                mDelegatePageListener.onPageScrolled(mCurrentPosition, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Refreshes once scrolling settles so the final offset is shown.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                updateIndicators();
                invalidate();
            }
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only forwards the event. The indicators are updated from onPageScrolled instead, and
            // raw position 1501 with 3 items is passed on as 1.
            if (mDelegatePageListener != null &&
                    mPager.getAdapter() != null) {
                mDelegatePageListener.onPageSelected(position %
                        ((RewardsFeaturedBannerAdapter) mPager.getAdapter()).getRealItemCount());
            }
        }
    }
}
