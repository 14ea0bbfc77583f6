/*
 * Builds a rewards list for a RecyclerView: an optional featured banner row at position 0 followed
 * by one reward tile per dial item. The banner row gets a fresh looping pager adapter on each
 * bind. Each tile shows its points in groups of three digits, earn or redeem styling chosen by the
 * constructor flags and, on the home list, by the item's function text, an overlay, and a tag for
 * a header, an allocation or the time left before expiry. Tapping a tile opens DetailActivity with
 * the item and earn and burn flags, and the two setters replace their lists and redraw.
 */
package za.co.velnelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.AutoAdvancePager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

import za.co.velnelin.R;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.ui.activity.DetailActivity;
import za.co.velnelin.view.TitleStrip;

public class RewardsRecycleViewAdapter extends RecyclerView.Adapter<RewardsRecycleViewAdapter.ViewHolderRewards> {

    private Context mContext;
    /**
     * Starting value of the burn flag sent on tap; bindRewardViewData forces it true for non-earn
     * lists and false for home items whose function matches the earn label.
     */
    private boolean mIsBurn;
    /**
     * Turns on per-item styling from each item's function text.
     */
    private boolean mIsHome;
    /**
     * Chooses earn styling for every tile and is sent as the "earn" extra.
     */
    private boolean mIsEarn;
    /**
     * Handed by reference to each new banner pager adapter.
     */
    private ArrayList<RewardItem> mFeaturedBannerItems;
    private List<RewardItem> mDialItems;

    /**
     * The flags are fixed for the adapter's life; note the argument order is home, earn, burn.
     */
    public RewardsRecycleViewAdapter(boolean isHome, boolean isEarn, boolean isBurn, Context context) {
        this.mIsEarn = isEarn;
        this.mIsBurn = isBurn;
        this.mIsHome = isHome;
        this.mContext = context;
    }

