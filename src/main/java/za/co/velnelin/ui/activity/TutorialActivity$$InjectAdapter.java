/*
 * Dagger binding that builds and injects TutorialActivity. attach must run first: it asks the
 * linker for the NetworkState binding and for the members binding of BaseRewardActivity.
 * getDependencies then reports both as members-injection dependencies. injectMembers sets
 * mNetworkState and hands the object to the supertype binding, so inherited injected fields are
 * filled too. get creates a new activity with the no-argument constructor and injects it.
 */
package za.co.velnelin.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.util.NetworkState;

public final class TutorialActivity$$InjectAdapter extends Binding<TutorialActivity> implements Provider<TutorialActivity>, MembersInjector<TutorialActivity> {
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseRewardActivity> supertype;

  public TutorialActivity$$InjectAdapter() {
    super("za.co.velnelin.ui.activity.TutorialActivity", "members/za.co.velnelin.ui.activity.TutorialActivity", false, za.co.velnelin.ui.activity.TutorialActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", za.co.velnelin.ui.activity.TutorialActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseRewardActivity>) linker.requestBinding("members/za.co.velnelin.ui.activity.BaseRewardActivity", za.co.velnelin.ui.activity.TutorialActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(supertype);
  }

  @Override
  public za.co.velnelin.ui.activity.TutorialActivity get() {
    za.co.velnelin.ui.activity.TutorialActivity result = new za.co.velnelin.ui.activity.TutorialActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(za.co.velnelin.ui.activity.TutorialActivity object) {
    // Before attach has run, both bindings are null and this line throws a NullPointerException.
    object.mNetworkState = mNetworkState.get();
    supertype.injectMembers(object);
  }

}
