/*
 * Lists the activities that can handle a share intent and starts the one the user taps.
 * newInstance stores the intent in the fragment arguments; onCreate reads it back, gives it to an
 * ActivityChooserModel looked up under the "SHARE_DIALOG_HISTORY" name, and installs a policy that
 * forwards chosen intents to an optional OnShareTargetSelectedListener. ShareIntentAdapter builds
 * each row from the model's count and ResolveInfo entries, showing a label and an icon. On a click
 * the model supplies the intent to launch, and the list is redrawn afterwards.
 */
package za.co.velnelin.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import za.co.velnelin.R;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.widget.ActivityChooserModel;

/**
 * General Share Fragment.
 */
public class ShareFragment extends BaseRewardFragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle key under which newInstance stores the intent and onCreate reads it back.
     */
    public static final String EXTRA_SHARE_INTENT = "EXTRA_SHARE_INTENT";
    private PackageManager mPackageManager;
    private ListView mListView;
    private TextView mShareTitleTextView;

    private ActivityChooserModel mDataModel;

    private Intent mShareIntent;

    private ShareActivityChooserModelPolicy mOnChooseActivityListener;

    private OnShareTargetSelectedListener mOnShareTargetSelectedListener;
    ShareIntentAdapter mShareIntentAdapter;

    public ShareFragment() {
    }

    public static ShareFragment newInstance(final Intent shareIntent) {
        final ShareFragment shareFragment = new ShareFragment();
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_SHARE_INTENT, shareIntent);
        shareFragment.setArguments(args);
        return shareFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the intent stays null and is still handed to the model.
        if (getArguments() != null) {
            mShareIntent = getArguments().getParcelable(EXTRA_SHARE_INTENT);
        }

        mDataModel = ActivityChooserModel.get(getActivity(), "SHARE_DIALOG_HISTORY");
        mDataModel.setIntent(mShareIntent);
        mPackageManager = getActivity().getPackageManager();
        // A policy may already exist if setOnShareTargetSelectedListener ran before onCreate; it
        // is reused rather than replaced.
        if (mOnChooseActivityListener == null) {
            mOnChooseActivityListener = new ShareActivityChooserModelPolicy();
        }
        mDataModel.setOnChooseActivityListener(mOnChooseActivityListener);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(android.R.id.list);
        mShareIntentAdapter = new ShareIntentAdapter();
        mListView.setAdapter(mShareIntentAdapter);
        mListView.setOnItemClickListener(this);
        mShareTitleTextView = (TextView) view.findViewById(R.id.share_title);
    }

    @Override
    public void onDestroyView() {
        mListView.setVisibility(View.GONE);
        mShareTitleTextView.setVisibility(View.GONE);
        super.onDestroyView();
        // Clearing the policy field makes a later setOnShareTargetSelectedListener build and
        // install a fresh one.
        mOnChooseActivityListener = null;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onItemClick(@NonNull final AdapterView<?> parent, @NonNull final View view, final int position, final long id) {
        // The clicked position is passed straight to the model, which returns the intent to start;
        // when it returns null nothing is launched.
        final Intent launchIntent = mDataModel.chooseActivity(position);
        if (launchIntent != null) {
            // From Lollipop on, the chosen app opens as a separate document; on older versions its
            // activity is cleared when the task is reset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            } else {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            }
            startActivity(launchIntent);
        }

        // Refreshes the data
        mShareIntentAdapter.notifyDataSetChanged();
    }

    public void setOnShareTargetSelectedListener(final OnShareTargetSelectedListener listener) {
        mOnShareTargetSelectedListener = listener;
        // Can run before onCreate: the listener is stored and the policy is created here, and the
        // model call is skipped until onCreate installs the policy itself.
        if (mOnChooseActivityListener == null) {
            mOnChooseActivityListener = new ShareActivityChooserModelPolicy();
        }
        if (mDataModel != null) {
            mDataModel.setOnChooseActivityListener(mOnChooseActivityListener);
        }
    }

    private class ShareActivityChooserModelPolicy implements ActivityChooserModel.OnChooseActivityListener {
        @Override
        public boolean onChooseActivity(final ActivityChooserModel host, final Intent intent) {
            // Forwards the intent to the fragment's listener when one is set; the method returns
            // false in every case.
            if (mOnShareTargetSelectedListener != null) {
                mOnShareTargetSelectedListener.onShareTargetSelected(ShareFragment.this, intent);
            }
            return false;
        }
    }

    private class ShareIntentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 until onCreate has built the model, so a list attached early shows no
            // rows.
            return mDataModel == null ? 0 : mDataModel.getActivityCount();
        }

        @Override
        public ResolveInfo getItem(final int position) {
            // Unlike getCount this has no null guard; it is only reached for positions below
            // getActivityCount.
            return mDataModel.getActivity(position);
        }

        @Override
        public long getItemId(final int position) {
            // The position itself serves as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
            final ResolveInfo info = getItem(position);
            ViewHolder holder;
            // A new row inflates the layout once and keeps its two views in a ViewHolder tag; a
            // recycled row reads them back instead of searching again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share_intent, parent, false);
                holder = new ViewHolder();
                holder.nameTextView = (TextView) convertView.findViewById(R.id.share_name);
                holder.shareImageView = (ImageView) convertView.findViewById(R.id.share_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Label and icon are loaded through the package manager taken in onCreate.
            holder.nameTextView.setText(info.loadLabel(mPackageManager));
            holder.shareImageView.setImageDrawable(info.loadIcon(mPackageManager));
            return convertView;
        }

        private class ViewHolder {
            TextView nameTextView;
            ImageView shareImageView;
        }
    }

    public static interface OnShareTargetSelectedListener {
        public void onShareTargetSelected(final ShareFragment shareFragment, final Intent intent);
    }
}
