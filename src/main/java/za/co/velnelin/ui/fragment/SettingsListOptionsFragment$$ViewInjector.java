package za.co.velnelin.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import za.co.velnelin.R;

/**
 * A class calling methods on the target object for every field and method
 * annotated with one of the view annotations.
 * The generated class is used by {@link ButterKnife} to perform the back-end
 * work for the view injection.
 */
public class SettingsListOptionsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SettingsListOptionsFragment target, Object source) {
    View view;
    // Throws if the layout lacks settings_option_list. The quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.settings_option_list, "field 'mSettingsListOptions'");
    target.mSettingsListOptions = (ListView) view;
  }

  public static void reset(SettingsListOptionsFragment target) {
    // Drops the reference so the fragment does not keep a destroyed view's ListView.
    target.mSettingsListOptions = null;
  }
}