    @Override
    public ViewHolderRewards onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderRewards holder = null;
        View v;
        Context context = parent.getContext();
        // viewType is an enum ordinal produced by getItemViewType, so it indexes
        // VIEW_TYPES.values() directly.
        VIEW_TYPES type = VIEW_TYPES.values()[viewType];
        switch (type) {
            case FEATURED_BANNER_ITEM:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.include_rewards_featured_banner, parent, false);
                holder = new ViewHolderFeaturedBanner(v);
                break;
            case DIALS_ITEM:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.reward_item, parent, false);
                holder = new ViewHolderDials(v);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner only when getItemCount counts the banner row.
        if (position == 0 && hasFeaturedBanner()) {
            return VIEW_TYPES.FEATURED_BANNER_ITEM.ordinal();
        }
        return VIEW_TYPES.DIALS_ITEM.ordinal();
    }

    private boolean hasFeaturedBanner() {
        return mFeaturedBannerItems != null && mFeaturedBannerItems.size() > 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolderRewards holder, int position) {
        VIEW_TYPES type = VIEW_TYPES.values()[getItemViewType(position)];
        switch (type) {
            case FEATURED_BANNER_ITEM:
                final ViewHolderFeaturedBanner featureHolder = (ViewHolderFeaturedBanner) holder;
                // A new pager adapter is made on every bind of the banner row, sharing this
                // adapter's banner list.
                RewardsFeaturedBannerAdapter adapter = new RewardsFeaturedBannerAdapter();
                adapter.setFeaturedBanner(mFeaturedBannerItems);
                AutoAdvancePager pager = featureHolder.mViewPager;
                pager.setAdapter(adapter);
                TitleStrip pagerIndicator = featureHolder.mPagerIndicator;
                pagerIndicator.setViewPager(pager);
                pagerIndicator.notifyDataSetChanged();
                // Starts in the middle of the looping page range, page 1500 for a non-empty list,
                // so the user can swipe either way at once.
                pager.setCurrentItem(adapter.getMiddle());
                // A single banner needs no indicator; two or more show it, and the pager is made
                // non-focusable.
                if (mFeaturedBannerItems != null && mFeaturedBannerItems.size() == 1) {
                    pager.setVisibility(View.VISIBLE);
                    pagerIndicator.setVisibility(View.GONE);
                } else if (mFeaturedBannerItems != null && mFeaturedBannerItems.size() == 0) {
                    pager.setVisibility(View.GONE);
                    pagerIndicator.setVisibility(View.GONE);
                } else {
                    pagerIndicator.setVisibility(View.VISIBLE);
                    pager.setVisibility(View.VISIBLE);
                    pager.setFocusable(false);
                }
                break;
            case DIALS_ITEM:
                ViewHolderDials holderDials = (ViewHolderDials) holder;
                if (mDialItems != null) {
                    // Offset by one when position 0 holds the banner.
                    final RewardItem item = mDialItems.get(hasFeaturedBanner() ? position - 1 : position);
                    bindRewardViewData(item, holderDials);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the dial list and redraws every row, so the banner row is rebuilt as well.
     */
    public void setRewardsDialItems(List<RewardItem> itemSet) {
        mDialItems = itemSet;
        notifyDataSetChanged();
    }

    public void setRewardsFeaturedBannerItems(ArrayList<RewardItem> itemSet) {
        mFeaturedBannerItems = itemSet;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 2 banner items and 5 dial items give 6 rows, position 0 the banner and
        // positions 1 to 5 showing dial items 0 to 4. With banner items but a null dial list the
        // count is 0, so the banner is not shown either.
        int count = 0;
        if (mFeaturedBannerItems != null && mFeaturedBannerItems.size() > 0) {
            if (mDialItems != null) {
                count = mDialItems.size() + 1; // +1 for the featuredbanner item
            }
        } else {
            if (mDialItems != null) {
                count = mDialItems.size();
            }
        }
        return count;
    }

    public void bindRewardViewData(final RewardItem item, ViewHolderDials holderDials) {
        if (item != null) {

            // Group the digits in threes, separated by spaces.
            StringBuilder builder = new StringBuilder();
            // The value is read as text and its characters are grouped from the right, e.g.
            // "123456" builds " 123 456".
            char data[] = item.getValue().toCharArray();
            int count = 0;
            for (int i = data.length - 1; i >= 0; i--) {
                builder.insert(0, data[i]);
                count++;
                if (count == 3) {
                    count = 0;
                    builder.insert(0, " ");
                }
            }
            // trim drops the leading space added when the length is a multiple of three, so
            // "123456" shows as "123 456".
            holderDials.mRewardPoints.setText(builder.toString().trim());
            holderDials.mRewardName.setText(item.getText());

            // Non-earn lists are styled as redemptions and their items are sent as burn items.
            boolean isBurn = mIsBurn;
            if (this.mIsEarn) {
                holderDials.mRedeemItemContainer.setBackgroundColor(mContext.getResources().getColor(R.color.fake_action_bar));
                holderDials.mRewardType.setImageResource(R.drawable.ic_plus_sign);
            } else {
                holderDials.mRedeemItemContainer.setBackgroundColor(mContext.getResources().getColor(R.color.redeem_item_background));
                holderDials.mRewardType.setImageResource(R.drawable.ic_line);
                isBurn = true;
            }

            // On the home list the item's function is compared case-insensitively with the earn,
            // burn and info labels and the matching styling overrides the list-level one; a
            // function matching none keeps it.
            if (mIsHome) {
                if (mContext.getString(R.string.label_earn_type).equalsIgnoreCase(item.getFunction())) {
                    holderDials.mRedeemItemContainer.setBackgroundColor(mContext.getResources().getColor(R.color.fake_action_bar));
                    holderDials.mRewardType.setImageResource(R.drawable.ic_plus_sign);
                    holderDials.mRewardPoints.setTextColor(mContext.getResources().getColor(R.color.white));
                    // Only the earn label clears the burn flag; a burn label leaves it as set
                    // above, which is already true unless the list is an earn list.
                    isBurn = false;
                } else if (mContext.getString(R.string.label_burn).equalsIgnoreCase(item.getFunction())) {
                    holderDials.mRedeemItemContainer.setBackgroundColor(mContext.getResources().getColor(R.color.redeem_item_background));
                    holderDials.mRewardType.setImageResource(R.drawable.ic_line);
                    holderDials.mRewardPoints.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (mContext.getString(R.string.label_info).equalsIgnoreCase(item.getFunction())) {
                    holderDials.mRedeemItemContainer.setBackgroundColor(mContext.getResources().getColor(R.color.divider_colour));
                    // Resource id 0 removes the icon, and the points text is replaced by the info
                    // label.
                    holderDials.mRewardType.setImageResource(0);
                    holderDials.mRewardPoints.setText(mContext.getString(R.string.label_info));
                    holderDials.mRewardPoints.setTextColor(mContext.getResources().getColor(R.color.profile_detail_color));
                }

            }

            Picasso.with(mContext)
                    .load(item.getImage())
                    .placeholder(R.drawable.reward_placeholder)
                    .into(holderDials.mRewardImage);

            // The listener needs an effectively final copy of the flag as it stands after the
            // styling above.
            final boolean burn = isBurn;
            holderDials.mRewardItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent i = new Intent();
                    i.setClass(mContext, DetailActivity.class);
                    final Bundle rewardItemBundle = new Bundle();
                    rewardItemBundle.putParcelable("ARG_REWARD_ITEM", item);
                    i.putExtra("earn", mIsEarn);
                    i.putExtra("burn", burn);
                    i.putExtra("arg_action_bundle", rewardItemBundle);
                    mContext.startActivity(i);
                }
            });

            // Only an overlay value of exactly 1 shows the overlay; any other value hides it.
            if (item.getOverlay() == 1) {
                holderDials.mOverlay.setVisibility(View.VISIBLE);
            } else {
                holderDials.mOverlay.setVisibility(View.GONE);
            }

            // A positive type shows the item header as the tag, with tag_type_1_color for type 1
            // and tag_type_2_color for any larger type; otherwise the allocation and then the
            // expiry decide.
            if (item.getType() > 0) {
                holderDials.mExpiresInTextView.setVisibility(View.VISIBLE);
                holderDials.mExpiresInTextView.setText(item.getHeader());
                if (item.getType() == 1) {
                    holderDials.mExpiresInTextView.setBackgroundColor(mContext.getResources().getColor(R.color.tag_type_1_color));
                } else holderDials.mExpiresInTextView.setBackgroundColor(mContext.getResources().getColor(R.color.tag_type_2_color));

            } else {
                if (item.getAllocated() > 0) {
                    holderDials.mExpiresInTextView.setVisibility(View.VISIBLE);
                    holderDials.mExpiresInTextView.setBackgroundColor(mContext.getResources().getColor(R.color.tag_color));
                    // Above 50 the label_expires_in text is used and from 1 to 50 the
                    // label_expires_in_only text, each formatted with the allocated count.
                    if (item.getAllocated() > 50)
                        holderDials.mExpiresInTextView.setText(String.format(mContext.getResources().getString(R.string.label_expires_in), item.getAllocated()));
                    else
                        holderDials.mExpiresInTextView.setText(String.format(mContext.getResources().getString(R.string.label_expires_in_only), item.getAllocated()));
                } else {
                    // An expiry that is null or already past hides the tag.
                    if (item.getExpiry() != null && item.getExpiry().isAfterNow()) {
                        holderDials.mExpiresInTextView.setVisibility(View.VISIBLE);
                        holderDials.mExpiresInTextView.setBackgroundColor(mContext.getResources().getColor(R.color.tag_color));
                        DateTime now = DateTime.now();
                        // Each unit is truncated to whole values: 90 minutes away gives 0 days, so
                        // it falls back to 1 hour; 30 minutes gives 0 hours and shows 30 minutes.
                        // Each plural label is picked for the same count that is shown.
                        Minutes minutes = Minutes.minutesBetween(now, item.getExpiry());
                        int timePeriod = minutes.toStandardDays().getDays();
                        String timeLabel = mContext.getResources().getQuantityString(R.plurals.label_days_short, timePeriod);
                        if (timePeriod < 1) {
                            timePeriod = minutes.toStandardHours().getHours();
                            timeLabel = mContext.getResources().getQuantityString(R.plurals.label_hours_short, timePeriod);
                            if (timePeriod < 1) {
                                timePeriod = minutes.getMinutes();
                                timeLabel = mContext.getResources().getQuantityString(R.plurals.label_minutes_short, timePeriod);
                            }
                        }
                        // The format gets the count and its unit label.
                        holderDials.mExpiresInTextView.setText(String.format(mContext.getResources().getString(R.string.label_offer_expires_in_time), timePeriod, timeLabel));
                    } else {
                        holderDials.mExpiresInTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Base holder shared by both row types; it keeps the row's root view.
     */
    public static class ViewHolderRewards extends RecyclerView.ViewHolder {
        View rewardView;

        public ViewHolderRewards(View v) {
            super(v);
            rewardView = v;
        }
    }

    /**
     * Child views of one reward tile, looked up once when the tile is inflated.
     */
    public static class ViewHolderDials extends ViewHolderRewards {
        ImageView mRewardType;
        TextView mRewardPoints;
        TextView mRewardName;
        ImageView mRewardImage;
        View mRedeemItemContainer;
        TextView mExpiresInTextView;
        FrameLayout mRewardItem;
        View mOverlay;

        public ViewHolderDials(View itemView) {
            super(itemView);
            mRewardType = (ImageView) itemView.findViewById(R.id.redeem_type);
            mRewardPoints = (TextView) itemView.findViewById(R.id.redeem_points);
            mRewardName = (TextView) itemView.findViewById(R.id.redeem_name);
            mRewardImage = (ImageView) itemView.findViewById(R.id.redeem_image);
            mRedeemItemContainer = itemView.findViewById(R.id.redeem_item_container);
            mExpiresInTextView = (TextView) itemView.findViewById(R.id.expires_in);
            mRewardItem = (FrameLayout) itemView.findViewById(R.id.card_view_item);
            mOverlay = itemView.findViewById(R.id.item_overlay);
        }
    }

    /**
     * Pager and indicator of the banner row, looked up once when the row is inflated.
     */
    public static class ViewHolderFeaturedBanner extends ViewHolderRewards {
        AutoAdvancePager mViewPager;
        TitleStrip mPagerIndicator;

        public ViewHolderFeaturedBanner(View itemView) {
            super(itemView);
            mViewPager = (AutoAdvancePager) itemView.findViewById(R.id.viewpager_rewards);
            mPagerIndicator = (TitleStrip) itemView.findViewById(R.id.pager_indicator);
        }
    }

    /**
     * onCreateViewHolder and getItemViewType both go through the ordinals, so the constant order
     * only has to stay consistent within this class.
     */
    public enum VIEW_TYPES {FEATURED_BANNER_ITEM, DIALS_ITEM}
}
