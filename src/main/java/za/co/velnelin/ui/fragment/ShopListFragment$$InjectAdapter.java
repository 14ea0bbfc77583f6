/*
 * Provides ShopListFragment instances to Dagger and fills their injected fields. attach resolves
 * one binding for each of the three injected field types and one for the members of
 * BaseRewardFragment. getDependencies reports all four as member-injection dependencies. get
 * builds a fragment with the no-argument constructor and passes it to injectMembers, which assigns
 * this class's fields and then hands the object to the supertype binding. attach must run before
 * get or injectMembers, because every binding field stays null until then.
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

public final class ShopListFragment$$InjectAdapter extends Binding<ShopListFragment> implements Provider<ShopListFragment>, MembersInjector<ShopListFragment> {
  private Binding<Bus> mEventBus;
  private Binding<RewardPreferenceListeners> mRewardPrefListener;
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseRewardFragment> supertype;

  public ShopListFragment$$InjectAdapter() {
    // The first key is the type this adapter provides and the second is its members-injection key;
    // the false argument marks the binding as not a singleton, so get builds a new fragment on
    // each call.
    super("za.co.velnelin.ui.fragment.ShopListFragment", "members/za.co.velnelin.ui.fragment.ShopListFragment", false, ShopListFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ShopListFragment.class, getClass().getClassLoader());
    mRewardPrefListener = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", ShopListFragment.class, getClass().getClassLoader());
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", ShopListFragment.class, getClass().getClassLoader());
    // Only the members key of the base class is requested, so BaseRewardFragment's own injected
    // fields are filled by that class's adapter and not here.
    supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", ShopListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // No bindings go into getBindings, because get needs no constructor arguments and only field
    // injection depends on other bindings.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mRewardPrefListener);
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ShopListFragment get() {
    ShopListFragment result = new ShopListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShopListFragment object) {
    object.mEventBus = mEventBus.get();
    object.mRewardPrefListener = mRewardPrefListener.get();
    object.mNetworkState = mNetworkState.get();
    // The base class fields are filled last, after the three fields declared on ShopListFragment.
    supertype.injectMembers(object);
  }
}
