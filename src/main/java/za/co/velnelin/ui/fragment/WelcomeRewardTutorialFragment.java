/*
 * Shows the welcome-to-rewards screen, with a login button that is hidden when the fragment is
 * created with showLogin set to false. The host activity must implement OnClickHereListener.
 * onAttach stores the activity as the listener, button clicks forward to it, and onDetach clears
 * it.
 */
package za.co.velnelin.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.Optional;

import za.co.velnelin.R;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

public class WelcomeRewardTutorialFragment extends BaseRewardFragment {

    public static final String ARG_SHOW_LOGIN = "arg_show_login";

    /**
     * Set in onAttach and cleared in onDetach, so clicks arriving while detached reach no one.
     */
    private OnClickHereListener mListener;

    public interface OnClickHereListener {

        void onClickHere();
    }

    @InjectView(R.id.launch_login_form)
    @Optional
    Button mLaunchLogin;

    /**
     * showLogin false gives the splash form, without the login button.
     */
    public static WelcomeRewardTutorialFragment createWelcomeToReward(boolean showLogin) {
        // The flag travels in the arguments Bundle, so the system keeps it when it recreates the
        // fragment.
        WelcomeRewardTutorialFragment fragment = new WelcomeRewardTutorialFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_LOGIN, showLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.welcome_to_rewards_layout, container, false);
    }

    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLaunchLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickHere();
                }
            }
        });
        // The button is hidden only when arguments exist and the flag is false. A fragment built
        // without arguments keeps the button visible.
        if (getArguments() != null && !getArguments().getBoolean(ARG_SHOW_LOGIN)) {
            mLaunchLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement OnClickHereListener fails at once with
        // ClassCastException, not later on the first click.
        if (activity instanceof OnClickHereListener) {
            mListener = (OnClickHereListener) activity;
        } else {
            throw new ClassCastException("Class did not implement listener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
