/*
 * Shows shop categories in a two-column grid with a search box and a cart button, and each of
 * these opens a page in WebViewActivity. Categories are requested through ShopPresenter in
 * onViewCreated, again on resume if a load was pending at pause, and whenever a new ok membership
 * arrives. Results arrive as Otto events, which are handled only while the fragment is registered,
 * between onResume and onPause. The progress bar's visibility acts as the pending-load flag across
 * a pause. The search container's measured height limits how far scrolling slides it upward.
 */
package za.co.velnelin.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.adapter.ShopCategoryListAdapter;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.model.ShopCategoryListDataWrapper;
import za.co.velnelin.presenters.ShopPresenter;
import za.co.velnelin.ui.DefaultCardToast;
import za.co.velnelin.ui.ProgressBarDrawable;
import za.co.velnelin.ui.activity.WebViewActivity;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.util.RewardsUtils;
import za.co.velnelin.view.FontsRewardTextView;

public class ShopCategoryFragment extends BaseRewardFragment {
    public static final int SPAN_COUNT = 2;

    @Inject
    Bus mEventBus;
    @Inject
    RewardPreferenceListeners mRewardPrefListener;
    @InjectView(R.id.home_progress_bar)
    CircularProgressBar mProgressBar;
    @InjectView(R.id.error_server_home)
    FontsRewardTextView mErrorMessage;
    @InjectView(R.id.recycler_home)
    RecyclerView mRecyclerView;
    @InjectView(R.id.search_bar)
    EditText mSearchBar;
    @InjectView(R.id.search_bar_container)
    LinearLayout mSearchBarContainer;

    @Inject
    NetworkState mNetworkState;

    /**
     * Stays 0 until the first layout pass; with a height of 0, the scroll listener's clamp holds
     * the offset at 0, so the search bar does not move.
     */
    private int mSearchBarHeight = 0;
    /**
     * Last membership event accepted, compared against each new one so repeats are ignored.
     */
    private MemberDataWrapper mMemberData;
    /**
     * False until the first onPause, so the first resume does not repeat the fetch started in
     * onViewCreated.
     */
    private boolean mFetchOnResume;
    private ShopPresenter mPresenter;
    ShopCategoryListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it outlives any recreation of the fragment's
        // view.
        mPresenter = new ShopPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bar stays visible until a category event arrives, and onPause reads that visibility
        // to decide whether to refetch.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setIndeterminateDrawable(new ProgressBarDrawable(getActivity()).build());
        mProgressBar.setVisibility(View.VISIBLE);

        mPresenter.fetchCategoryData();

