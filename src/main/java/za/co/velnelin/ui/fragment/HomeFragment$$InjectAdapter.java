/*
 * Builds and fills HomeFragment instances for a Dagger object graph. attach resolves the bus, the
 * network state and the base class member bindings by key. getDependencies lists those bindings,
 * and get or injectMembers write their values into the fragment's fields. attach has to run first,
 * because the other methods read the fields it sets.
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
public final class HomeFragment$$InjectAdapter extends Binding<HomeFragment> implements Provider<HomeFragment>, MembersInjector<HomeFragment> {
  private Binding<Bus> mEventBus;
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseRewardFragment> supertype;

  public HomeFragment$$InjectAdapter() {
    // Passing false makes this a non-singleton binding, so every get call creates a fresh
    // fragment.
    super("za.co.velnelin.ui.fragment.HomeFragment", "members/za.co.velnelin.ui.fragment.HomeFragment", false, HomeFragment.class);
  }

  /**
   * Used internally link bindings/provides.
   *
   */
  @Override public void attach(Linker linker) {
    mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", HomeFragment.class, getClass().getClassLoader());
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", HomeFragment.class, getClass().getClassLoader());
    // Asking for the members key of BaseRewardFragment lets its own binding inject the fields
    // declared in the base class.
    supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", HomeFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   *
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are member-injection dependencies only, because construction uses the no-argument
    // constructor and needs no bindings.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide instances.
   *
   */
  @Override public HomeFragment get() {
    HomeFragment result = new HomeFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject members.
   *
   */
  @Override public void injectMembers(HomeFragment object) {
    object.mEventBus = mEventBus.get();
    object.mNetworkState = mNetworkState.get();
    supertype.injectMembers(object);
  }

}
