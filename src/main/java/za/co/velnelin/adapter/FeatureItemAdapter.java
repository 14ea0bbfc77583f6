/*
 * Supplies a fragment pager with one banner fragment per reward item and reports a fixed large
 * page count so the pager seems to scroll without end. getItem folds any page index back onto the
 * list with a modulo, and getMiddle gives a starting page far from both ends. Replacing the list
 * through setFeaturedBanner makes the pager refresh its pages.
 */
package za.co.velnelin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import za.co.velnelin.model.RewardItem;
import za.co.velnelin.ui.fragment.FeaturedBannerItemFragment;

public class FeatureItemAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count reported whenever the list is non-empty, however many items it holds.
     */
    public static final int INFINITE_SCROLLING_VALUE = 3000;
    ArrayList<RewardItem> mFeaturedBanner = new ArrayList<>();

    public FeatureItemAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFeaturedBanner(ArrayList<RewardItem> featuredBanner) {
        mFeaturedBanner = featuredBanner;
        notifyDataSetChanged();
    }

    public ArrayList<RewardItem> getFeaturedBanner() {
        return mFeaturedBanner;
    }

    @Override
    public Fragment getItem(int position) {
        // Maps a virtual page onto a real item: with 4 items, page 1001 shows item 1001 % 4 = 1.
        position = position % getRealItemCount();
        return FeaturedBannerItemFragment.createFeaturedBannerItem(mFeaturedBanner != null ? mFeaturedBanner.get(position) : null);
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so the pager shows nothing.
        int featuredBannerSize = 0;
        int realScrollingValue = 0;
        if (mFeaturedBanner != null) {
            featuredBannerSize = mFeaturedBanner.size();
            if (featuredBannerSize != 0) {
                realScrollingValue = INFINITE_SCROLLING_VALUE;
            }
        }
        return realScrollingValue;
    }

    public int getRealItemCount() {
        return mFeaturedBanner != null ? mFeaturedBanner.size() : 0;
    }

    /**
     * With a non-empty list this is 3000 / 2 = 1500, leaving 1500 pages to scroll in each
     * direction.
     */
    public int getMiddle() {
        return mFeaturedBanner != null ? getCount() / 2 : 0;
    }

}
