package za.co.velnelin.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import za.co.velnelin.R;

public class LicencesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.LicencesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asset_text, "field 'mAssetText'");
    target.mAssetText = (TextView) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.LicencesFragment target) {
    target.mAssetText = null;
  }
}
