/*
 * Builds and fills EarnFragment instances for a Dagger object graph. attach looks up bindings for
 * the event bus, the network state and the base class members. getDependencies reports those
 * bindings, and get or injectMembers copy their values into a fragment. attach must run before get
 * or injectMembers, because both read the binding fields that attach sets.
 */
package za.co.velnelin.ui.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;

/**
 * A {@link Binding} implementation used to inject members described by a
 * {@link dagger.ObjectGraph}.
 *
 */
public final class EarnFragment$$InjectAdapter extends Binding<EarnFragment> implements Provider<EarnFragment>, MembersInjector<EarnFragment> {
  private Binding<Bus> mEventBus;
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseRewardFragment> supertype;

  public EarnFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a new
    // fragment.
    super("za.co.velnelin.ui.fragment.EarnFragment", "members/za.co.velnelin.ui.fragment.EarnFragment", false, EarnFragment.class);
  }

  /**
   * Used internally link bindings/provides.
   *
   */
  @Override public void attach(Linker linker) {
    mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EarnFragment.class, getClass().getClassLoader());
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", EarnFragment.class, getClass().getClassLoader());
    // The base class is requested by its members key, so a separate binding fills the injected
    // fields declared in BaseRewardFragment.
    supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", EarnFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   *
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go to the members set and none to the get set, because the fragment is
    // built with a no-argument constructor.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide instances.
   *
   */
  @Override public EarnFragment get() {
    EarnFragment result = new EarnFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members.
   *
   */
  @Override public void injectMembers(EarnFragment object) {
    object.mEventBus = mEventBus.get();
    object.mNetworkState = mNetworkState.get();
    supertype.injectMembers(object);
  }

}
