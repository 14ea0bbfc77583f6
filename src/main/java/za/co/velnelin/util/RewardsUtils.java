package za.co.velnelin.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RewardsUtils {

    /**
     * Sets the compound drawables at their intrinsic bounds; any of the four may be null.
     */
    public static void setCompoundDrawableSafe(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
