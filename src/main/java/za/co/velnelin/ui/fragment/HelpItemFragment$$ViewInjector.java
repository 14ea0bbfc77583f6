/*
 * Finds the title text, help image and circular progress bar in an inflated help page and assigns
 * them to HelpItemFragment's fields, casting each to its declared type. reset nulls all three so
 * the fragment keeps no views once they are released.
 */
package za.co.velnelin.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;

public class HelpItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.HelpItemFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_title, "field 'mHelpTitle'");
    target.mHelpTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.help_item, "field 'mHelpImage'");
    target.mHelpImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.HelpItemFragment target) {
    target.mHelpTitle = null;
    target.mHelpImage = null;
    target.mProgressBar = null;
  }
}
