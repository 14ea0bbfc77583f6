/*
 * Shows the earn rewards in a three-column grid and handles bus events between onResume and
 * onPause. A membership event with an OK status starts the presenter's fetch. The banner event
 * stores the banner items, and the list event filters the earn items, reports installed apps
 * through the presenter and puts the adapter on the grid. The banner list is kept in a field
 * because each list event passes it to the adapter. Without a network connection, a connect
 * message replaces the progress bar.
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
import za.co.velnelin.model.EarnFeaturedBannerDataWrapper;
import za.co.velnelin.model.EarnListDataWrapper;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.presenters.EarnListPresenter;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.PackageInstalledUtil;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.FontsRewardTextView;

public class EarnFragment extends BaseRewardFragment {
    public static final int SPAN_COUNT = 3;
    @InjectView(R.id.recycler_earn)
    RecyclerView mRecyclerView;
    @InjectView(R.id.earn_progress_bar)
    CircularProgressBar mProgressBar;
    @InjectView(R.id.earn_error)
    FontsRewardTextView mErrorMessage;

    @Inject
    Bus mEventBus;
    @Inject
    NetworkState mNetworkState;

    /**
     * Created in onViewCreated, but it is attached to the grid only when an earn list with an OK
     * status arrives.
     */
    RewardsRecycleViewAdapter mAdapter;

    private EarnListPresenter mPresenter;
    /**
     * Holds the last banner list received. It stays null until a banner event arrives, and every
     * successful list event hands it to the adapter.
     */
    private ArrayList<RewardItem> mFeaturedBannerItems;
    /**
     * Holds the last membership wrapper acted on, so a repeated equal event is skipped.
     */
    private MemberDataWrapper mMemberData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new EarnListPresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_earn, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new RewardsRecycleViewAdapter(false, true, false, getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        // Banner rows take all three columns and every other item takes one. For example, a banner
        // at position 0 fills the first row, and positions 1 to 3 share the second row. The lookup
        // reads the adapter from the RecyclerView, so the adapter set in onEarnListAvailable must
        // be in place before layout.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 (featured banner) spans the full row
                return mRecyclerView.getAdapter().getItemViewType(position) == 0 ? SPAN_COUNT
                        : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);

        // No internet connection
        if (!mNetworkState.isNetworkAvailable()) {
            // hide the progress bar
            mProgressBar.setVisibility(View.GONE);

            // display the connect to reward message
            Drawable imageDrawable = getResources().getDrawable(R.drawable.ic_connect_reward);
            // The drawable padding is half the normal padding, truncated to whole pixels, so 15.0
            // gives 7.
            float padding = getResources().getDimension(R.dimen.padding_normal);
            mErrorMessage.setCompoundDrawablePadding((int) (padding / 2));
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage, null, imageDrawable, null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here means subscribers run only after onViewCreated has set up the views and
        // the adapter. Unregistering in onPause stops delivery while the fragment is not resumed.
        mEventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
    }

    /**
     * Hides both status views first, then either fills the grid or shows the server error. A null
     * wrapper leaves both views hidden. With an OK status and an empty list, the no-items text is
     * shown, but the adapter is still set with the banners and an empty item list.
     */
    @Subscribe
    public void onEarnListAvailable(EarnListDataWrapper dataWrapper) {
        // hide the progress bar
        mProgressBar.setVisibility(View.GONE);
        mErrorMessage.setVisibility(View.GONE);

        if (dataWrapper != null) {
            String resultStatus = dataWrapper.getResult();
            // The status comparison ignores case, so a status that differs from the OK label only
            // in letter case still counts as success.
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                ArrayList<String> packageNames = new ArrayList<>();
                List<RewardItem> rewardItemList = dataWrapper.getEarnList();
                List<RewardItem> visibleItems = new ArrayList<>();

                if (rewardItemList.size() == 0) {
                    mErrorMessage.setText(R.string.label_no_items_available);
                    mErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    for (RewardItem earnItem : rewardItemList) {
                        // check if it is installed
                        String packageId = earnItem.getPackageID();
                        if (packageId != null) {
                            if (PackageInstalledUtil.checkInstalledApp(getActivity(), packageId)) {
                                // app is installed, add to collection
                                packageNames.add(packageId);
                            }
                        }

                        // don't show the hidden item
                        if (!"verborge".equalsIgnoreCase(earnItem.getText())) {
                            // An item is kept for display unless its text matches the marker
                            // string, ignoring case. An item with null text is kept.
                            visibleItems.add(earnItem);
                        }
                    }
                    mErrorMessage.setVisibility(View.GONE);
                }

                // One report covers every installed package found in the list, and nothing is sent
                // when none are installed.
                if (packageNames.size() > 0) {
                    // send app report request
                    mPresenter.sendAppInstallReport(packageNames);
                }

                // set items on the adapter
                mAdapter.setRewardsFeaturedBannerItems(mFeaturedBannerItems);
                mAdapter.setRewardsDialItems(visibleItems);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                showServerErrorToastMessage();
            }

        }
    }

    @Subscribe
    public void checkMembership(MemberDataWrapper dataWrapper) {
        // A null wrapper, or one equal to the last handled wrapper, is ignored, so the same
        // membership result does not fetch twice. Any other wrapper is stored, even when its
        // status is not OK.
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
    public void onEarnFeaturedBannerAvailable(EarnFeaturedBannerDataWrapper dataWrapper) {
        // Stores the banner items for the next earn list event and shows them in the grid now.
        if (dataWrapper != null) {
            ArrayList<RewardItem> bannerList = dataWrapper.getEarnFeaturedBanner();
            ArrayList<String> installedPackageNames = new ArrayList<>();
            for (RewardItem featureItem : bannerList) {
                String packageID = featureItem.getPackageID();
                // Unlike the list handler, this check also skips empty package ids.
                if (packageID != null && !TextUtils.isEmpty(packageID) && PackageInstalledUtil.checkInstalledApp(getActivity(), packageID)) {
                    installedPackageNames.add(packageID);
                }
            }
            if (installedPackageNames.size() > 0) {
                mPresenter.sendAppInstallReport(installedPackageNames);
            }
            // The adapter gets the banners at once, and the field keeps them so the next list
            // event passes the same banners again.
            mFeaturedBannerItems = bannerList;
            mAdapter.setRewardsFeaturedBannerItems(mFeaturedBannerItems);
        }
    }

    private void showServerErrorToastMessage() {
        // Shows the toast with the server error text and error icon, then reveals the error view
        // with a scale-in animation, whatever text that view already holds.
        new DefaultCardToast(getActivity(), getString(R.string.label_server_error), R.drawable.error_icon, false);
        mErrorMessage.setVisibility(View.VISIBLE);
        RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
    }
}
