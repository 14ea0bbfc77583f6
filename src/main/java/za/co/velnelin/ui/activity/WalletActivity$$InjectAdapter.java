/*
 * Supplies WalletActivity instances for Dagger and fills its preference field and the fields of
 * BaseRewardActivity. attach must run first to resolve both bindings, and getDependencies then
 * reports them as members-injection dependencies. get builds the activity with its no-argument
 * constructor, and injectMembers sets the subclass field before delegating to the base class
 * binding.
 */
package za.co.velnelin.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.event.RewardPreferenceListeners;

public final class WalletActivity$$InjectAdapter extends Binding<WalletActivity> implements Provider<WalletActivity>, MembersInjector<WalletActivity> {
  private Binding<RewardPreferenceListeners> mPreference;
  private Binding<BaseRewardActivity> supertype;

  public WalletActivity$$InjectAdapter() {
    super("za.co.velnelin.ui.activity.WalletActivity", "members/za.co.velnelin.ui.activity.WalletActivity", false, WalletActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPreference = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", WalletActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the base class on the same instance.
    supertype = (Binding<BaseRewardActivity>) linker.requestBinding("members/za.co.velnelin.ui.activity.BaseRewardActivity", WalletActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPreference);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WalletActivity get() {
    WalletActivity result = new WalletActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WalletActivity object) {
    object.mPreference = mPreference.get();
    supertype.injectMembers(object);
  }
}