        // Starts empty and is attached to the RecyclerView only when a category list event
        // arrives.
        mAdapter = new ShopCategoryListAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        // For example, view types 0, 1, 1, 1 lay out as one full-width row, then a pair of
        // half-width items, then a single half-width item.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mRecyclerView.getAdapter().getItemViewType(position);
                // View type 0 spans both columns (SPAN_COUNT is 2); every other type takes one
                // column.
                return itemViewType == 0 ? SPAN_COUNT : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);

        Drawable searchIcon = getResources().getDrawable(R.drawable.ic_search);
        // SRC_ATOP keeps the icon's shape and replaces its colours with the tint; the icon goes at
        // the right end of the field.
        searchIcon.setColorFilter(getResources().getColor(R.color.share_normal), PorterDuff.Mode.SRC_ATOP);
        mSearchBar.setCompoundDrawablesWithIntrinsicBounds(null, null, searchIcon, null);
        mSearchBar.clearFocus();

        mSearchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default editor handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick();
                    handled = true;
                }
                return handled;
            }
        });

        ViewTreeObserver vto = mSearchBarContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the container's height is read once, after it has
                // been measured.
                removeOnGlobalLayoutListener(mSearchBarContainer, this);
                mSearchBarHeight = mSearchBarContainer.getMeasuredHeight();
            }
        });

        // Check if network available
        if (!mNetworkState.isNetworkAvailable()) {
            // The network check runs after the fetch has already started; here it only hides the
            // spinner and shows the connect prompt.
            mProgressBar.setVisibility(View.GONE);
            Drawable connectDrawable =  getResources().getDrawable(R.drawable.ic_connect_reward);
            // Half of the normal padding, truncated to whole pixels.
            float padding = getResources().getDimension(R.dimen.padding_normal) / 2;
            mErrorMessage.setCompoundDrawablePadding((int) padding);
            RewardsUtils.setCompoundDrawableSafe(mErrorMessage,null, connectDrawable,null, null);
            RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
            mErrorMessage.setVisibility(View.VISIBLE);
        } else {
            mErrorMessage.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener){
        // Below Jelly Bean only the older method name exists; TargetApi lets the newer call
        // compile without a lint error.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the Subscribe methods run only while
        // the fragment is resumed.
        mEventBus.register(this);
        if (mFetchOnResume) {
            mPresenter.fetchCategoryData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
        // A result still loading arrives unregistered and is lost, so it is fetched again on resume
        mFetchOnResume = mProgressBar.getVisibility() == View.VISIBLE;
    }

    @Subscribe
    public void onCategoryListAvailable(ShopCategoryListDataWrapper categories) {
        // Both are hidden first; a null event leaves them hidden and changes nothing else.
        mProgressBar.setVisibility(View.GONE);
        mErrorMessage.setVisibility(View.GONE);

        if (categories != null) {
            String result = categories.getResult();
            // Compared case-insensitively; a null or any other result goes to the server error
            // path.
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(result)) {
                final List<ShopCategoryListDataWrapper.ShopCategory> categoryList = categories.getCategoryList();

                // An empty list still reaches the adapter below, so any earlier items are replaced
                // with nothing.
                if (categoryList.size() == 0) {
                    mErrorMessage.setText(R.string.label_no_items_available);
                    mErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    mErrorMessage.setVisibility(View.GONE);
                }

                mAdapter.setCategories(categoryList);
                // The listener captures this response's list, so click positions index the same
                // list the adapter was given.
                mAdapter.setListener(new ShopCategoryListAdapter.ShopCategoryListener() {
                    @Override
                    public void onCategoryClick(int position) {
                        openWebView(categoryList.get(position).getAction(), categoryList.get(position).getDescription());
                    }
                });
                mRecyclerView.setAdapter(mAdapter);

                // Each ok response replaces the scroll listener, so only one moves the container.
                mRecyclerView.clearOnScrollListeners();
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // How far the container has slid up, in pixels, clamped to the range 0 to
                    // toolbarHeight.
                    private int toolbarOffset = 0;
                    private int toolbarHeight;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Read on every scroll, so a height measured after this listener was
                        // created is still used.
                        toolbarHeight = mSearchBarHeight;

                        // The clamp and the translation use the previous offset, and dy is added
                        // afterwards. For example, with height 120, offset 100 and dy 50, the
                        // container moves to -100 and the offset becomes 150; the next scroll
                        // clamps it to 120.
                        clipToolbarOffset();
                        mSearchBarContainer.setTranslationY(-toolbarOffset);

                        // dy accumulates only while there is room in the direction of scrolling:
                        // scrolling down hides the bar up to its full height, and scrolling up
                        // reveals it down to 0.
                        if ((toolbarOffset < toolbarHeight && dy > 0) || (toolbarOffset > 0 && dy < 0)) {
                            toolbarOffset += dy;
                        }
                    }

                    private void clipToolbarOffset() {
                        if (toolbarOffset > toolbarHeight) {
                            toolbarOffset = toolbarHeight;
                        } else if (toolbarOffset < 0) {
                            toolbarOffset = 0;
                        }
                    }
                });
            } else {
                showServerErrorToastMessage();
            }
        }
    }

    @Subscribe
    public void checkMembership(MemberDataWrapper memberData) {
        // Repeats are skipped by MemberDataWrapper.equals against the last accepted event; a
        // non-ok event is still stored.
        if (memberData != null && !memberData.equals(mMemberData)) {
            mMemberData = memberData;
            String result = mMemberData.getResult();
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(result)) {
                // A new ok membership triggers a fresh category fetch.
                mPresenter.fetchCategoryData();
            }
        }
    }

    private void showServerErrorToastMessage() {
        new DefaultCardToast(getActivity(), getString(R.string.label_server_error), R.drawable.error_icon, false);
        // The error view is shown with whatever text it already holds.
        mErrorMessage.setVisibility(View.VISIBLE);
        RewardAnimationUtils.setScaleInAnimation(mErrorMessage);
    }

    private void openWebView(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        // The extras use plain string keys, so the receiving activity must read the same keys.
        intent.putExtra("arg_url", url);
        intent.putExtra("arg_title", title);
        startActivity(intent);
    }

    public void onSearchClick() {
        String searchValue = mSearchBar.getText().toString().trim();
        // Input that is blank after trimming does nothing.
        if (!searchValue.isEmpty()) {
            String url = String.format("https://shop.example/member.dll/command?cmd=searchproducts&search=%s&memid=%s",
                    Uri.encode(searchValue), mRewardPrefListener.getMemberTokenId());
            openWebView(url, "Search");
        }
    }

    @OnClick(R.id.shop_cart)
    public void onViewCart() {
        String urlFormat = "https://shop.example/member.dll/Command?cmd=showcart&pid=PARTNER_ID&did=%s&dtype=%s&memid=%s";
        // The three placeholders take the device serial number, the device model and the member
        // token, in that order.
        String url = String.format(urlFormat, DeviceDetail.getDeviceSerialNumber(), DeviceDetail.getDeviceModel(), mRewardPrefListener.getMemberTokenId());
        openWebView(url, getString(R.string.label_your_cart));
    }
}
