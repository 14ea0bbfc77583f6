/*
 * Shows a settings screen as a ListView of fixed rows: headers, dividers, plain items and a
 * push-notification switch row. onViewCreated rebuilds the row list, hands it to the inner
 * adapter, and forwards row clicks to the host activity, which onAttach takes as an
 * OnSettingsOptions listener. The adapter picks each row's type and clickability from its position
 * alone, so those positions must match the order in which onViewCreated adds the rows. The switch
 * row reads and writes the injected RewardPreferenceListeners and starts device registration or
 * deregistration when toggled.
 */
package za.co.velnelin.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import java.util.ArrayList;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.model.SettingsModel;
import za.co.velnelin.service.RewardPushRegistrationService;
import za.co.velnelin.ui.activity.CustomSettingsActivity;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

public class SettingsListOptionsFragment extends BaseRewardFragment {

    private SettingsAdapter mAdapter;
    private OnSettingsOptions mListener;

    /**
     * Ordinals serve as the adapter's view-type ids: TYPE_ITEMS 0, TYPES_HEADER 1, TYPE_DIVIDER 2,
     * TYPE_NOTIFICATION 3, so reordering the constants changes the ids but keeps them within 0..3.
     */
    public enum TYPE_OF_VIEWS {
        TYPE_ITEMS,
        TYPES_HEADER,
        TYPE_DIVIDER,
        TYPE_NOTIFICATION
    }

    @InjectView(R.id.settings_option_list)
    ListView mSettingsListOptions;

    @Inject
    RewardPreferenceListeners mPreferences;

