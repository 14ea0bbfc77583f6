/*
 * Turns a ViewPager into a carousel that steps to the next page every five seconds through a
 * Handler-posted Runnable, wrapping from the last page back to the first. Touching the pager
 * restarts the five-second wait, attaching to a window reposts the timer and detaching cancels it.
 * getRealItem maps the shown position onto the banner adapter's real item count.
 */
package android.support.v4.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

import za.co.velnelin.adapter.RewardsFeaturedBannerAdapter;
import za.co.velnelin.model.RewardItem;

public class AutoAdvancePager extends ViewPager {
	private Handler mHandler;
	private Runnable mAnimationRunnable;

	public AutoAdvancePager(Context context) {
		super(context);
		initPagerHack();
	}

	public AutoAdvancePager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPagerHack();
	}

	/**
	 * Set up the timer that advances the pager automatically.
	 */
	private void initPagerHack() {
		// Kickstart the automatic animation
		mHandler = new Handler();
		mAnimationRunnable = new Runnable() {
			@Override
			public void run() {
				// Pager view animation
				advanceAnimation();
			}
		};

		mHandler.postDelayed(mAnimationRunnable, 5000);
	}
	
	/**
	 * Animate the ViewPager.
	 */
	private void advanceAnimation() {

		// A null adapter counts as empty, so the loop retries after 1000 ms instead of moving the
		// pager.
		final int adapterCount = (this.getAdapter() != null) ? this
				.getAdapter().getCount() : 0;

		if (adapterCount > 0) {
			final int currentItem = this.getCurrentItem();
			// Example: with 3 pages at index 2, 2+1 >= 3 wraps to 0; the second argument is passed
			// on as the speed.
			this.setCurrentItem(
					(currentItem + 1 >= adapterCount) ? 0 : currentItem + 1,
					10);
			mHandler.postDelayed(mAnimationRunnable, 5000);
		} else {
			mHandler.postDelayed(mAnimationRunnable, 1000);
		}
	}
	
	public int getRealItem() {
		int item = getCurrentItem();
		ArrayList<RewardItem> featuredBanner = ((RewardsFeaturedBannerAdapter) getAdapter()).getFeaturedBanner();
		// Casts the adapter to RewardsFeaturedBannerAdapter, so it must be that type; for example,
		// position 7 with 3 real items gives 1.
		if((featuredBanner != null) 
				&& (featuredBanner.size() > 0))
			item = item % ((RewardsFeaturedBannerAdapter) getAdapter()).getRealItemCount();
		
		return item;
	}
	
	@Override
	public int getCurrentItem() {
		return super.getCurrentItem();
	}
	
	// Handle new setCurrentItem with smoothScroll and speed
	public void setCurrentItem(int item,int speed) {
		setCurrentItemInternal(item, true, false, speed);
	}
	
	// Reset the timer whenever the user drags the pager view 
	// around.
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Reset the animation
		mHandler.removeCallbacks(mAnimationRunnable);
		mHandler.postDelayed(mAnimationRunnable, 5000);
		return super.onTouchEvent(ev);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps the constructor's post and this one from both being queued.
		mHandler.removeCallbacks(mAnimationRunnable);
		mHandler.postDelayed(mAnimationRunnable, 5000);
	}

	/**
	 * Cleanup
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacks(mAnimationRunnable);
	}
	
}
