/*
 * Feeds a RecyclerView with a member's voucher wallet in one of two modes, chosen once at
 * construction. In the active mode the list opens with a profile header row and a title row, then
 * one row per voucher, so adapter position p shows voucher p - 2. In the used mode every row is a
 * voucher and positions map one to one. getItemViewType, getItemCount and onBindViewHolder must
 * all apply the same offset, and view types travel through RecyclerView as ordinals of a private
 * enum. Tapping a voucher's action card opens DetailActivity with that voucher.
 */
package za.co.velnelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.WalletRewardItem;
import za.co.velnelin.ui.activity.DetailActivity;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.view.BezelImageView;
import za.co.velnelin.view.FontsRewardTextView;

public class RewardsWalletAdapter extends RecyclerView.Adapter<RewardsWalletAdapter.WalletViewHolder> {

    /**
     * Family name passed to Typeface.create to build the bold face for active vouchers that have
     * not been viewed yet.
     */
    public static final String SANS_SERIF = "sans-serif";
    /**
     * Vouchers backing the rows. While it is null, getItemCount reports zero in both modes, so not
     * even the header row appears.
     */
    private ArrayList<WalletRewardItem> mVoucherItems;
    /**
     * Set only in the constructor. True drops the header and title rows and shows every voucher as
     * redeemed and expired.
     */
    private boolean mIsUsedVoucher;
    private Context mContext;
    /**
     * Highest adapter position animated so far; starting at -1 lets position 0 animate. Nothing
     * here lowers it, so rows scrolled back into view, or rebound after setVoucherData, do not
     * animate again.
     */
    private int mLastPosition = -1;
    /**
     * Profile shown in the header row. While it is null the header binds nothing and keeps its
     * layout defaults.
     */
    private MemberDataWrapper mMemberData;


    /**
     * RecyclerView receives the ordinals of these constants as view types, so their declaration
     * order fixes the numbers: header 0, title 1, items 2.
     */
    private enum WALLET_VIEW_TYPE {
        TYPE_HEADER, TYPE_TITLE, TYPE_ITEMS
    }

    /**
     * The context is kept for resources, Picasso loads and for starting DetailActivity from
     * voucher clicks.
     */
    public RewardsWalletAdapter(boolean isUsedVoucher, Context context) {
        mIsUsedVoucher = isUsedVoucher;
        mContext = context;
    }

    /**
     * Holds the given list itself rather than a copy, then redraws every row, because the row
     * count depends on the list's size.
     */
    public void setVoucherData(ArrayList<WalletRewardItem> items) {
        this.mVoucherItems = items;
        notifyDataSetChanged();
    }

