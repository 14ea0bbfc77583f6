package za.co.velnelin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import za.co.velnelin.R;

/**
 * The launcher: asks the start-up permissions, then opens the onboarding on a first launch and
 * the main screen otherwise, and finishes.
 */
public class WelcomeToRewardActivity extends BaseRewardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelcomeToRewardActivityPermissionsDispatcher.startWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelcomeToRewardActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void start() {
        Class<?> next = mRewardPrefListener.getFirstLaunch() ? OnboardingActivity.class : MainActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }

    void onPermissionDenied() {
        Toast.makeText(this, R.string.label_permission_denied, Toast.LENGTH_LONG).show();
        finish();
    }
}
