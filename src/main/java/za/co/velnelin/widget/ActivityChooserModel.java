package za.co.velnelin.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that handle an intent, for a chooser list. Choosing one gives the intent aimed at
 * it, unless the listener handles the choice itself.
 */
public class ActivityChooserModel {

    public interface OnChooseActivityListener {
        /**
         * Returns true when the listener handled the choice, so the model gives no intent.
         */
        boolean onChooseActivity(ActivityChooserModel host, Intent intent);
    }

    private final Context mContext;
    private Intent mIntent;
    private List<ResolveInfo> mActivities = new ArrayList<>();
    private OnChooseActivityListener mListener;

    private ActivityChooserModel(Context context) {
        mContext = context;
    }

    /**
     * The history file name is accepted for callers; no choice history is kept.
     */
    public static ActivityChooserModel get(Context context, String historyFileName) {
        return new ActivityChooserModel(context);
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
        mActivities = intent == null ? new ArrayList<ResolveInfo>()
                : mContext.getPackageManager().queryIntentActivities(intent, 0);
    }

    public void setOnChooseActivityListener(OnChooseActivityListener listener) {
        mListener = listener;
    }

    public int getActivityCount() {
        return mActivities.size();
    }

    public ResolveInfo getActivity(int index) {
        return mActivities.get(index);
    }

    public Intent chooseActivity(int index) {
        ResolveInfo info = mActivities.get(index);
        Intent choice = new Intent(mIntent);
        choice.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        if (mListener != null && mListener.onChooseActivity(this, new Intent(choice))) {
            return null;
        }
        return choice;
    }
}
