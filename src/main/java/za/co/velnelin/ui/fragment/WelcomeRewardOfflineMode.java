package za.co.velnelin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import za.co.velnelin.R;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

/**
 * The welcome shown while offline; the host swaps it for the online welcome when the network
 * returns.
 */
public class WelcomeRewardOfflineMode extends BaseRewardFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_offline_mode, container, false);
    }
}
