/*
 * Shows burn items in a three-column grid, fed by Otto bus events that are handled only while the
 * fragment is resumed. A successful MemberDataWrapper makes checkMembership ask BurnListPresenter
 * for data. The list and the featured banner then arrive as separate events, in either order.
 * Banner items are kept in a field, so whichever event comes second combines them with the list in
 * the one adapter created in onViewCreated. Empty results, failures and the offline case all reuse
 * a single message view.
 */
package za.co.velnelin.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import za.co.velnelin.model.BurnFeaturedBannerDataWrapper;
import za.co.velnelin.model.BurnListDataWrapper;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.presenters.BurnListPresenter;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.FontsRewardTextView;

/**
 * Burn Fragment allows the member to see the burn items
 */

public class BurnFragment extends BaseRewardFragment {

    public static final int SPAN_COUNT = 3;
    @Inject
    Bus mEventBus;
    @Inject
    NetworkState mNetworkState;
    @InjectView(R.id.error_server)
    FontsRewardTextView mErrorMessage;
    @InjectView(R.id.recycler_burn)
    RecyclerView mRecyclerView;
    @InjectView(R.id.burn_progress_bar)
    CircularProgressBar mProgressBar;
    /**
     * Created anew in each onViewCreated but attached to the list only when a non-empty burn list
     * arrives; the banner handler writes into it even before then.
     */
    RewardsRecycleViewAdapter mAdapter;
    private BurnListPresenter mPresenter;
    /**
     * Holds the latest banner items and stays null until a banner event arrives. Because it lives
     * on the fragment, it outlasts view re-creation and is passed to each new adapter with the
     * next list.
     */
    private ArrayList<RewardItem> mFeaturedBannerItems;
    private MemberDataWrapper mMemberData;

    public BurnFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the statement screen, nothing fetches here directly; the fetch waits for a
        // successful membership event.
        mPresenter = new BurnListPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_burn, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);
        mAdapter = new RewardsRecycleViewAdapter(false, false, true, getActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Spans are read from whatever adapter is attached. View type 0 fills a full row
                // of 3, and any other type returns 3 / 3 = 1. So one type-0 item followed by six
                // others lays out as one full row and then two rows of three.
                int type = mRecyclerView.getAdapter().getItemViewType(position);
                return type == 0 ? SPAN_COUNT : (SPAN_COUNT / SPAN_COUNT);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        // When offline, the spinner gives way to the message view with the connect icon at half
        // the normal padding, and the grid stays empty.
        if (!mNetworkState.isNetworkAvailable()) {
            mProgressBar.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_connect_reward);
            float padding = getResources().getDimension(R.dimen.padding_normal) / 2;
            mErrorMessage.setCompoundDrawablePadding((int) padding);
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage, null, drawable, null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //Register EventBus
        mEventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
    }

    /**
     * Listens for burn reward items from {@link za.co.velnelin.presenters.BurnListPresenter}
     * Processes data and displays items on the UI
     *
     * @param listDataWrapper
     */
    @Subscribe
    public void onBurnListDataAvailable(BurnListDataWrapper listDataWrapper) {
        // Both indicators are cleared before any branch, so a null wrapper leaves neither the
        // spinner nor the message showing.
        mProgressBar.setVisibility(View.GONE);
        mErrorMessage.setVisibility(View.GONE);
        if (listDataWrapper != null) {
            String resultStatus = listDataWrapper.getResult();
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                List<RewardItem> rewardItemList = listDataWrapper.getBurnList();
                // An empty list swaps the message text to the no-items string. A non-empty list
                // fills the adapter, attaches it and keeps the message hidden.
                if (rewardItemList.size() == 0) {
                    mErrorMessage.setText(R.string.label_no_items_available);
                    mErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    // Banner items are whatever arrived before this list, possibly null if the
                    // banner event has not come yet; a banner arriving later is applied then.
                    mAdapter.setRewardsFeaturedBannerItems(mFeaturedBannerItems);
                    mAdapter.setRewardsDialItems(rewardItemList);
                    mRecyclerView.setAdapter(mAdapter);
                    mErrorMessage.setVisibility(View.GONE);
                }
            } else {
                showServerErrorToastMessage();
            }
        }
    }

    /**
     * Stores the banner items for later lists and pushes them into the current adapter at once; a
     * null wrapper changes nothing.
     */
    @Subscribe
    public void onBurnFeaturedBannerAvailable(BurnFeaturedBannerDataWrapper dataWrapper) {
        if (dataWrapper != null) {
            mFeaturedBannerItems = dataWrapper.getBurnFeaturedBanner();
            mAdapter.setRewardsFeaturedBannerItems(mFeaturedBannerItems);
        }
    }


    /**
     * Checks for membership and fetches the burn items once it is confirmed
     *
     * @param dataWrapper
     *
     */
    @Subscribe
    public void checkMembership(MemberDataWrapper dataWrapper) {
        // Only an OK status, compared ignoring case, triggers the fetch, and every such event
        // fetches again. Any other status or a null wrapper is ignored, so the spinner keeps
        // showing.
        if (dataWrapper != null) {
            String resultStatus = dataWrapper.getResult();
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(resultStatus)) {
                mPresenter.onFetchData();
            }
        }
    }


    /**
     * Shows Toast Message with an error in Server
     */
    private void showServerErrorToastMessage() {
        // Only the message's visibility changes here, so it shows whatever text it held last, such
        // as the no-items text left from an earlier empty result.
        new DefaultCardToast(getActivity(), getString(R.string.label_server_error), R.drawable.error_icon, false);
        mErrorMessage.setVisibility(View.VISIBLE);
        RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
    }

}
