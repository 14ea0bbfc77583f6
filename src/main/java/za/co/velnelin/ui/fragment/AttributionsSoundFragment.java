/*
 * Lists audio attributions as four tappable text views, two for the sounds and two for their
 * authors, each opening a fixed web page. onCreate sets the action bar title, which requires the
 * host activity to be a CustomSettingsActivity. onCreateView inflates the layout. onViewCreated
 * wires one click listener per view, and each listener passes its matching address constant to
 * launchResolvingActivity.
 */
package za.co.velnelin.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import za.co.velnelin.R;
import za.co.velnelin.ui.activity.CustomSettingsActivity;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

/**
 * Displays audio attributions
 */
public class AttributionsSoundFragment extends BaseRewardFragment {
    /**
     * These are the page addresses opened by the click listeners; each sound page sits under its
     * author's profile path.
     */
    public static final String POWER_UP_SOUND = "https://www.freesound.org/people/sound-author-one/sounds/242501/";
    public static final String NEGATIVE_BEEPS_SOUND = "https://www.freesound.org/people/sound-author-two/sounds/253886/";
    public static final String AUTHOR_POWER_UP_PROFILE = "https://www.freesound.org/people/sound-author-one/";
    public static final String AUTHOR_NEGATIVE_BEEPS_PROFILE = "https://www.freesound.org/people/sound-author-two/";

    @InjectView(R.id.power_up_sound)
    TextView mPowerSound;
    @InjectView(R.id.negative_beeps_sound)
    TextView mNegativeSound;
    @InjectView(R.id.author_negative_sound)
    TextView mAuthorNegativeSound;
    @InjectView(R.id.author_power_sound)
    TextView mAuthorPowerSound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        CustomSettingsActivity actionBarActivity = (CustomSettingsActivity) getActivity();
        ActionBar ab = actionBarActivity.getSupportActionBar();
        // A missing support action bar is tolerated, and in that case the title is simply not set.
        if (ab != null) {
            ab.setTitle(getString(R.string.label_audio_attributions));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_attribution, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPowerSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchResolvingActivity(POWER_UP_SOUND);
            }
        });

        mNegativeSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchResolvingActivity(NEGATIVE_BEEPS_SOUND);
            }
        });


        mAuthorPowerSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchResolvingActivity(AUTHOR_POWER_UP_PROFILE);
            }
        });

        mAuthorNegativeSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchResolvingActivity(AUTHOR_NEGATIVE_BEEPS_PROFILE);
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the parsed address, so the system can pick any installed
     * activity that handles that URI.
     */
    private void launchResolvingActivity(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK together with CLEAR_TASK starts the viewer in its own task and clears that
        // task's existing activities first, so the page opens outside this app's back stack.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(browserIntent);
    }
}
