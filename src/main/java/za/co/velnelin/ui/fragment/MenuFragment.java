/*
 * Shows a navigation drawer list with a profile header and a fixed set of menu rows, and reports
 * the menu id of a tapped row to the host activity. onViewCreated adds the header, fills the
 * shared row list and hands it to MenuAdapter, which picks one of four row layouts by fixed
 * position. setRewardUserProfile later fills the header's image, name and cover from member data.
 * It also pushes the unread wallet count to the adapter, which shows it on the wallet row. The
 * host listener is held from onAttach to onDetach.
 */
package za.co.velnelin.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.velnelin.R;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.MenuModel;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.view.BezelImageView;

public class MenuFragment extends BaseRewardFragment{

    /**
     * The same list object is handed to the adapter, so clearing and refilling it here changes
     * what the adapter shows. Its order must match the fixed positions in MenuAdapter.
     */
    private ArrayList<MenuModel> mMenuItems = new ArrayList<>();
    private OnMenuItemSelected mListener;
    private MenuAdapter mMenuAdapter;

    // Views
    @InjectView(R.id.menu_fragment_listview) ListView mMenuListView;
    /**
     * Header views, set in addListMenuHeaderView and written by setUserRewardProfileView.
     */
    private BezelImageView mProfileImage;
    private TextView mProfileName;
    private ImageView mCoverImage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView and onViewCreated, so it exists by the time the list
        // is filled.
        mMenuAdapter = new MenuAdapter(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnMenuItemSelected fails at attach time.
        if(!(activity instanceof OnMenuItemSelected)){
            throw new ClassCastException("Should implement this listener");
        }

        mListener = (OnMenuItemSelected) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_menu,container,false);

        mMenuListView = (ListView)rootView.findViewById(R.id.menu_fragment_listview);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Added before setAdapter below, because ListView on older platforms accepts header views
        // only before an adapter is set.
        addListMenuHeaderView();

        // List drawer data, cleared first as the list outlives a recreated view
        mMenuItems.clear();
        mMenuItems.add(new MenuModel(R.id.nav_padding_view,getString(R.string.label_empty_string)));
        mMenuItems.add(new MenuModel(R.id.nav_menu_home,getString(R.string.label_home)));
        mMenuItems.add(new MenuModel(R.id.nav_menu_profile,getString(R.string.label_profile)));
        mMenuItems.add(new MenuModel(R.id.nav_menu_statement,getString(R.string.label_my_statement)));
        mMenuItems.add(new MenuModel(R.id.nav_menu_voucher,getString(R.string.label_empty_string)));
        mMenuItems.add(new MenuModel(R.id.nav_menu_link,getString(R.string.label_link)));
        mMenuItems.add(new MenuModel(R.id.nav_menu_separator,getString(R.string.label_empty_string)));
        mMenuItems.add(new MenuModel(R.id.nav_padding_view,getString(R.string.label_empty_string)));
        mMenuItems.add(new MenuModel(R.id.nav_padding_view,getString(R.string.label_empty_string)));
        mMenuItems.add(new MenuModel(R.id.nav_menu_settings,getString(R.string.label_settings)));
        mMenuItems.add(new MenuModel(R.id.nav_help,getString(R.string.label_help)));

