/*
 * Lists wallet vouchers in a list view in one of two modes fixed at construction. In active mode,
 * two fixed rows come first: a profile header filled from member data, then a title row. Voucher
 * positions are shifted by two to make room for them. In used mode every row is a voucher.
 * getItemViewType picks each row's kind, and getView inflates or recycles the matching layout and
 * binds it. Tapping a voucher's action card opens the detail screen with that voucher converted to
 * a reward item.
 */
package za.co.velnelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.WalletRewardItem;
import za.co.velnelin.ui.activity.DetailActivity;
import za.co.velnelin.view.BezelImageView;
import za.co.velnelin.view.FontsRewardTextView;

public class WalletAdapter extends BaseAdapter {

    /**
     * Font family used to build the bold typeface for unviewed voucher rows.
     */
    public static final String SANS_SERIF = "sans-serif";
    /**
     * Null until setVoucherData is called. While it is null, getCount is 0 in both modes, so not
     * even the header row appears.
     */
    ArrayList<WalletRewardItem> mVoucherItems;
    /**
     * Set once in the constructor. True lists used vouchers only; false adds the header and title
     * rows and the viewed or unviewed styling.
     */
    boolean mIsUsedVoucher;
    private LayoutInflater mInflater;
    /**
     * Read only when the header row binds. setMemberData does not notify the list, so new data
     * shows only at the next redraw.
     */
    private MemberDataWrapper mMemberData;

    public WalletAdapter(Context context, boolean isUsedVoucher) {
        mInflater = LayoutInflater.from(context);
        mIsUsedVoucher = isUsedVoucher;
    }

    public void setVoucherData(ArrayList<WalletRewardItem> items) {
        mVoucherItems = items;
        notifyDataSetChanged();
    }

    public void setMemberData(MemberDataWrapper data) {
        mMemberData = data;
    }

    @Override
    public int getCount() {
        int countItems = 0;
        if (mIsUsedVoucher) {
            countItems = mVoucherItems != null ? mVoucherItems.size() : 0;
        } else {
            // Two extra rows for the header and title. Three vouchers give a count of 5, and an
            // empty list still gives 2, which shows only the header and title.
            countItems = mVoucherItems != null ? mVoucherItems.size() + 2 : 0;
        }
        return countItems;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        if (mIsUsedVoucher) {
            itemViewType = WALLET_VIEW_TYPE.TYPE_ITEMS.ordinal();
        } else {
            // In active mode, position 0 is the header, position 1 is the title, and every
            // position from 2 on is a voucher.
            switch (position) {
                case 0:
                    itemViewType = WALLET_VIEW_TYPE.TYPE_HEADER.ordinal();
                    break;
                case 1:
                    itemViewType = WALLET_VIEW_TYPE.TYPE_TITLE.ordinal();
                    break;
                default:
                    itemViewType = WALLET_VIEW_TYPE.TYPE_ITEMS.ordinal();
                    break;
            }
        }

        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types let the list recycle each kind of row separately, so a recycled view
        // handed to getView always came from the same layout.
        return WALLET_VIEW_TYPE.values().length;
    }

