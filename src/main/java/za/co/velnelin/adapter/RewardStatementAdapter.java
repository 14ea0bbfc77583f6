/*
 * Binds reward statement entries into list rows, showing each entry's name, timestamp and
 * Picasso-loaded image, plus a points amount. The amount takes a debit or a credit icon and colour
 * depending on which value is positive, and its digits are grouped by formatRewardsPoints. Rows
 * are recycled through a ViewHolder kept in each row view's tag.
 */
package za.co.velnelin.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.BezelImageView;

public class RewardStatementAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before setRewardItems is called. It may later be set to null,
     * which getCount and getItem treat as having no items.
     */
    private ArrayList<RewardItem> mItems = new ArrayList<>();

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Stores the given list itself and asks the list to redraw. Later changes to that list appear
     * only after another notifyDataSetChanged.
     */
    public void setRewardItems(ArrayList<RewardItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public RewardItem getItem(int position) {
        return mItems != null ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        RewardItem item = getItem(position);
        ViewHolder holder;
        // A fresh row inflates the layout once and caches its child views in a holder on the tag.
        // A recycled row reads the holder back and skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallet_information, parent, false);
            holder.mDetailImageView = (BezelImageView) convertView.findViewById(R.id.wallet_image);
            holder.mActionConfirmation = (TextView) convertView.findViewById(R.id.action_confirmation);
            holder.mHours = (TextView) convertView.findViewById(R.id.wallet_hours);
            holder.mPoints = (TextView) convertView.findViewById(R.id.wallet_item_points);
            holder.mWalletName = (TextView) convertView.findViewById(R.id.wallet_item_name);
            holder.mStarImage = (ImageView) convertView.findViewById(R.id.wallet_star_image);
            holder.mPointsHolder = (CardView) convertView.findViewById(R.id.points_holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            Resources res = parent.getResources();

            int debitValue = item.getDrvalue();
            // A positive debit gets the line icon, and the redeem background colour on both the
            // card and the star.
            if (debitValue > 0) {
                Drawable d = res.getDrawable(R.drawable.ic_line);
                RewardsUtils.setCompoundDrawableSafe(holder.mPoints, d, null, null, null);
                StringBuilder builder = formatRewardsPoints(debitValue);
                // Example: a debit of 12500 shows as "12 500" followed by the points label.
                holder.mPoints.setText(builder.toString() + " " + parent.getContext().getString(R.string.label_points));
                holder.mPointsHolder.setCardBackgroundColor(res.getColor(R.color.redeem_item_background));
                holder.mStarImage.setColorFilter(res.getColor(R.color.redeem_item_background));
            }

            // Credit styling runs after debit styling, so when both values are positive the credit
            // icon, amount and colour are what remain.
            int creditValue = item.getCrvalue();
            if (creditValue > 0) {
                Drawable d = res.getDrawable(R.drawable.ic_plus_sign);
                RewardsUtils.setCompoundDrawableSafe(holder.mPoints, d, null, null, null);
                StringBuilder builder = formatRewardsPoints(creditValue);
                holder.mPoints.setText(builder.toString() + " " + parent.getContext().getString(R.string.label_points));
                holder.mPointsHolder.setCardBackgroundColor(res.getColor(R.color.fake_action_bar));
                holder.mStarImage.setColorFilter(res.getColor(R.color.fake_action_bar));
            }
            holder.mWalletName.setText(item.getText());
            holder.mHours.setText(item.getTimestamp());

            String imageSource = item.getImage();
            // The image loads asynchronously into the recycled image view, and Picasso replaces
            // any earlier request still pending for that view.
            Picasso.with(parent.getContext()).load(imageSource).into(holder.mDetailImageView);
        }
        return convertView;
    }

    /**
     * Groups digits in threes from the right with spaces, e.g. 1234567 becomes "1 234 567". Walks
     * the digits backwards and prepends each one, inserting a space after every third but the
     * first digit: 123456 gives "123 456". A negative value counts the minus sign as a digit.
     */
    private StringBuilder formatRewardsPoints(int points) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        char[] chars = String.valueOf(points).toCharArray();
        // Trace for 1234: the loop prepends 4, 3 and 2 to give "234"; count reaches 3 with i = 1,
        // so a space is added; then 1 gives "1 234". The i > 0 check keeps "123" free of a leading
        // space.
        for (int i = chars.length - 1; i >= 0; i--) {
            builder.insert(0, chars[i]);
            count++;
            if (count == 3 && i > 0) {
                count = 0;
                builder.insert(0, " ");
            }
        }
        return builder;
    }

    /**
     * One row's child views, cached so that rebinding a recycled row needs no findViewById calls.
     */
    static class ViewHolder {
        TextView mActionConfirmation;
        BezelImageView mDetailImageView;
        TextView mHours;
        TextView mPoints;
        TextView mWalletName;
        ImageView mStarImage;
        CardView mPointsHolder;
    }
}
