/*
 * Binds WalletFragment into a Dagger 1 object graph. attach resolves bindings for the event bus,
 * for the network state and for the member injector of BaseRewardFragment, and getDependencies
 * reports them to the graph. injectMembers fills the fragment's two fields and then passes the
 * object to the superclass injector. attach has to run before get or injectMembers, because the
 * three binding fields stay null until then.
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

public final class WalletFragment$$InjectAdapter extends Binding<WalletFragment> implements Provider<WalletFragment>, MembersInjector<WalletFragment> {
  private Binding<Bus> mEventBus;
  private Binding<NetworkState> mNetworkState;
  private Binding<BaseRewardFragment> supertype;

  public WalletFragment$$InjectAdapter() {
    // The first key names the provided type and the second, with the members/ prefix, names its
    // field injection; false marks the binding as not a singleton.
    super("za.co.velnelin.ui.fragment.WalletFragment", "members/za.co.velnelin.ui.fragment.WalletFragment", false, WalletFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", WalletFragment.class, getClass().getClassLoader());
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", WalletFragment.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injector rather than for an instance of it.
    supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", WalletFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members-injection set and none into getBindings, because get builds
    // the fragment with its no-arg constructor and needs nothing to construct it.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WalletFragment get() {
    WalletFragment result = new WalletFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WalletFragment object) {
    object.mEventBus = mEventBus.get();
    object.mNetworkState = mNetworkState.get();
    // Inherited @Inject fields are filled by BaseRewardFragment's own binding after this class's
    // two fields are set.
    supertype.injectMembers(object);
  }
}
