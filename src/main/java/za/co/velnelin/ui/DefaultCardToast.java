package za.co.velnelin.ui;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;

/**
 * Default card toast with green and red background colours the message will be displayed
 * based on a condition
 */
public class DefaultCardToast extends SuperCardToast {

    /**
     * Shows itself as soon as it is built, so creating an instance is enough to display it. Green
     * means success and red means failure; the message text is the same either way.
     */
    public DefaultCardToast(@NonNull Activity activity, @NonNull String message, @DrawableRes int icon, boolean isSuccess) {
        super(activity, SuperToast.Type.STANDARD);

        setAnimations(SuperToast.Animations.SCALE);
        setText(message);
        setIcon(icon, SuperToast.IconPosition.LEFT);
        setTextSize(SuperToast.TextSize.MEDIUM);
        // Duration is in milliseconds, so this is 4.5 seconds.
        setDuration(SuperToast.Duration.EXTRA_LONG);

        // Display a toast based on a condition
        if (isSuccess) {
            setBackground(SuperToast.Background.GREEN);
        } else {
            setBackground(SuperToast.Background.RED);
        }

        show();
    }


}
