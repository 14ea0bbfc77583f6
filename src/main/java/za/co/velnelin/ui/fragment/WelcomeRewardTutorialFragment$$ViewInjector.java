/*
 * Binds the optional login button by id; findOptionalView leaves the field null when the inflated
 * layout has no such view, and reset clears it.
 */
package za.co.velnelin.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class WelcomeRewardTutorialFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final za.co.velnelin.ui.fragment.WelcomeRewardTutorialFragment target, Object source) {
    View view;
    view = finder.findOptionalView(source, za.co.velnelin.R.id.launch_login_form);
    target.mLaunchLogin = (android.widget.Button) view;
  }

  public static void reset(za.co.velnelin.ui.fragment.WelcomeRewardTutorialFragment target) {
    target.mLaunchLogin = null;
  }
}
