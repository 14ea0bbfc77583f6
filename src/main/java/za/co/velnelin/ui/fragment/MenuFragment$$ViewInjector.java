/*
 * Assigns the menu list view found in the given source to MenuFragment's field, failing if the id
 * is missing, and clears that field on reset.
 */
package za.co.velnelin.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import za.co.velnelin.R;

public class MenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.MenuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_fragment_listview, "field 'mMenuListView'");
    target.mMenuListView = (ListView) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.MenuFragment target) {
    target.mMenuListView = null;
  }
}
