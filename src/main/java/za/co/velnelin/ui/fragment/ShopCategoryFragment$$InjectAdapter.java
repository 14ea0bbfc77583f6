/*
 * Wires ShopCategoryFragment into the Dagger object graph. attach asks the Linker for a binding
 * for each injected field type and for the BaseRewardFragment members binding, and getDependencies
 * reports those bindings. get and injectMembers then read values from them. attach must run before
 * get or injectMembers, because both dereference the binding fields that attach fills. This
 * class's three fields are set first, and the base class's members are injected after them.
 */
package za.co.velnelin.ui.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;

/**
 * This code is generated using dagger compiler tool.  Do not modify!
 */
public final class ShopCategoryFragment$$InjectAdapter extends Binding<ShopCategoryFragment> implements Provider<ShopCategoryFragment>, MembersInjector<ShopCategoryFragment> {
  private Binding<Bus> mEventBus;
  private Binding<RewardPreferenceListeners> mRewardPrefListener;
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseRewardFragment> supertype;

  public ShopCategoryFragment$$InjectAdapter() {
    // The first key names the provided type, and the "members/" key names members injection for
    // it; false marks the binding as not a singleton.
    super("za.co.velnelin.ui.fragment.ShopCategoryFragment", "members/za.co.velnelin.ui.fragment.ShopCategoryFragment", false, ShopCategoryFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ShopCategoryFragment.class, getClass().getClassLoader());
    mRewardPrefListener = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", ShopCategoryFragment.class, getClass().getClassLoader());
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", ShopCategoryFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members key, with extra flags that let it link even when
    // the base class declares no injected members of its own.
    supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", ShopCategoryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and getBindings stays empty, because get builds the
    // fragment with its no-argument constructor and injects only fields.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mRewardPrefListener);
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ShopCategoryFragment get() {
    ShopCategoryFragment result = new ShopCategoryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShopCategoryFragment object) {
    object.mEventBus = mEventBus.get();
    object.mRewardPrefListener = mRewardPrefListener.get();
    object.mNetworkState = mNetworkState.get();
    // The base class's injected members are filled after this class's own three fields.
    supertype.injectMembers(object);
  }

}