        // setMenuData keeps this list by reference and notifies the adapter.
        mMenuAdapter.setMenuData(mMenuItems);

        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list header takes the first position
                MenuModel navigationItem = mMenuItems.get(position - 1 );
                // Tapping Home arrives as position 2 (header, padding, Home) and reads index 1.
                // The header is added as unselectable, so a tap on it does not reach here.
                setSelectedNavigationItem(position, navigationItem.mItemId);
            }
        });

        mMenuListView.setAdapter(mMenuAdapter);

    }



    private void setSelectedNavigationItem(int position, int menuItemId){
        if(mListener != null){
            // The check uses the ListView position with the header included, while the listener
            // gets the row's menu id.
            mMenuListView.setItemChecked(position, true);
            mListener.selectedMenuItem(menuItemId);
        }
    }

    /**
     * Skipped when not attached to an activity or given no member data. The name is the first
     * name, then a space and the surname. For example, a null first name with surname "Smith"
     * gives " Smith". A name that stays empty leaves the previous text in place.
     */
    private void setUserRewardProfileView(MemberDataWrapper memberDataWrapper){
        if(getActivity() != null && memberDataWrapper != null){
            String rewardUserName = "";
            String imageUrl = memberDataWrapper.getImageUrl();
            int unreadWalletCount = memberDataWrapper.getUnreadcount();

            // A null or empty URL shows the placeholder; otherwise Picasso loads the image
            // asynchronously into the header view.
            if(imageUrl != null && !imageUrl.equals("")){
                Picasso.with(getActivity()).load(imageUrl).into(mProfileImage);
            }else{
                mProfileImage.setImageResource(R.drawable.person_image_empty);
            }


            if(memberDataWrapper.getFirstName() != null){
                rewardUserName = rewardUserName + memberDataWrapper.getFirstName();
            }

            if(memberDataWrapper.getSurname() != null){
                rewardUserName = rewardUserName + " " + memberDataWrapper.getSurname();
            }

            if(!rewardUserName.equals("")){
                mProfileName.setText(rewardUserName);
            }

            // The cover image follows the same rule, with its own default background.
            if(memberDataWrapper.getBackground() != null && !memberDataWrapper.getBackground().equals("")){
                Picasso.with(getActivity()).load(memberDataWrapper.getBackground()).into(mCoverImage);
            }else{
                mCoverImage.setImageResource(R.drawable.default_nav_background);
            }


            // Needs no header view; the adapter shows the count on its wallet row when the list
            // next redraws.
            mMenuAdapter.setWalletCount(unreadWalletCount);
            mMenuAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Public entry for the host. A null argument does nothing, and so does a call while detached.
     * Call it after onViewCreated, since the header views it writes are created there.
     */
    public void setRewardUserProfile(@Nullable MemberDataWrapper memberDataWrapper){
        setUserRewardProfileView(memberDataWrapper);
    }

    private void addListMenuHeaderView(){

        Context context = mMenuListView.getContext();
        View headerView = null;

        if(context != null){
            // Inflated against the list so it gets the list's layout params, but not attached;
            // addHeaderView below attaches it.
            headerView = LayoutInflater.from(context).inflate(R.layout.menu_listview_header, mMenuListView,false);
            mProfileImage = (BezelImageView)headerView.findViewById(R.id.profile_image);
            mProfileName = (TextView)headerView.findViewById(R.id.profile_name_menu);
            mCoverImage = (ImageView)headerView.findViewById(R.id.profile_cover_image);
        }

        mMenuListView.setHeaderDividersEnabled(false);
        // Added with no data and as not selectable, so taps on it produce no item click.
        mMenuListView.addHeaderView(headerView,null,false);
    }

    /**
     * Holds a TYPE_ITEM row's title and icon views in the row's tag, so recycled rows skip the
     * lookups; separator rows carry an empty holder.
     */
    static class ViewHolder{
        TextView menuTitle;
        ImageView menuIcon;
    }

    private static class MenuAdapter extends BaseAdapter{

        /**
         * One icon per row position, matching the eleven menu rows. The zeros sit at positions
         * that are not TYPE_ITEM, and those rows never read this table.
         */
        private static final int[] NAVIGATION_DRAWER_ICON = {
                0,
                R.drawable.ic_home_grey,
                R.drawable.ic_person_grey,
                R.drawable.ic_statement,
                0,
                R.drawable.ic_linked,
                0,0,0,
                R.drawable.ic_drawer_settings,
                R.drawable.ic_help
        };

        /**
         * The ordinals are the view type ids returned by getItemViewType. ListView needs them to
         * be below getViewTypeCount, which is the number of constants, four.
         */
        private enum VIEWS_TYPE{
            TYPE_SEPARATOR,
            TYPE_ITEM,
            TYPE_PADDING,
            TYPE_WALLET
        }

        private int mWalletCount;
        private LayoutInflater mInflater;
        private ArrayList<MenuModel> mMenuItems;

        public MenuAdapter(Context context){
            mInflater = LayoutInflater.from(context);
            mMenuItems = new ArrayList<>();
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes to it show after the next
         * notify.
         */
        public void setMenuData(ArrayList<MenuModel> menuData){
            mMenuItems = menuData;
            notifyDataSetChanged();
        }

        public void setWalletCount(int count){
            mWalletCount = count;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Guards against setMenuData having been given null.
            return mMenuItems != null ? mMenuItems.size() : 0;
        }

        @Override
        public MenuModel getItem(int position) {
            return mMenuItems != null ? mMenuItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions; the fragment's click handler uses the list index, not this
            // id.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEWS_TYPE.values().length;
        }


        @Override
        public boolean isEnabled(int position) {
            // Fixed positions in the eleven-row list, and these rows ignore taps. Every other row
            // falls back to BaseAdapter, which enables it.
            switch (position){
                case 0: // Padding top
                case 6: // Padding
                case 7: // Separator
                case 8: // Padding
                    return false;
                default:
                    return super.isEnabled(position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 4 is the voucher row, drawn with the wallet layout. The positions here must
            // match the order built in onViewCreated.
            switch (position){
                case 0: // Padding top
                case 6: // Padding
                case 8: // Padding
                    return VIEWS_TYPE.TYPE_PADDING.ordinal();
                case 4:
                    return VIEWS_TYPE.TYPE_WALLET.ordinal();
                case 7: // Separator is this position
                    return VIEWS_TYPE.TYPE_SEPARATOR.ordinal();
                default:
                    return VIEWS_TYPE.TYPE_ITEM.ordinal();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuModel menuModel = getItem(position);

            // Only fresh views are inflated. ListView passes a recycled view only to a row of the
            // same view type.
            if(convertView == null){

                ViewHolder holder = new ViewHolder();

                // Turns the ordinal back into a constant; values() is in declaration order, so an
                // ordinal from getItemViewType indexes it directly.
                switch (VIEWS_TYPE.values()[getItemViewType(position)]){
                    case TYPE_SEPARATOR:
                        convertView = mInflater.inflate(R.layout.drawer_view_separator, parent,false);
                        convertView.setTag(holder);
                        break;
                    case TYPE_ITEM:
                        convertView = mInflater.inflate(R.layout.nav_drawer_item, parent,false);
                        holder.menuTitle = (TextView)convertView.findViewById(R.id.title);
                        holder.menuIcon = (ImageView)convertView.findViewById(R.id.menu_icons);
                        convertView.setTag(holder);
                        break;
                    case TYPE_PADDING:
                        // Padding and wallet rows get no tag, and nothing below reads one for
                        // them.
                        convertView = mInflater.inflate(R.layout.empty_padding_view, parent,false);
                        break;
                    case TYPE_WALLET:
                        convertView = mInflater.inflate(R.layout.nav_drawer_wallet, parent,false);
                        break;

                }

            }

            if(getItemViewType(position) == VIEWS_TYPE.TYPE_ITEM.ordinal()){
                ViewHolder holder = (ViewHolder)convertView.getTag();
                holder.menuTitle.setText(menuModel.mTitle);
                // The icon is picked by position; for example, position 1 (Home) uses
                // ic_home_grey.
                holder.menuIcon.setImageResource(NAVIGATION_DRAWER_ICON[position]);
            }

            // The wallet count changes after creation, so bind it on recycled views too
            if(getItemViewType(position) == VIEWS_TYPE.TYPE_WALLET.ordinal()){
                LinearLayout walletHolder = (LinearLayout)convertView.findViewById(R.id.wallet_count_holder);
                TextView walletCountText = (TextView)convertView.findViewById(R.id.wallet_count);
                walletCountText.setText(String.valueOf(mWalletCount));

                // A count of zero or less hides the badge holder, though its text is still
                // updated.
                if(mWalletCount > 0){
                    walletHolder.setVisibility(View.VISIBLE);
                }else{
                    walletHolder.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }

    /**
     * Implemented by the host activity; receives the menu id of the tapped row.
     */
    public interface OnMenuItemSelected{
        public void selectedMenuItem(int menuItemId);
    }
}
