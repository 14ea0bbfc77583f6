/*
 * Sets up a CircularProgressDrawable builder in its constructor with the app's colour array, sweep
 * and rotation speeds of 1f, a 10f stroke and rounded ends, ready for callers to build from.
 */
package za.co.velnelin.ui;

import android.content.Context;
import android.support.annotation.NonNull;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import za.co.velnelin.R;

/**
 * Customization of CircularProgressDrawable
 */
public class ProgressBarDrawable extends CircularProgressDrawable.Builder {

    public ProgressBarDrawable(@NonNull Context context) {
        super(context);
        // The arc cycles through the colours in the progresss_bar_colors resource array.
        colors(context.getResources().getIntArray(R.array.progresss_bar_colors));
        sweepSpeed(1f);
        rotationSpeed(1f);
        strokeWidth(10f);
        style(CircularProgressDrawable.Style.ROUNDED);
    }

}
