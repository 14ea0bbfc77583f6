/*
 * Builds one reward card for a GridLayout and fills it from a RewardItem. The point value is
 * grouped in threes. Colours and the sign icon follow the earn or burn mode, and on the home
 * screen the item's function text. Picasso loads the image. A tag shows a type header, an
 * allocation count or the time until expiry. Tapping the card opens DetailActivity with the item
 * and the mode flags. The card takes a third of the grid's measured width.
 */
package za.co.velnelin.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

import za.co.velnelin.R;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.ui.activity.DetailActivity;

/**
 * GridLayout reward item to show a reward card
 */
public class GridRewardItem extends FrameLayout {

    @InjectView(R.id.redeem_type)
    ImageView mRewardType;

    @InjectView(R.id.redeem_points)
    TextView mRewardPoints;

    @InjectView(R.id.expires_in)
    TextView mExpiresInTextView;

    @InjectView(R.id.redeem_name)
    TextView mRewardName;

    @InjectView(R.id.redeem_image)
    ImageView mRewardImage;

    @InjectView(R.id.redeem_item_container)
    View mRedeemItemContainer;

    @InjectView(R.id.card_view_item)
    FrameLayout mRewardItem;

    @InjectView(R.id.item_overlay)
    View mOverlay;

    /**
     * Set true only in the non-earn branch and never cleared; it is sent to DetailActivity as the
     * burn flag.
     */
    private boolean mIsBurn;

