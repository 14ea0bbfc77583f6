/*
 * Binds the launcher dialog's views and listeners into LauncherScreenFragment fields and clears
 * them again. inject looks each view up by id in the given source and assigns it to the matching
 * field. For the sign-in button and the terms checkbox it also forwards clicks and check changes
 * to the fragment's handlers. reset nulls the same four fields so the fragment no longer holds its
 * views.
 */
package za.co.velnelin.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.velnelin.R;

public class LauncherScreenFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.LauncherScreenFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and uses the quoted text to name
    // the field and method in the error.
    view = finder.findRequiredView(source, R.id.sign_to_google, "field 'mSignToGoogle' and method 'proceedWithGooglePlusLogin'");
    target.mSignToGoogle = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View p0
        ) {
          target.proceedWithGooglePlusLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.reward_accept_terms, "field 'mAcceptTerms' and method 'toggleAcceptTerms'");
    target.mAcceptTerms = (CheckBox) view;
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override 
        public void onCheckedChanged(
          android.widget.CompoundButton p0, boolean p1
        ) {
          // The new checked state is ignored; the handler reads it from the checkbox itself.
          target.toggleAcceptTerms();
        }
      });
    view = finder.findRequiredView(source, R.id.t_and_cs, "field 'mTAndCs'");
    target.mTAndCs = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (CircularProgressBar) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.LauncherScreenFragment target) {
    target.mSignToGoogle = null;
    target.mAcceptTerms = null;
    target.mTAndCs = null;
    target.mProgressBar = null;
  }
}
