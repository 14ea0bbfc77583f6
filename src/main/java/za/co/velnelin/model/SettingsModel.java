/*
 * Pairs two int resource ids for one settings row; the second must be a string resource, as its
 * @StringRes marks.
 */
package za.co.velnelin.model;

import android.support.annotation.StringRes;

/**
 * This model holds a settings item's
 * resource ids.
 *
 */
public class SettingsModel {

    public int mItemId;

    public int mTitle;

    public SettingsModel(int itemId, @StringRes int title){
        mItemId = itemId;
        mTitle = title;
    }

}
