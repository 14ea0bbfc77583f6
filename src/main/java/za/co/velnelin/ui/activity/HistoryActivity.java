/*
 * Shows the member's statement screen. onCreate builds the layout, toolbar and floating profile
 * button and places an AllStatementFragment, and onStart asks MainPresenter to fetch data.
 * Membership results that reach checkMembership over the Otto bus are formatted into the balance
 * label. The activity listens on the bus only between onResume and onPause, so results posted
 * while it is paused are not received here. The profile button opens WalletActivity.
 */
package za.co.velnelin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.model.MemberDataWrapper;
import za.co.velnelin.presenters.MainPresenter;
import za.co.velnelin.ui.fragment.AllStatementFragment;
import za.co.velnelin.util.RewardAnimationUtils;
import za.co.velnelin.view.FontsRewardTextView;

public class HistoryActivity extends BaseRewardActivity {

    @Inject
    Bus mEventBus;

    @InjectView(R.id.reward_balance)
    FontsRewardTextView mRewardBalance;

    @InjectView(R.id.profile_btn)
    FloatingActionButton mFloatingButton;

    private MainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
        mAnalyticsManager.sendRewardScreenView("My Statement Screen");
        // The presenter is created here because onStart, which runs after onCreate, calls
        // onFetchData on it.
        mPresenter = new MainPresenter(this);
        mFloatingButton.setColorFilter(getResources().getColor(R.color.main_profile_star_color));
        RewardAnimationUtils.setFloatingButtonScaleAnimation(mFloatingButton);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.statement_container, new AllStatementFragment())
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onFetchData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEventBus.unregister(this);
    }

    @Subscribe
    public void checkMembership(MemberDataWrapper memberData) {
        if (memberData != null) {
            String result = memberData.getResult();
            // Only a result matching the OK label, ignoring case, updates the balance; any other
            // status or a null wrapper leaves the label unchanged.
            if (getString(R.string.label_ok_result_status).equalsIgnoreCase(result)) {
                setBalancePoints(memberData);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The grouping counts characters, not digits, so whatever the balance string holds is split
     * into threes from the right.
     */
    private void setBalancePoints(MemberDataWrapper memberDataWrapper) {
        String have = getString(R.string.label_have) + " ";
        String points = getString(R.string.label_points);
        String rewardBalance = memberDataWrapper.getRewardBalance();
        StringBuilder builder = new StringBuilder();
        int counter = 0;
        char[] chars = rewardBalance.toCharArray();
        // group the digits in threes, separated by spaces
        for (int i = chars.length - 1; i >= 0; i--) {
            builder.insert(0, chars[i]);
            counter++;
            // The i > 0 check prevents a leading space when the length is a multiple of three:
            // "12345" becomes "12 345", and "123" stays "123" because its third character is
            // reached at i = 0.
            if (counter == 3 && i > 0) {
                counter = 0;
                builder.insert(0, " ");
            }
        }
        String finalString = have + builder.toString() + " " + points;

        Spannable balanceSpan = new SpannableString(finalString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tab_selected));
        // The span starts just past the prefix and its trailing space and ends after the grouped
        // digits, so for "12 345" it covers six characters and leaves the points label uncoloured.
        int start = have.length();
        int end = start + builder.toString().length();
        balanceSpan.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRewardBalance.setText(balanceSpan);
    }

    @OnClick(R.id.profile_btn)
    void navigateToProfile() {
        Intent i = new Intent(this, WalletActivity.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
