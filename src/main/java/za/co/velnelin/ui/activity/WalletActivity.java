/*
 * Shows the voucher wallet, switching between active and used vouchers in one container. A switch
 * in the options menu stores the choice in the injected preferences and replaces the fragment at
 * once. onCreate reads the same preference on first creation, so the last choice is shown on the
 * next visit. The up arrow closes the screen.
 */
package za.co.velnelin.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.ui.fragment.UsedVoucherFragment;
import za.co.velnelin.ui.fragment.WalletFragment;

public class WalletActivity extends BaseRewardActivity {

    /**
     * Fragment tags for the two screens the container can hold.
     */
    public static final String ARG_WALLET = "arg_wallet";
    public static final String ARG_USED = "arg_used";

    @Inject
    RewardPreferenceListeners mPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAnalyticsManager.sendRewardScreenView("My Wallet Screen");
        setContentView(R.layout.activity_active_vouchers);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
        // Skipped when restored, since the fragment manager brings back the fragment that was
        // showing.
        if (savedInstanceState == null) {
            if (mPreference.getUsedVoucherScreenEnabled()) {
                replaceFragment(new UsedVoucherFragment(), FragmentTransaction.TRANSIT_FRAGMENT_FADE, ARG_USED);
            } else {
                replaceFragment(new WalletFragment(), FragmentTransaction.TRANSIT_FRAGMENT_OPEN, ARG_WALLET);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.statement, menu);
        MenuItem switchUsed = menu.findItem(R.id.used_switch);
        SwitchCompat switchCompat = (SwitchCompat) switchUsed.getActionView();
        // The listener is cleared before setChecked so that restoring the saved state does not
        // fire onCheckedChanged and replace the fragment a second time; it is attached again
        // afterwards.
        switchCompat.setOnCheckedChangeListener(null);
        boolean isUsedEnabled = mPreference.getUsedVoucherScreenEnabled();
        switchCompat.setChecked(isUsedEnabled);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved before the swap, so onCreate and the next menu creation
                // match what is shown.
                mPreference.setUsedVoucherEnabled(isChecked);
                if (isChecked) {
                    replaceFragment(new UsedVoucherFragment(), FragmentTransaction.TRANSIT_FRAGMENT_FADE, ARG_USED);
                } else {
                    replaceFragment(new WalletFragment(), FragmentTransaction.TRANSIT_FRAGMENT_OPEN, ARG_WALLET);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * replace leaves only the new fragment in the container, under the given tag.
     */
    private void replaceFragment(Fragment fragment, int fragmentTransition, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        fm
                .beginTransaction()
                .replace(R.id.active_voucher_container, fragment, tag)
                .setTransition(fragmentTransition)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The up arrow finishes this activity; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
