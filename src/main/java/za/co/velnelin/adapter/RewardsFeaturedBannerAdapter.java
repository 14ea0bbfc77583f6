/*
 * Supplies the pages of a looping banner pager from a list of reward items. getCount reports a
 * fixed large page count whenever the list has items, and instantiateItem folds each page position
 * back onto the list with a modulo, so swiping repeats the items. getMiddle gives a starting page
 * with room to swipe both ways. Each page inflates a banner layout, loads the item image with
 * Picasso and opens DetailActivity with the item on tap, and setFeaturedBanner replaces the list
 * and refreshes the pager.
 */
package za.co.velnelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.ui.activity.DetailActivity;

public class RewardsFeaturedBannerAdapter extends PagerAdapter {

    /**
     * Page count reported for any non-empty list and not tied to its size, so with 4 items page
     * 1501 shows item 1501 % 4 = 1.
     */
    public static final int INFINITE_SCROLLING_VALUE = 3000;

    ArrayList<RewardItem> mFeaturedBanner;

    /**
     * Returns 0 for a null or empty list, so the pager has no page to instantiate and the modulo
     * in instantiateItem never meets a zero divisor.
     */
    @Override
    public int getCount() {
        int size = 0;
        if (mFeaturedBanner != null) {
            size = mFeaturedBanner.size();
            if (size != 0)
                size = INFINITE_SCROLLING_VALUE;
        }
        return size;
    }

    /**
     * instantiateItem returns the inflated layout itself as the page key, so a page matches its
     * key only when they are the same view; destroyItem relies on the same fact when it casts the
     * key back to a View.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = position % getRealItemCount();
        final Context context = container.getContext();
        FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.fragment_featured_banner, container, false);
        ImageView featuredImageView = (ImageView) (layout.findViewById(R.id.featured_banner_image));
        // The list is read at the wrapped position, which is below its size.
        final RewardItem finalRewardItem = mFeaturedBanner != null ? mFeaturedBanner.get(position) : null;

        if (finalRewardItem != null)
            Picasso.with(context)
                    .load(finalRewardItem.getImage())
                    .placeholder(R.drawable.ic_featured_banner_rewards)
                    .fit()
                    .into(featuredImageView);

        featuredImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setClass(context, DetailActivity.class);
                // Without an item the tap does nothing, since the activity is only started inside
                // this check.
                if (finalRewardItem != null) {
                    Bundle rewardItemBundle = new Bundle();
                    rewardItemBundle.putParcelable("ARG_REWARD_ITEM", finalRewardItem);
                    i.putExtra("arg_action_bundle", rewardItemBundle);
                    context.startActivity(i);
                }
            }
        });
        container.addView(layout);
        return layout;
    }

    public int getRealItemCount() {
        return mFeaturedBanner != null ? mFeaturedBanner.size() : 0;
    }

    /**
     * With items this is 3000 / 2 = 1500; for 4 items 1500 % 4 = 0, so the pager opens on the
     * first item, and for an empty list it is 0.
     */
    public int getMiddle() {
        return mFeaturedBanner != null ? getCount() / 2 : 0;
    }

    public ArrayList<RewardItem> getFeaturedBanner() {
        return mFeaturedBanner;
    }

    public void setFeaturedBanner(ArrayList<RewardItem> featuredBanner) {
        this.mFeaturedBanner = featuredBanner;
        notifyDataSetChanged();
    }
}
