package za.co.velnelin.ui.fragment.base;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import za.co.velnelin.RewardApplication;

/**
 * Base of the app's dialogs: injects the members when attached, so they are ready in
 * onCreateDialog. Subclasses bind their views to the dialog themselves.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        RewardApplication.from(activity).inject(this);
    }
}
