/*
 * Provides UsedVoucherFragment instances to Dagger and fills their injected fields. attach
 * resolves bindings for Bus, ApiManager and NetworkState, and for the members of
 * BaseRewardFragment. getDependencies reports all four as member-injection dependencies. get
 * creates a fragment with the no-argument constructor and passes it to injectMembers, which sets
 * the three fields and then delegates to the supertype binding for the base class fields. attach
 * has to run before get or injectMembers, because the binding fields start out null.
 */
package za.co.velnelin.ui.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.ui.fragment.base.BaseRewardFragment;
import za.co.velnelin.util.NetworkState;

public final class UsedVoucherFragment$$InjectAdapter extends Binding<UsedVoucherFragment> implements Provider<UsedVoucherFragment>, MembersInjector<UsedVoucherFragment> {
  private Binding<Bus> mBus;
  private Binding<ApiManager> mNetworkManager;
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseRewardFragment> supertype;

  public UsedVoucherFragment$$InjectAdapter() {
    // The provide key and the members key both name UsedVoucherFragment; false makes each get call
    // build a new instance rather than reuse one.
    super("za.co.velnelin.ui.fragment.UsedVoucherFragment", "members/za.co.velnelin.ui.fragment.UsedVoucherFragment", false, UsedVoucherFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", UsedVoucherFragment.class, getClass().getClassLoader());
    mNetworkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", UsedVoucherFragment.class, getClass().getClassLoader());
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", UsedVoucherFragment.class, getClass().getClassLoader());
    // Requesting only the base class's members key leaves BaseRewardFragment's fields to its own
    // adapter.
    supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", UsedVoucherFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mNetworkManager);
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UsedVoucherFragment get() {
    UsedVoucherFragment result = new UsedVoucherFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UsedVoucherFragment object) {
    object.mBus = mBus.get();
    object.mNetworkManager = mNetworkManager.get();
    object.mNetworkState = mNetworkState.get();
    // The base class fields are assigned after this class's three fields.
    supertype.injectMembers(object);
  }
}
