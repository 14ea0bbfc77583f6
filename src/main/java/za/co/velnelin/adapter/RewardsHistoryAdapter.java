/*
 * Shows a reward history list in a RecyclerView, one row per RewardItem. Each bind first scales in
 * any row beyond the furthest position seen so far, then fills the row: a positive debit value
 * gets a line icon and redeem colors, a positive credit value a plus icon and the action bar
 * color, and the points are written in groups of three digits with the points label. Tapping a row
 * opens DetailActivity with the item and a statement flag. setRewardItems swaps the whole list and
 * redraws.
 */
package za.co.velnelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.ui.activity.DetailActivity;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.BezelImageView;

public class RewardsHistoryAdapter extends RecyclerView.Adapter<RewardsHistoryAdapter.RewardsHistoryViewHolder> {

    /**
     * Given at construction and used for resources, strings, Picasso and starting DetailActivity;
     * rows themselves are inflated with the parent's context.
     */
    private Context mContext;
    private ArrayList<RewardItem> mItems;
    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates on its first
     * bind.
     */
    private int mLastPosition = -1;

    public RewardsHistoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RewardsHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_wallet_information, parent, false);
        return new RewardsHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RewardsHistoryViewHolder holder, int position) {
        // getItemCount is 0 for a null list; this check keeps a bind from reading a list that is
        // null.
        if (mItems != null) {
            setWalletItemAnimation(holder.mContainer, position);
            bindHistoryItem(holder, mItems.get(position));
        }
    }

    private void bindHistoryItem(RewardsHistoryViewHolder holder, final RewardItem item) {
        if (item != null) {
            Resources res = mContext.getResources();
            // If both values are positive the credit block runs second and its icon, text and
            // colors win; if neither is, the points views keep whatever an earlier item bound to
            // this recycled holder set.
            int debitValue = item.getDrvalue();
            if (debitValue > 0) {
                Drawable d = res.getDrawable(R.drawable.ic_line);
                RewardsUtils.setCompoundDrawableSafe(holder.mPoints, d, null, null, null);
                // For example a debit of 1500 is shown as "1 500" followed by a space and the
                // points label.
                StringBuilder builder = formatRewardsPoints(debitValue);
                builder.append(" ").append(mContext.getString(R.string.label_points));
                holder.mPoints.setText(builder);
                holder.mPointsHolder.setCardBackgroundColor(res.getColor(R.color.redeem_item_background));
                holder.mStarImage.setColorFilter(res.getColor(R.color.redeem_item_background));
            }

            int creditValue = item.getCrvalue();
            if (creditValue > 0) {
                Drawable d = res.getDrawable(R.drawable.ic_plus_sign);
                RewardsUtils.setCompoundDrawableSafe(holder.mPoints, d, null, null, null);
                StringBuilder builder = formatRewardsPoints(creditValue);
                builder.append(" ").append(mContext.getString(R.string.label_points));
                holder.mPoints.setText(builder);
                holder.mPointsHolder.setCardBackgroundColor(res.getColor(R.color.fake_action_bar));
                holder.mStarImage.setColorFilter(res.getColor(R.color.fake_action_bar));
            }

            holder.mWalletName.setText(item.getText());
            holder.mHours.setText(item.getTimestamp());
            String imageSource = item.getImage();
            Picasso.with(mContext).load(imageSource).into(holder.mDetailImageView);
            holder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Carries the same item bundle keys the other adapters use, plus a statement
                    // flag set to true.
                    final Intent i = new Intent(mContext, DetailActivity.class);
                    final Bundle rewardItemBundle = new Bundle();
                    rewardItemBundle.putParcelable("ARG_REWARD_ITEM", item);
                    i.putExtra("arg_action_bundle", rewardItemBundle);
                    i.putExtra("statement", true);
                    mContext.startActivity(i);
                }
            });
        }
    }

    // Groups the digits in threes, separated by spaces.
    private StringBuilder formatRewardsPoints(int points) {
        // The digits are walked from the right so that grouping starts at the ones place, e.g.
        // 1234567 becomes "1 234 567" and 123456 becomes "123 456". A negative number keeps its
        // '-' sign inside the grouping.
        StringBuilder builder = new StringBuilder();
        char data[] = String.valueOf(points).toCharArray();
        int count = 0;
        for (int i = data.length - 1; i >= 0; i--) {
            builder.insert(0, data[i]);
            count++;
            // The i > 0 check stops a space before the leftmost digit: for 123456 a space goes in
            // after the group 456, but not after 123, because that group ends at i == 0.
            if (count == 3 && i > 0) {
                count = 0;
                builder.insert(0, " ");
            }
        }
        return builder;
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Keeps the given list reference as is; mLastPosition is not reset here.
     */
    public void setRewardItems(ArrayList<RewardItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    private void setWalletItemAnimation(View viewToAnimate, int position) {
        // Scrolling back up rebinds lower positions without animating them, and since
        // mLastPosition survives new data, only rows past the earlier maximum animate after
        // setRewardItems.
        if (position > mLastPosition) {
            RewardAnimationUtils.setScaleInAnimation(viewToAnimate);
            mLastPosition = position;
        }
    }

    /**
     * Looks up the row's child views once per inflated row so that each bind reuses them.
     */
    static class RewardsHistoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mContainer;
        TextView mActionConfirmation;
        BezelImageView mDetailImageView;
        TextView mHours;
        TextView mPoints;
        TextView mWalletName;
        CardView mPointsHolder;
        ImageView mStarImage;

        public RewardsHistoryViewHolder(View itemView) {
            super(itemView);

            mDetailImageView = (BezelImageView) itemView.findViewById(R.id.wallet_image);
            mActionConfirmation = (TextView) itemView.findViewById(R.id.action_confirmation);
            mHours = (TextView) itemView.findViewById(R.id.wallet_hours);
            mPoints = (TextView) itemView.findViewById(R.id.wallet_item_points);
            mWalletName = (TextView) itemView.findViewById(R.id.wallet_item_name);
            mStarImage = (ImageView) itemView.findViewById(R.id.wallet_star_image);
            mPointsHolder = (CardView) itemView.findViewById(R.id.points_holder);
            mContainer = (LinearLayout) itemView.findViewById(R.id.reward_history);
        }
    }
}
