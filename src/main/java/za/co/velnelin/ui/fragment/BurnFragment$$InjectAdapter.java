/*
 * Dagger binding that constructs a BurnFragment and injects its fields. Once attach has resolved
 * the bus, network-state and BaseRewardFragment members bindings, get builds the fragment with the
 * no-argument constructor and passes it to injectMembers. injectMembers assigns the event bus and
 * network state and then lets the parent binding fill the inherited fields.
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

public final class BurnFragment$$InjectAdapter extends Binding<BurnFragment> implements Provider<BurnFragment>, MembersInjector<BurnFragment> {
    private Binding<Bus> mEventBus;
    private Binding<NetworkState> mNetworkState;
    private Binding<BaseRewardFragment> supertype;

    public BurnFragment$$InjectAdapter() {
        // Separate provide and members keys let the class be both requested and member-injected,
        // and false means it is not a singleton.
        super("za.co.velnelin.ui.fragment.BurnFragment", "members/za.co.velnelin.ui.fragment.BurnFragment", false, BurnFragment.class);
    }

    @Override public void attach(Linker linker) {
        mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BurnFragment.class, getClass().getClassLoader());
        mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", BurnFragment.class, getClass().getClassLoader());
        // The parent is requested by its members key because only field injection into it is
        // needed, never a parent instance.
        supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", BurnFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mEventBus);
        injectMembersBindings.add(mNetworkState);
        injectMembersBindings.add(supertype);
    }

    @Override public BurnFragment get() {
        BurnFragment result = new BurnFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(BurnFragment object) {
        object.mEventBus = mEventBus.get();
        object.mNetworkState = mNetworkState.get();
        supertype.injectMembers(object);
    }
}
