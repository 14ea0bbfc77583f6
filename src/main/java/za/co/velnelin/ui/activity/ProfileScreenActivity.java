/*
 * Shows the member profile page in a web view, under an up-enabled action bar titled with the
 * profile label, after reporting the screen view to analytics. The page address carries the device
 * serial number as its last parameter.
 */
package za.co.velnelin.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import za.co.velnelin.R;
import za.co.velnelin.model.DeviceDetail;
import za.co.velnelin.ui.fragment.WebViewDetailFragment;

public class ProfileScreenActivity extends BaseRewardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAnalyticsManager.sendRewardScreenView("Profile Screen");
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.label_my_profile));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_profile);
        String profileActionView =  String.format("https://members.example/member.dll//command?cmd=profile&pid=YOUR_PARTNER_ID&did=%s", DeviceDetail.getDeviceSerialNumber());
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, and replacing it again would reload the page.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.profile_container, WebViewDetailFragment.createMoreProfileView(true, profileActionView))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