    /**
     * Inflation must come before injection so the bound ids exist inside this frame.
     */
    public GridRewardItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.reward_item, this, true);
        ButterKnife.inject(this);
    }

    /**
     * Adds this view to the grid even when item is null, leaving it empty in that case.
     */
    public void bindRewardViewData(final RewardItem item, final boolean isEarn, boolean isHome, GridLayout grid) {


        if (item != null) {

            // Prepends digits from the right and adds a space after every third. For example,
            // "1234567" becomes "1 234 567", and "123456" becomes " 123 456", which trim turns
            // into "123 456".
            StringBuilder builder = new StringBuilder();
            char[] chars = item.getValue().toCharArray();
            int count = 0;
            for (int i = chars.length - 1; i >= 0; i--) {

                builder.insert(0, chars[i]);
                count++;

                if (count == 3) {
                    count = 0;
                    builder.insert(0, " ");
                }
            }

            mRewardPoints.setText(builder.toString().trim());
            mRewardName.setText(item.getText());

            // The earn flag sets the default colour and icon. The else branch also marks the card
            // as burn for the click handler.
            if (isEarn) {
                mRedeemItemContainer.setBackgroundColor(getResources().getColor(R.color.fake_action_bar));
                mRewardType.setImageResource(R.drawable.ic_plus_sign);
            } else {
                mRedeemItemContainer.setBackgroundColor(getResources().getColor(R.color.redeem_item_background));
                mRewardType.setImageResource(R.drawable.ic_line);
                mIsBurn = true;
            }

            // On the home screen, the item's function overrides that look, compared
            // case-insensitively against string resources. An info item clears the icon and shows
            // the info label in place of the points. A function matching none of the three keeps
            // the earn or burn look.
            if (isHome) {

                if (getContext().getString(R.string.label_earn_type).equalsIgnoreCase(item.getFunction())) {
                    mRedeemItemContainer.setBackgroundColor(getResources().getColor(R.color.fake_action_bar));
                    mRewardType.setImageResource(R.drawable.ic_plus_sign);

                } else if (getContext().getString(R.string.label_burn).equalsIgnoreCase(item.getFunction())) {
                    mRedeemItemContainer.setBackgroundColor(getResources().getColor(R.color.redeem_item_background));
                    mRewardType.setImageResource(R.drawable.ic_line);

                } else if (getContext().getString(R.string.label_info).equalsIgnoreCase(item.getFunction())) {
                    mRedeemItemContainer.setBackgroundColor(getContext().getResources().getColor(R.color.divider_colour));
                    mRewardType.setImageResource(0);
                    mRewardPoints.setText(getContext().getString(R.string.label_info));
                    mRewardPoints.setTextColor(getContext().getResources().getColor(R.color.profile_detail_color));
                }
            }

            // The placeholder shows until Picasso finishes loading the image asynchronously.
            Picasso.with(getContext())
                    .load(item.getImage())
                    .placeholder(R.drawable.reward_placeholder)
                    .into(mRewardImage);

            // The listener captures item and isEarn, and reads mIsBurn at click time.
            mRewardItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setClass(getContext(), DetailActivity.class);

                    Bundle args = new Bundle();
                    args.putParcelable("ARG_REWARD_ITEM", item);

                    i.putExtra("earn", isEarn);
                    i.putExtra("burn", mIsBurn);

                    i.putExtra("arg_action_bundle", args);

                    getContext().startActivity(i);
                }
            });

            // A third of the grid's measured width, for example 1080 px gives 360 px per card. It
            // is 0 if the grid has not been measured yet.
            int width = grid.getMeasuredWidth() / 3;
            setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)));

            // The overlay is shown only for the value 1, and any other value hides it.
            if (item.getOverlay() == 1) {
                mOverlay.setVisibility(VISIBLE);
            } else {
                mOverlay.setVisibility(GONE);
            }

            // Tag precedence is a positive type with its header, then a positive allocation, then
            // a future expiry, and otherwise the tag is hidden. Type 1 gets one colour, and every
            // other positive type gets the second.
            if (item.getType() > 0) {
                mExpiresInTextView.setVisibility(VISIBLE);
                mExpiresInTextView.setText(item.getHeader());

                if (item.getType() == 1) {
                    mExpiresInTextView.setBackgroundColor(getResources().getColor(R.color.tag_type_1_color));
                } else {
                    mExpiresInTextView.setBackgroundColor(getResources().getColor(R.color.tag_type_2_color));
                }

            } else if (item.getAllocated() > 0) {
                mExpiresInTextView.setVisibility(VISIBLE);
                mExpiresInTextView.setBackgroundColor(getResources().getColor(R.color.tag_color));

                // Counts above 50 use the plain expires-in label, and 1 to 50 use the "only"
                // label.
                if (item.getAllocated() > 50) {
                    mExpiresInTextView.setText(String.format(getResources().getString(R.string.label_expires_in), item.getAllocated()));
                } else {
                    mExpiresInTextView.setText(String.format(getResources().getString(R.string.label_expires_in_only), item.getAllocated()));
                }
            } else if (item.getExpiry() != null && item.getExpiry().isAfterNow()) {
                mExpiresInTextView.setVisibility(VISIBLE);
                mExpiresInTextView.setBackgroundColor(getResources().getColor(R.color.tag_color));

                // Shows the largest whole unit, truncated. For example, 3 days 5 hours shows 3
                // days, 90 minutes shows 1 hour, and 45 minutes shows 45 minutes.
                DateTime now = DateTime.now();
                Minutes minutes = Minutes.minutesBetween(now, item.getExpiry());

                int timePeriod = minutes.toStandardDays().getDays();
                // The plural label is picked for the same count that is shown and is re-picked
                // whenever the unit drops.
                String timeLabel = getResources().getQuantityString(R.plurals.label_days_short, timePeriod);

                if (timePeriod < 1) {

                    timePeriod = minutes.toStandardHours().getHours();
                    timeLabel = getResources().getQuantityString(R.plurals.label_hours_short, timePeriod);

                    if (timePeriod < 1) {
                        timePeriod = minutes.getMinutes();
                        timeLabel = getResources().getQuantityString(R.plurals.label_minutes_short, timePeriod);
                    }
                }

                mExpiresInTextView.setText(String.format(getResources().getString(R.string.label_offer_expires_in_time), timePeriod, timeLabel));
            } else {
                mExpiresInTextView.setVisibility(GONE);
            }
        }

        // Layout params are set only for a non-null item, so a null item's card goes in with the
        // grid's default params.
        grid.addView(this);
    }
}
