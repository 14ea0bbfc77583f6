package za.co.velnelin.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import za.co.velnelin.RewardApplication;

/**
 * Base of the app's fragments: injects the fragment's members when it is attached and binds its
 * views once the view exists. Views are not reset, since some fragments use them in onDestroy.
 */
public class BaseRewardFragment extends Fragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        RewardApplication.from(activity).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }
}
