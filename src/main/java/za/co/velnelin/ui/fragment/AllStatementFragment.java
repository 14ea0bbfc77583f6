/*
 * Shows the member's full reward statement as a vertical list, loading it through
 * StatementPresenter and receiving the outcome as a RewardStatementDataWrapper event on the Otto
 * bus. onCreate builds the presenter and adapter once. onViewCreated starts the fetch, shows a
 * spinner and configures the list, or swaps the spinner for an offline message when there is no
 * network. The fragment is subscribed only between onResume and onPause, so results are handled
 * only while it is resumed. onStatementLoaded hides the spinner and then fills the list, shows the
 * empty message or reports a server error.
 */
package za.co.velnelin.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.adapter.RewardsHistoryAdapter;
import za.co.velnelin.model.RewardItem;
import za.co.velnelin.model.RewardStatementDataWrapper;
import za.co.velnelin.presenters.StatementPresenter;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RecyclerViewDividerDecoration;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;

/**
 * Fragment used to display all reward items (this fragment is referred
 * to as statement). Uses the {@link StatementPresenter} to fetch data.
 */
public class AllStatementFragment extends BaseRewardFragment {

    @Inject
    Bus mEventBus;
    @Inject
    NetworkState mNetworkState;
    @InjectView(R.id.recycler_history)
    RecyclerView mRecyclerView;
    @InjectView(R.id.all_progress_bar)
    CircularProgressBar mProgressBar;
    @InjectView(R.id.statement_text)
    TextView mErrorMessage;
    private StatementPresenter mPresenter;
    private RewardsHistoryAdapter mStatementAdapter;

    public AllStatementFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new StatementPresenter(getActivity());
        mStatementAdapter = new RewardsHistoryAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_wallet_informations, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The fetch is requested on every view creation, ahead of and regardless of the network
        // check below.
        super.onViewCreated(view, savedInstanceState);
        //Get all items
        mPresenter.onFetchData();
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerDecoration(getActivity(), true));
        // When offline, the spinner gives way to the message view, which carries the connect icon
        // as a compound drawable and scales in; the list is left without an adapter.
        if (!mNetworkState.isNetworkAvailable()) {
            mProgressBar.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_connect_reward);
            // The gap between icon and text is half the normal padding, truncated to whole pixels
            // by the cast: a 15 px padding gives 7.5, which becomes 7.
            float padding = getResources().getDimension(R.dimen.padding_normal) / 2;
            mErrorMessage.setCompoundDrawablePadding((int) padding);
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage, null, drawable, null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause ties event delivery to the resumed state,
        // so statement events posted while paused do not reach this fragment.
        super.onResume();
        //Register otto event bus
        mEventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
    }

    /**
     * Runs for each statement event. The spinner is hidden whatever arrives, and a null wrapper
     * then leaves the rest of the screen as it was.
     */
    @Subscribe
    public void onStatementLoaded(RewardStatementDataWrapper data) {
        mProgressBar.setVisibility(View.GONE);
        if (data != null) {
            String result = data.getResult();
            // The status is compared with the success string resource, ignoring case. Any other
            // value, null included, takes the error branch.
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(result)) {
                ArrayList<RewardItem> items = data.getStatement();
                mErrorMessage.setVisibility(View.GONE);
                // A null list leaves both the message and the list hidden. An empty list shows the
                // message with whatever text it already holds. A non-empty list goes to the
                // adapter, and the adapter is then attached.
                if (items != null) {
                    if (items.size() == 0) {
                        mErrorMessage.setVisibility(View.VISIBLE);
                        RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
                    } else {
                        mStatementAdapter.setRewardItems(items);
                        mRecyclerView.setAdapter(mStatementAdapter);
                    }
                }
            } else {
                // On a server error a card toast is created, and the message view switches to the
                // error text and scales in.
                new DefaultCardToast(getActivity(), getString(R.string.label_server_error), R.drawable.error_icon, false);
                mErrorMessage.setText(R.string.label_error_message);
                mErrorMessage.setVisibility(View.VISIBLE);
                RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            }
        }

    }

}
