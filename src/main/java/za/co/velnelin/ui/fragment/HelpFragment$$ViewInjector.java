/*
 * Binds the help pager from an inflated layout onto HelpFragment's mHelpPager and nulls it on
 * reset; the field description passed to findRequiredView labels the error raised when the id is
 * missing.
 */
package za.co.velnelin.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import za.co.velnelin.R;

public class HelpFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.HelpFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_pager, "field 'mHelpPager'");
    target.mHelpPager = (ViewPager) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.HelpFragment target) {
    target.mHelpPager = null;
  }
}