    @Override
    public WalletRewardItem getItem(int position) {
        WalletRewardItem item = null;
        if (mIsUsedVoucher) {
            item = mVoucherItems != null ? mVoucherItems.get(position) : null;
        } else {
            // Skips the two fixed rows, so position 2 maps to the first voucher. It is only valid
            // for voucher positions, and getView calls it only for those.
            item = mVoucherItems != null ? mVoucherItems.get(position - 2) : null;
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean isEnabledItem = false;
        if (mIsUsedVoucher) {
            isEnabledItem = super.isEnabled(position);
        } else {
            // The header and title rows cannot be clicked. Voucher rows use BaseAdapter's default,
            // which is true.
            switch (position) {
                case 0:
                    isEnabledItem = false;
                    break;
                case 1:
                    isEnabledItem = false;
                    break;
                default:
                    isEnabledItem = super.isEnabled(position);
                    break;
            }
        }
        return isEnabledItem;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        final Context context = parent.getContext();
        ViewHolderHeader headerHolder;
        ViewHolder holder;
        int itemViewType = getItemViewType(position);
        // Turns the ordinal back into the enum constant, which works because getItemViewType
        // returns ordinals of WALLET_VIEW_TYPE.
        switch (WALLET_VIEW_TYPE.values()[itemViewType]) {
            case TYPE_HEADER:
                // Builds the header's holder once; a recycled header reuses the holder from its
                // tag.
                if (view == null) {
                    headerHolder = new ViewHolderHeader();
                    view = mInflater.inflate(R.layout.list_header_profile, parent, false);
                    headerHolder.mProfile = (BezelImageView) view.findViewById(R.id.my_profile_image);
                    headerHolder.mProfileEarnPoints = (TextView) view.findViewById(R.id.earned_points);
                    headerHolder.mProfileBurnPoints = (TextView) view.findViewById(R.id.burned_points);
                    headerHolder.mAvailableStar = (ImageView) view.findViewById(R.id.points_available_image);
                    headerHolder.mBurnStar = (ImageView) view.findViewById(R.id.points_burned_image);
                    headerHolder.mAvailablePoints = (TextView) view.findViewById(R.id.points_available);
                    headerHolder.mUserName = (TextView) view.findViewById(R.id.profile_name);
                    headerHolder.mUserEmail = (TextView) view.findViewById(R.id.profile_email);
                    headerHolder.mWalletCoverImage = (ImageView) view.findViewById(R.id.cover_wallet_image);
                    view.setTag(headerHolder);
                } else {
                    headerHolder = (ViewHolderHeader) view.getTag();
                }

                // With no member data the header is left as the layout or an earlier binding set
                // it.
                if (mMemberData != null) {
                    final String imageUrl = mMemberData.getImageUrl();
                    // A null or empty URL falls back to a bundled image, so a recycled header
                    // never keeps a previous member's picture. The cover image below follows the
                    // same rule.
                    if (imageUrl != null && !imageUrl.equals("")) {
                        Picasso.with(context).load(imageUrl).into(headerHolder.mProfile);
                    } else {
                        headerHolder.mProfile.setImageResource(R.drawable.person_image_empty);
                    }

                    if (mMemberData.getBackground() != null && !mMemberData.getBackground().equals("")) {
                        Picasso.with(context).load(mMemberData.getBackground()).into(headerHolder.mWalletCoverImage);
                    } else {
                        headerHolder.mWalletCoverImage.setImageResource(R.drawable.default_nav_background);
                    }

                    // Burn, earn and balance totals are shown as plain numbers, without the digit
                    // grouping used in the statement list.
                    headerHolder.mProfileBurnPoints.setText(String.valueOf(mMemberData.getTotalBurn()));
                    headerHolder.mProfileEarnPoints.setText(String.valueOf(mMemberData.getTotalEarn()));
                    headerHolder.mAvailablePoints.setText(String.valueOf(mMemberData.getRewardBalance()));
                    headerHolder.mBurnStar.setColorFilter(context.getResources().getColor(R.color.redeem_item_background));
                    headerHolder.mAvailableStar.setColorFilter(context.getResources().getColor(R.color.total_points_available));
                    headerHolder.mUserEmail.setText(mMemberData.getEmail());
                    headerHolder.mUserName.setText(mMemberData.getFirstName() + " " + mMemberData.getSurname());
                }
                break;
            case TYPE_TITLE:
                // The title row has nothing to bind; it is inflated once and then reused as it is.
                if (view == null) {
                    view = mInflater.inflate(R.layout.include_wallet_title, parent, false);
                }
                break;
            case TYPE_ITEMS:
                // Read before inflation and kept final so the click listener below can capture it.
                final WalletRewardItem voucherItem = getItem(position);
                if (view == null) {
                    holder = new ViewHolder();
                    view = mInflater.inflate(R.layout.voucher_item, parent, false);
                    holder.voucherStar = (ImageView) view.findViewById(R.id.active_voucher_star);
                    holder.voucherExpiryDate = (FontsRewardTextView) view.findViewById(R.id.voucher_expiry_date);
                    holder.voucherImage = (ImageView) view.findViewById(R.id.voucher_image);
                    holder.voucherName = (TextView) view.findViewById(R.id.voucher_name);
                    holder.voucherRedeem = (CardView) view.findViewById(R.id.voucher_action);
                    holder.viewingFlag = view.findViewById(R.id.viewing_flag);
                    holder.redeemText = (TextView) view.findViewById(R.id.redeem_text);
                    holder.walletItemContainer = (RelativeLayout) view.findViewById(R.id.wallet_item_container);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();

                }

                final Resources res = parent.getResources();

                if (voucherItem != null) {
                    holder.voucherName.setText(voucherItem.getText());
                    Picasso.with(context).load(voucherItem.getImage()).placeholder(R.drawable.reward_placeholder).into(holder.voucherImage);
                    // The expiry line is the prefix string, then the expiry value, then a full
                    // stop.
                    holder.voucherExpiryDate.setText(context.getString(R.string.label_voucher_pre_fix) + voucherItem.getExpiry() + ".");
                    holder.voucherStar.setColorFilter(res.getColor(R.color.redeem_item_background));
                    // The star is hidden in every voucher row.
                    holder.voucherStar.setVisibility(View.GONE);
                    if (!mIsUsedVoucher) {
                        // Unviewed vouchers are shown bold with the flag visible. The header text
                        // replaces the redeem label only when it is non-empty; otherwise the label
                        // is the layout's.
                        if (voucherItem.getViewed() == 0) {  // 0 == Not viewed
                            holder.viewingFlag.setVisibility(View.VISIBLE);
                            Typeface tf = Typeface.create(SANS_SERIF, Typeface.BOLD);
                            holder.voucherName.setTypeface(tf);
                            holder.redeemText.setTypeface(tf);
                            String itemText = voucherItem.getHeader();
                            if (itemText != null && !itemText.equals("")) {
                                holder.redeemText.setText(itemText);
                            } else {
                                holder.redeemText.setText(R.string.label_view_voucher);
                            }
                            holder.voucherExpiryDate.setTypeface(tf);
                            holder.voucherRedeem.setCardBackgroundColor(res.getColor(R.color.fake_action_bar));
                            holder.walletItemContainer.setBackgroundColor(res.getColor(R.color.main_background));
                        } else {
                            holder.viewingFlag.setVisibility(View.GONE);
                            holder.voucherName.setTypeface(null);
                            holder.redeemText.setTypeface(null);
                            holder.voucherExpiryDate.setTypeface(null);
                            String itemText = voucherItem.getHeader();
                            if (itemText != null && !itemText.equals("")) {
                                holder.redeemText.setText(itemText);
                            } else {
                                holder.redeemText.setText(R.string.label_view_voucher);
                            }
                            holder.voucherRedeem.setCardBackgroundColor(res.getColor(R.color.viewing_flag));
                            holder.walletItemContainer.setBackgroundColor(res.getColor(R.color.wallet_item_unviewed_bg));
                        }
                    } else {
                        // Used vouchers get the redeemed label and a disabled action card. The
                        // expired text replaces the expiry line set above.
                        holder.voucherRedeem.setCardBackgroundColor(res.getColor(R.color.fake_action_bar));
                        holder.viewingFlag.setVisibility(View.GONE);
                        holder.redeemText.setText(context.getString(R.string.label_voucher_redeemed));
                        holder.voucherRedeem.setEnabled(false);
                        holder.voucherExpiryDate.setText(context.getString(R.string.label_voucher_expired));
                    }
                }

                // A new listener is attached on every bind, so the card opens the voucher now at
                // this position rather than the one the row was first built for.
                holder.voucherRedeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, DetailActivity.class);
                        // The bundle and the wallet flag are added only when a voucher exists;
                        // otherwise the detail screen starts with no extras.
                        if (voucherItem != null) {
                            Bundle args = new Bundle();
                            // The voucher travels as a parcelable reward item inside a bundle
                            // stored under "arg_action_bundle", next to a "wallet" flag set to
                            // true.
                            args.putParcelable("ARG_REWARD_ITEM", voucherItem.toRewardItem());
                            intent.putExtra("arg_action_bundle", args);
                            intent.putExtra("wallet", true);
                        }

                        context.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * The order of the constants matters. Their ordinals are the view type ids, and the number of
     * constants is the view type count, so a new constant changes both.
     */
    private enum WALLET_VIEW_TYPE {
        TYPE_HEADER, TYPE_TITLE, TYPE_ITEMS,
    }

    /**
     * Cached child views of the profile header row.
     */
    static class ViewHolderHeader {
        BezelImageView mProfile;
        TextView mProfileEarnPoints;
        TextView mProfileBurnPoints;
        TextView mAvailablePoints;
        ImageView mAvailableStar;
        ImageView mBurnStar;
        TextView mUserName;
        TextView mUserEmail;
        ImageView mWalletCoverImage;
    }

    /**
     * Cached child views of one voucher row.
     */
    static class ViewHolder {
        CardView voucherRedeem;
        FontsRewardTextView voucherExpiryDate;
        ImageView voucherStar;
        ImageView voucherImage;
        TextView redeemText;
        View viewingFlag;
        TextView voucherName;
        RelativeLayout walletItemContainer;
    }

}
