/*
 * Shows the home rewards in a three-column grid, driven by bus events that arrive between onResume
 * and onPause. The progress bar spins from view creation until a list event arrives or the
 * no-network message replaces it. A membership event with an OK status asks the presenter to fetch
 * data. The banner event stores the banners and reports installed banner apps, and the list event
 * filters home items, reports installed apps and attaches the adapter. The stored banners are
 * handed to the adapter on every successful list event.
 */
package za.co.velnelin.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.adapter.RewardsRecycleViewAdapter;
import za.co.velnelin.model.HomeDataWrapper;
import za.co.velnelin.model.HomeFeaturedBannerDataWrapper;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.presenters.HomePresenter;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.PackageInstalledUtil;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.FontsRewardTextView;

public class HomeFragment extends BaseRewardFragment {

    public static final int SPAN_COUNT = 3;

    @InjectView(R.id.recycler_home)
    RecyclerView mRecyclerView;
    @InjectView(R.id.home_progress_bar)
    CircularProgressBar mProgressBar;
    @InjectView(R.id.error_server_home)
    FontsRewardTextView mErrorMessage;

    GridLayoutManager mLayoutManager;
    @Inject
    Bus mEventBus;
    @Inject
    NetworkState mNetworkState;
    RewardsRecycleViewAdapter mAdapter;

    private HomePresenter mPresenter;
    /**
     * Holds the last membership wrapper handled, so a repeated equal event does not fetch again.
     */
    private MemberDataWrapper mMemberData;
    /**
     * Stays null until a banner event arrives, and is passed to the adapter on each successful
     * list event.
     */
    private ArrayList<RewardItem> mFeaturedBannerItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the presenter lives as long as the fragment instance rather than
        // its view.
        mPresenter = new HomePresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bar spins with no known end, drawn by the drawable from ProgressBarDrawable.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        // Show the progress bar when shown
        mProgressBar.setVisibility(View.VISIBLE);

        // The adapter exists from here on, so banner events can reach it, but the grid only gets
        // it in onHomeListAvailable.
        mAdapter = new RewardsRecycleViewAdapter(true, false, false, getActivity());

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        // Calls getAdapter() during layout; this requires the adapter set in
        // onHomeListAvailable.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // A banner at position 0 takes all three columns of the first row, and positions 1, 2
            // and 3 then fill the second row one column each.
            @Override
            public int getSpanSize(int position) {
                // view type 0 (featured banner) spans the full row
                return mRecyclerView.getAdapter().getItemViewType(position)
                        == 0 ? SPAN_COUNT : 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);

        // No internet connection
        if (!mNetworkState.isNetworkAvailable()) {
            // hide the progress bar
            mProgressBar.setVisibility(View.GONE);

            // display the connect to reward message
            Drawable imageDrawable = getResources().getDrawable(R.drawable.ic_connect_reward);
            // Half the normal padding, cast to int, sets the drawable gap, so for example 15.0
            // becomes 7.
            float padding = getResources().getDimension(R.dimen.padding_normal);
            mErrorMessage.setCompoundDrawablePadding((int) (padding / 2));
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage, null, imageDrawable, null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
        } else {
            // With a connection, only the spinning progress bar shows while data loads.
            mErrorMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribers run only while resumed, after onViewCreated has built the views and the
        // adapter they use.
        mEventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
    }

    /**
     * Both status views are hidden first, so a null wrapper leaves nothing but the grid. An OK
     * status with an empty list shows the no-items text, yet still sets the adapter with the
     * banners and an empty item list. Any other status shows the server error.
     */
    @Subscribe
    public void onHomeListAvailable(HomeDataWrapper homeListData) {
        // hide the progress bar
        mProgressBar.setVisibility(View.GONE);
        mErrorMessage.setVisibility(View.GONE);

        if (homeListData != null) {
            String resultStatus = homeListData.getResult();
            // Created before the status check, but filled and read only on the OK path.
            ArrayList<String> installedPackageNames = new ArrayList<>();

            // Case is ignored, so the OK label matches regardless of letter case.
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {

                List<RewardItem> rewardItems = homeListData.getHomeList();
                List<RewardItem> visibleItems = new ArrayList<>();

                if (rewardItems.size() == 0) {
                    mErrorMessage.setText(R.string.label_no_items_available);
                    mErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    for (RewardItem homeItem : rewardItems) {
                        // check if it is installed
                        String packageID = homeItem.getPackageID();
                        // Null and empty package ids skip the install check, but such items can
                        // still be shown.
                        if (packageID != null && !TextUtils.isEmpty(packageID)) {
                            if (PackageInstalledUtil.checkInstalledApp(getActivity(), packageID)) {
                                // app is installed, add to collection
                                installedPackageNames.add(packageID);
                            }
                        }

                        // An item is hidden only when its text equals the marker string, ignoring
                        // case, so an item with null text is kept.
                        if (!"verborge".equalsIgnoreCase(homeItem.getText())) {
                            visibleItems.add(homeItem);
                        }
                    }
                    mErrorMessage.setVisibility(View.GONE);
                }

                // One report is sent for all installed packages, and none is sent when the list
                // holds no installed package.
                if (installedPackageNames.size() > 0) {
                    // send report request
                    mPresenter.sendAppInstallReport(installedPackageNames);
                }

                // set items on the adapter
                mAdapter.setRewardsFeaturedBannerItems(mFeaturedBannerItems);
                // setAdapter runs on every successful list event, including when the adapter is
                // already attached.
                mAdapter.setRewardsDialItems(visibleItems);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                showServerErrorToastMessage();
            }
        }
    }

    @Subscribe
    public void onCheckMembership(MemberDataWrapper dataWrapper) {
        // A null wrapper, or one equal to the stored wrapper, does nothing. Any other wrapper
        // replaces the stored one, even when its status is not OK, and only an OK status starts a
        // fetch.
        if ((dataWrapper != null) && !dataWrapper.equals(mMemberData)) {
            mMemberData = dataWrapper;
            String resultStatus = mMemberData.getResult();
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                // valid member, fetch the data
                mPresenter.onFetchData();
            }
        }
    }

    @Subscribe
    public void onHomeFeaturedBannerAvailable(HomeFeaturedBannerDataWrapper dataWrapper) {
        // Keeps the banner list for the next list event, shows it in the grid and reports
        // installed banner packages now.
        if (dataWrapper != null) {
            ArrayList<RewardItem> bannerList = dataWrapper.getHomeList();
            ArrayList<String> installedPackageNames = new ArrayList<>();
            for (RewardItem featureItem : bannerList) {
                String packageID = featureItem.getPackageID();
                if (packageID != null && !TextUtils.isEmpty(packageID)) {
                    if (PackageInstalledUtil.checkInstalledApp(getActivity(), packageID)) {
                        installedPackageNames.add(packageID);
                    }
                }
            }
            if (installedPackageNames.size() > 0) {
                mPresenter.sendAppInstallReport(installedPackageNames);
            }
            // The adapter receives the banners immediately, and the field keeps them for the next
            // list event.
            mFeaturedBannerItems = bannerList;
            mAdapter.setRewardsFeaturedBannerItems(mFeaturedBannerItems);
        }
    }

    private void showServerErrorToastMessage() {
        // The error view is shown with a scale-in animation after the toast, keeping whatever text
        // it already holds.
        new DefaultCardToast(getActivity(), getString(R.string.label_server_error),
                R.drawable.error_icon, false);
        mErrorMessage.setVisibility(View.VISIBLE);
        RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
    }

}