    /**
     * Redraws the rows so the header shows the new member data.
     */
    public void setMemberData(MemberDataWrapper data) {
        mMemberData = data;
        notifyDataSetChanged();
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        WalletViewHolder viewHolder = null;
        final Context context = viewGroup.getContext();
        // Turns the ordinal from getItemViewType back into the enum. A value outside 0 to 2 would
        // throw ArrayIndexOutOfBoundsException.
        WALLET_VIEW_TYPE type = WALLET_VIEW_TYPE.values()[viewType];

        switch (type) {
            case TYPE_HEADER:
                View headerView = LayoutInflater.from(context).inflate(R.layout.list_header_profile, viewGroup,
                        false);
                viewHolder = new WalletHeaderViewHolder(headerView);
                break;

            case TYPE_TITLE:
                View titleView = LayoutInflater.from(context).inflate(R.layout.include_wallet_title, viewGroup, false);
                viewHolder = new WalletHeaderTitleViewHolder(titleView);
                break;

            case TYPE_ITEMS:
                View voucherView = LayoutInflater.from(context).inflate(R.layout.voucher_item, viewGroup,
                        false);
                viewHolder = new WalletItemViewHolder(voucherView);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WalletViewHolder viewHolder, int position) {
        // Derives the row kind from the position again rather than from the holder, so each cast
        // below relies on getItemViewType returning the same type that was used to create this
        // holder.
        WALLET_VIEW_TYPE type = WALLET_VIEW_TYPE.values()[getItemViewType(position)];
        // Title rows match no case, so nothing is bound for them.
        switch (type) {
            case TYPE_HEADER:
                WalletHeaderViewHolder headerHolder = (WalletHeaderViewHolder) viewHolder;
                if (mMemberData != null) {
                    String profileImage = mMemberData.getImageUrl();
                    // A null or empty URL shows the bundled default image instead of starting a
                    // Picasso load.
                    if (profileImage != null && !TextUtils.isEmpty(profileImage)) {
                        Picasso.with(mContext).load(profileImage).into(headerHolder.mProfile);
                    } else {
                        headerHolder.mProfile.setImageResource(R.drawable.person_image_empty);
                    }

                    String coverImage = mMemberData.getBackground();
                    if (coverImage != null && !TextUtils.isEmpty(coverImage)) {
                        Picasso.with(mContext).load(coverImage).into(headerHolder.mWalletCoverImage);
                    } else {
                        headerHolder.mWalletCoverImage.setImageResource(R.drawable.default_nav_background);
                    }

                    // Burn, earn and balance totals are shown as plain numbers through
                    // String.valueOf, with no grouping or units.
                    headerHolder.mProfileBurnPoints.setText(String.valueOf(mMemberData.getTotalBurn()));
                    headerHolder.mProfileEarnPoints.setText(String.valueOf(mMemberData.getTotalEarn()));
                    headerHolder.mAvailablePoints.setText(String.valueOf(mMemberData.getRewardBalance()));

                    headerHolder.mEarnStar.setColorFilter(mContext.getResources().getColor(R.color.fake_action_bar));
                    headerHolder.mBurnStar.setColorFilter(mContext.getResources().getColor(R.color.redeem_item_background));
                    headerHolder.mAvailableStar.setColorFilter(mContext.getResources().getColor(R.color.total_points_available));

                    headerHolder.mUserEmail.setText(mMemberData.getEmail());

                    // First name, one space, then surname. StringBuffer.append writes a null part
                    // as the text "null".
                    StringBuffer nameBuffer = new StringBuffer();
                    nameBuffer.append(mMemberData.getFirstName()).append(" ").append(mMemberData.getSurname());
                    headerHolder.mUserName.setText(nameBuffer);
                }
                break;
            case TYPE_ITEMS:
                final WalletItemViewHolder itemViewHolder = (WalletItemViewHolder) viewHolder;
                // The full adapter position is checked for animation, which in active mode
                // includes the two leading rows.
                setWalletItemAnimation(itemViewHolder.walletItemContainer, position);
                // In active mode, position 4 binds voucher index 2 because the header and title
                // take positions 0 and 1; in used mode, position 4 binds index 4.
                if (!mIsUsedVoucher) {
                    final WalletRewardItem item = mVoucherItems.get(position - 2);
                    bindWalletItem(item, itemViewHolder);
                } else {
                    final WalletRewardItem item = mVoucherItems.get(position);
                    bindWalletItem(item, itemViewHolder);
                }
        }
    }

    /**
     * Fills one voucher row. The click listener at the end is installed on every call, even when
     * item is null, so a recycled row does not keep the previous voucher's listener.
     */
    private void bindWalletItem(final WalletRewardItem item, final WalletItemViewHolder viewHolder) {
        Resources res = mContext.getResources();
        if (item != null) {
            viewHolder.voucherName.setText(item.getText());
            Picasso.with(mContext).load(item.getImage())
                    .placeholder(R.drawable.reward_placeholder).into(viewHolder.voucherImage);

            // The expiry line is the prefix string, the raw expiry value and a full stop. In used
            // mode it is overwritten further down with the expired label.
            StringBuffer dateBuffer = new StringBuffer();
            dateBuffer.append(mContext.getString(R.string.label_voucher_pre_fix)).
                    append(item.getExpiry()).append(".");
            viewHolder.voucherExpiryDate.setText(dateBuffer);
            viewHolder.voucherStar.setColorFilter(res.getColor(R.color.redeem_item_background));
            // The star is tinted but then hidden on every voucher row.
            viewHolder.voucherStar.setVisibility(View.GONE);

            // Active vouchers are styled by getViewed(). A value of 0 gives a bold, flagged row;
            // any other value resets the typefaces to default and uses a different colour pair for
            // the card and the background.
            if (!mIsUsedVoucher) {
                //Check if voucher has been viewed
                if (item.getViewed() == 0) {
                    viewHolder.viewingFlag.setVisibility(View.VISIBLE);
                    Typeface tf = Typeface.create(SANS_SERIF, Typeface.BOLD);
                    viewHolder.voucherName.setTypeface(tf);
                    viewHolder.redeemText.setTypeface(tf);

                    //Display button appropriate text
                    String itemText = item.getHeader();
                    // When the header text is null or empty, redeemText shows the layout's label.
                    if (itemText != null && !TextUtils.isEmpty(itemText)) {
                        viewHolder.redeemText.setText(itemText);
                    } else {
                        viewHolder.redeemText.setText(R.string.label_view_voucher);
                    }

                    viewHolder.voucherExpiryDate.setTypeface(tf);
                    viewHolder.voucherRedeem.setCardBackgroundColor(res.
                            getColor(R.color.fake_action_bar));

                    viewHolder.walletItemContainer.setBackgroundColor(res.getColor(R.color.main_background));
                } else {
                    viewHolder.viewingFlag.setVisibility(View.GONE);
                    // Passing null resets the default typeface, which clears the bold face a
                    // recycled row may carry from an unviewed voucher.
                    viewHolder.voucherName.setTypeface(null);
                    viewHolder.redeemText.setTypeface(null);
                    viewHolder.voucherExpiryDate.setTypeface(null);

                    //Display button appropriate text
                    String itemText = item.getHeader();
                    if (itemText != null && !TextUtils.isEmpty(itemText)) {
                        viewHolder.redeemText.setText(itemText);
                    } else {
                        viewHolder.redeemText.setText(R.string.label_view_voucher);
                    }

                    viewHolder.voucherRedeem.setCardBackgroundColor(res.getColor(R.color.viewing_flag));
                    viewHolder.walletItemContainer.setBackgroundColor(res.getColor(R.color.wallet_item_unviewed_bg));
                }
            } else {
                // Used vouchers replace the header text and expiry date with the redeemed and
                // expired labels, and their action card is disabled.
                viewHolder.voucherRedeem.setCardBackgroundColor(res.
                        getColor(R.color.fake_action_bar));
                viewHolder.viewingFlag.setVisibility(View.GONE);
                viewHolder.redeemText.setText(mContext.getString(R.string.label_voucher_redeemed));
                viewHolder.voucherRedeem.setEnabled(false);
                viewHolder.voucherExpiryDate.setText(mContext.getString(R.string.label_voucher_expired));
            }
        }

        // The detail screen receives the voucher, converted with toRewardItem, under
        // ARG_REWARD_ITEM in a bundle, together with wallet set to true. With a null item the
        // activity still starts, but with no extras.
        viewHolder.voucherRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                Intent detailIntent = new Intent();
                detailIntent.setClass(mContext, DetailActivity.class);

                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ARG_REWARD_ITEM", item.toRewardItem());
                    detailIntent.putExtra("arg_action_bundle", bundle);
                    detailIntent.putExtra("wallet", true);
                }
                mContext.startActivity(detailIntent);
            }
        });
    }

    /**
     * Animates only when position is greater than every position animated before. For example,
     * after positions 0 to 5 have shown, scrolling back to 3 does not animate, but reaching 6
     * does.
     */
    private void setWalletItemAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > mLastPosition) {
            RewardAnimationUtils.setScaleInAnimation(viewToAnimate);
            mLastPosition = position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // In used mode every position is a voucher row. Otherwise positions 0 and 1 are the header
        // and title, and any later position is a voucher.
        if (mIsUsedVoucher) {
            viewType = WALLET_VIEW_TYPE.TYPE_ITEMS.ordinal();
        } else {
            switch (position) {
                case 0:
                    viewType = WALLET_VIEW_TYPE.TYPE_HEADER.ordinal();
                    break;
                case 1:
                    viewType = WALLET_VIEW_TYPE.TYPE_TITLE.ordinal();
                    break;
                default:
                    viewType = WALLET_VIEW_TYPE.TYPE_ITEMS.ordinal();
            }
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // Active mode adds two for the header and title, so three vouchers give five rows. A null
        // list gives zero in both modes.
        int itemCount = 0;
        if (mIsUsedVoucher) {
            if (mVoucherItems != null) {
                itemCount = mVoucherItems.size();
            }
        } else {
            if (mVoucherItems != null) {
                itemCount = mVoucherItems.size() + 2;
            }
        }

        return itemCount;
    }

    /**
     * Shared base type, so one adapter can return header, title and voucher holders. It adds
     * nothing to RecyclerView.ViewHolder.
     */
    static class WalletViewHolder extends RecyclerView.ViewHolder {
        public WalletViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each voucher-row view once, when the holder is created, so binding does not search
     * the view tree again.
     */
    static class WalletItemViewHolder extends WalletViewHolder {
        ImageView voucherStar;
        FontsRewardTextView voucherExpiryDate;
        ImageView voucherImage;
        TextView voucherName;
        CardView voucherRedeem;
        TextView redeemText;
        View viewingFlag;
        RelativeLayout walletItemContainer;


        public WalletItemViewHolder(View itemView) {
            super(itemView);
            voucherStar = (ImageView)itemView.findViewById(R.id.active_voucher_star);
            voucherExpiryDate = (FontsRewardTextView) itemView.findViewById(R.id.voucher_expiry_date);
            voucherImage = (ImageView)itemView.findViewById(R.id.voucher_image);
            voucherName = (TextView)itemView.findViewById(R.id.voucher_name);
            voucherRedeem = (CardView)itemView.findViewById(R.id.voucher_action);
            viewingFlag = itemView.findViewById(R.id.viewing_flag);
            redeemText = (TextView)itemView.findViewById(R.id.redeem_text);
            walletItemContainer = (RelativeLayout)itemView.findViewById(R.id.wallet_item_container);

        }
    }

    /**
     * Holds the profile image, cover image, points texts, star icons, name and email from the
     * profile header layout.
     */
    static class WalletHeaderViewHolder extends WalletViewHolder {
        BezelImageView mProfile;
        TextView mProfileEarnPoints;
        TextView mProfileBurnPoints;
        ImageView mAvailableStar;
        ImageView mEarnStar;
        ImageView mBurnStar;
        TextView mAvailablePoints;
        TextView mUserName;
        TextView mUserEmail;
        ImageView mWalletCoverImage;

        public WalletHeaderViewHolder(View headerView) {
            super(headerView);
            mProfile = (BezelImageView)headerView.findViewById(R.id.my_profile_image);
            mProfileEarnPoints = (TextView)headerView.findViewById(R.id.earned_points);
            mProfileBurnPoints = (TextView)headerView.findViewById(R.id.burned_points);
            mAvailableStar = (ImageView)headerView.findViewById(R.id.points_available_image);
            mEarnStar = (ImageView)headerView.findViewById(R.id.device_star_image);
            mBurnStar = (ImageView)headerView.findViewById(R.id.points_burned_image);
            mAvailablePoints = (TextView)headerView.findViewById(R.id.points_available);
            mUserName = (TextView)headerView.findViewById(R.id.profile_name);
            mUserEmail = (TextView)headerView.findViewById(R.id.profile_email);
            mWalletCoverImage = (ImageView)headerView.findViewById(R.id.cover_wallet_image);
        }
    }

    /**
     * Holder for the title row, which is never bound with data.
     */
    static class WalletHeaderTitleViewHolder extends WalletViewHolder {
        public WalletHeaderTitleViewHolder(View titleView) {
            super(titleView);
        }
    }
}
