/*
 * Builds SettingsListOptionsFragment instances for a Dagger object graph and fills their injected
 * fields. attach looks up two bindings: one for RewardPreferenceListeners and one for the members
 * of BaseRewardFragment. getDependencies reports both as members-injection dependencies. get
 * creates a fragment with the no-argument constructor and passes it to injectMembers. attach has
 * to run before get or injectMembers, because both binding fields stay null until then.
 */
package za.co.velnelin.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;

/**
 * A {@link dagger.internal.Binding} for injecting {@link za.co.velnelin.ui.fragment.SettingsListOptionsFragment} instances.
 */
public final class SettingsListOptionsFragment$$InjectAdapter extends Binding<za.co.velnelin.ui.fragment.SettingsListOptionsFragment>
    implements Provider<za.co.velnelin.ui.fragment.SettingsListOptionsFragment>, MembersInjector<za.co.velnelin.ui.fragment.SettingsListOptionsFragment> {
  private Binding<za.co.velnelin.event.RewardPreferenceListeners> mPreferences;
  private Binding<za.co.velnelin.ui.fragment.base.BaseRewardFragment> supertype;

  public SettingsListOptionsFragment$$InjectAdapter() {
    // The first key names the fragment type for providing new instances; the "members/" key names
    // it for filling the fields of an instance that already exists.
    super("za.co.velnelin.ui.fragment.SettingsListOptionsFragment", "members/za.co.velnelin.ui.fragment.SettingsListOptionsFragment", false, za.co.velnelin.ui.fragment.SettingsListOptionsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPreferences = (Binding<za.co.velnelin.event.RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", za.co.velnelin.ui.fragment.SettingsListOptionsFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the base class's field injection rather than a provider of a
    // BaseRewardFragment, so injectMembers can hand it the same fragment object.
    supertype = (Binding<za.co.velnelin.ui.fragment.base.BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", za.co.velnelin.ui.fragment.SettingsListOptionsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for injectMembers or the injections of
   * any @Inject fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPreferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public za.co.velnelin.ui.fragment.SettingsListOptionsFragment get() {
    za.co.velnelin.ui.fragment.SettingsListOptionsFragment result = new za.co.velnelin.ui.fragment.SettingsListOptionsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(za.co.velnelin.ui.fragment.SettingsListOptionsFragment object) {
    // The subclass's own field is set first, then the base binding fills the fields declared in
    // BaseRewardFragment on the same object.
    object.mPreferences = mPreferences.get();
    supertype.injectMembers(object);
  }

}
