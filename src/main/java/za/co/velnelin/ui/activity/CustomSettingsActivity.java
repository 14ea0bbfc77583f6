package za.co.velnelin.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import za.co.velnelin.R;
import za.co.velnelin.ui.fragment.AttributionsSoundFragment;
import za.co.velnelin.ui.fragment.CreditFragment;
import za.co.velnelin.ui.fragment.LicencesFragment;
import za.co.velnelin.ui.fragment.SettingsListOptionsFragment;

/**
 * Represents a custom setting activity
 *
 */
public class CustomSettingsActivity extends BaseRewardActivity implements SettingsListOptionsFragment.OnSettingsOptions {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The screen view is sent on every create, including recreation.
        mAnalyticsManager.sendRewardScreenView("Settings Screen");
        // Don't show the options if the activity is recreated
        if (savedInstanceState == null) {
            showSettingsOptions();
        }
    }

    /**
     * Is part of the OnSettingsOptions interface implementation and opens the screen
     * for the selected settings option.
     *
     * @param menuId the view id of the selected option
     */
    @Override
    public void onItemSelected(int menuId) {
        // The switch is on view ids, not list positions; unknown ids are ignored.
        switch (menuId) {
            case R.id.settings_attributions:
                showFragment(new AttributionsSoundFragment());
                break;

            case R.id.settings_open_source:
                showFragment(new LicencesFragment());
                break;

            case R.id.settings_credits:
                showFragment(new CreditFragment());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        // Up steps back through the pushed fragments first, and only finishes the activity once
        // the back stack is empty.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Checks if back stack has entries
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // Pop from back stack
                fragmentManager.popBackStack();
            } else {
                // Finish the activity if no fragments availabale in the back stack
                finish();
            }
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    /**
     * Display a list of options section available on the device
     */
    private void showSettingsOptions() {
        FragmentManager fm = getSupportFragmentManager();
        // Not added to the back stack, so popping the stack returns to this list.
        fm.beginTransaction()
                .replace(R.id.container, new SettingsListOptionsFragment())
                .commit();
    }

    /**
     * Show a fragment
     *
     * @param fragment the fragment to show
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // Added to the back stack so that Up or Back returns to the options list.
        fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();

    }
}