    /**
     * The same list object is passed to the adapter in onViewCreated, so a click position indexes
     * the row the adapter drew.
     */
    private ArrayList<SettingsModel> mSettingsItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment with the activity's context and reused each time the view is
        // rebuilt.
        mAdapter = new SettingsAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_settings_options, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host has to be a CustomSettingsActivity; any other activity makes this cast throw.
        final CustomSettingsActivity actionBarActivity = (CustomSettingsActivity) getActivity();
        final ActionBar ab = actionBarActivity.getSupportActionBar();
        if(ab != null) {
            ab.setTitle(R.string.label_settings);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        // Cleared first because onViewCreated runs again whenever the view is recreated, and
        // without this the nine rows would be appended a second time.
        mSettingsItems.clear();
        // Row order is fixed: 0 header, 1 push switch, 2 header, 3 item, 4 divider, 5 item, 6
        // divider, 7 item, 8 divider. getItemViewType and isEnabled hard-code these positions, so
        // inserting a row here means updating both; rows built with id 0 carry no target for
        // onItemSelected.
        mSettingsItems.add(new SettingsModel(R.id.settings_header_two, R.string.label_notification));
        mSettingsItems.add(new SettingsModel(0, R.string.label_empty_string));
        mSettingsItems.add(new SettingsModel(R.id.settings_header_one, R.string.label_developer));
        mSettingsItems.add(new SettingsModel(R.id.settings_open_source, R.string.label_open_source_licences));
        mSettingsItems.add(new SettingsModel(0, R.string.label_empty_string));
        mSettingsItems.add(new SettingsModel(R.id.settings_attributions, R.string.label_audio_attributions));
        mSettingsItems.add(new SettingsModel(0, R.string.label_empty_string));
        mSettingsItems.add(new SettingsModel(R.id.settings_credits, R.string.label_title_credit));
        mSettingsItems.add(new SettingsModel(0, R.string.label_empty_string));

        mAdapter.setItems(mSettingsItems);
        mSettingsListOptions.setAdapter(mAdapter);
        mSettingsListOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only enabled positions reach here; for example a tap on position 5 sends
                // R.id.settings_attributions. If the host did not implement OnSettingsOptions the
                // listener is null and the tap is ignored.
                SettingsModel model = mSettingsItems.get(position);
                if(mListener != null){
                    mListener.onItemSelected(model.mItemId);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without OnSettingsOptions only logs the exception; the fragment still shows
            // its rows but item clicks go nowhere.
            mListener = (OnSettingsOptions) activity;
        } catch (final ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so no row click is sent to an activity the fragment has left.
        mListener = null;
    }

    public class SettingsAdapter extends BaseAdapter {
        private ArrayList<SettingsModel> mOptions = new ArrayList<>();
        private LayoutInflater mInflater;

        public SettingsAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the caller's list by reference rather than copying it, then redraws; passing null
         * gives an empty list through the null guards in getCount and getItem.
         */
        public void setItems(ArrayList<SettingsModel> items) {
            mOptions = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mOptions != null ? mOptions.size() : 0;
        }

        @Override
        public SettingsModel getItem(int position) {
            return mOptions != null ? mOptions.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are never used; clicks are resolved by position.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps position to type: position 3 falls through to default and gives TYPE_ITEMS (0),
            // and position 6 gives TYPE_DIVIDER (2). Any position past 8 would also be TYPE_ITEMS.
            int type = 0;
            switch (position) {
                case 0:
                case 2:
                    type = TYPE_OF_VIEWS.TYPES_HEADER.ordinal();
                    break;
                case 1:
                    type = TYPE_OF_VIEWS.TYPE_NOTIFICATION.ordinal();
                    break;
                case 4:
                case 6:
                case 8:
                    type = TYPE_OF_VIEWS.TYPE_DIVIDER.ordinal();
                    break;
                default:
                    type = TYPE_OF_VIEWS.TYPE_ITEMS.ordinal();

            }
            return type;
        }

        @Override
        public boolean isEnabled(int position) {
            // Headers and dividers are not clickable; of the nine rows, positions 1, 3, 5 and 7
            // are.
            switch (position) {
                case 0:
                case 2:
                case 4:
                case 6:
                case 8:
                    return false;
                default:
                    return true;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Four types, matching the ordinals 0..3 that getItemViewType returns, as ListView
            // needs every returned type to be below this count.
            return TYPE_OF_VIEWS.values().length;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // The type picks the layout; since ListView recycles views only within one type, a
            // non-null convertView already has the layout for its case.
            int typeOfViews = getItemViewType(position);
            SettingsModel item = getItem(position);
            // A recycled view of the row's type is kept; text and listeners are set on every call.
                switch (TYPE_OF_VIEWS.values()[typeOfViews]) {
                    case TYPES_HEADER:
                        if (convertView == null)
                            convertView = mInflater.inflate(R.layout.include_header_listview, parent, false);
                        TextView settingsHeader = (TextView) convertView.findViewById(R.id.settings_header);
                        // Headers and plain items show the title resource stored in their
                        // SettingsModel.
                        settingsHeader.setText(item.mTitle);
                        break;
                    case TYPE_ITEMS:
                        if (convertView == null)
                            convertView = mInflater.inflate(R.layout.include_settings_item, parent, false);
                        TextView settingsItem = (TextView) convertView.findViewById(R.id.settings_item);
                        settingsItem.setText(item.mTitle);
                        break;
                    case TYPE_NOTIFICATION:
                        if (convertView == null)
                            convertView = mInflater.inflate(R.layout.item_settings_notification, parent, false);
                        TextView pushTitle = (TextView) convertView.findViewById(R.id.settings_item_notification);
                        final SwitchCompat switchCompat = (SwitchCompat) convertView.findViewById(R.id.push_notification_switch);
                        // The old listener is removed before setChecked, so showing the stored
                        // value on a recycled row does not fire it and start a registration or
                        // deregistration.
                        switchCompat.setOnCheckedChangeListener(null);
                        final boolean isPushEnabled = mPreferences.getPushNotificationEnabled();
                        switchCompat.setChecked(isPushEnabled);
                        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The new value is stored first; then the registration service is
                                // started when the switch is turned on, or deregistration when it
                                // is turned off.
                                mPreferences.setPushNotificationEnabled(isChecked);
                                final Context context = parent.getContext();
                                if (isChecked)
                                    RewardPushRegistrationService.startDeviceRegistration(context);
                                else
                                    RewardPushRegistrationService.startDeviceDeRegistration(context);
                            }
                        });
                        // Tapping anywhere on the row toggles the switch, which goes through the
                        // checked-change listener above, so row taps and switch taps take the same
                        // path.
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(@NonNull View v) {
                                switchCompat.toggle();
                            }
                        });
                        // The label comes from its own string resource, since this row's model
                        // holds only the empty-string title.
                        final String label = parent.getContext().getString(R.string.label_push_notification);
                        pushTitle.setText(label);
                        break;
                    // Divider rows need no binding, and the item is not read.
                    case TYPE_DIVIDER:
                        if (convertView == null)
                            convertView = mInflater.inflate(R.layout.settings_divider, parent, false);
                        break;
                }
            return convertView;
        }
    }

    public interface OnSettingsOptions{
        /**
         * Receives the clicked row's id from its SettingsModel.
         */
        void onItemSelected(int menuId);
    }
}
