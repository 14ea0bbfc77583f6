/*
 * Butter Knife view binder for AttributionsSoundFragment: inject finds the two sound-link views
 * and the two author-link views by id in the source and casts each into its TextView field, and
 * reset sets all four back to null.
 */
package za.co.velnelin.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import za.co.velnelin.R;

public class AttributionsSoundFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.AttributionsSoundFragment target, Object source) {
    View view;
    // Each lookup fails if its id is missing, and the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.power_up_sound, "field 'mPowerSound'");
    target.mPowerSound = (TextView) view;
    view = finder.findRequiredView(source, R.id.negative_beeps_sound, "field 'mNegativeSound'");
    target.mNegativeSound = (TextView) view;
    view = finder.findRequiredView(source, R.id.author_negative_sound, "field 'mAuthorNegativeSound'");
    target.mAuthorNegativeSound = (TextView) view;
    view = finder.findRequiredView(source, R.id.author_power_sound, "field 'mAuthorPowerSound'");
    target.mAuthorPowerSound = (TextView) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.AttributionsSoundFragment target) {
    target.mPowerSound = null;
    target.mNegativeSound = null;
    target.mAuthorNegativeSound = null;
    target.mAuthorPowerSound = null;
  }
}
