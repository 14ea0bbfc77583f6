/*
 * Dagger binding that builds an AllStatementFragment and fills its injected fields. The linker
 * must call attach first, so that the bus, network-state and parent-members bindings exist before
 * use. get then constructs the fragment with its no-argument constructor and passes it to
 * injectMembers. injectMembers sets the two fields and then delegates to the BaseRewardFragment
 * members binding, so fields declared in the parent are filled too. getDependencies reports all
 * three bindings as members-injection dependencies, because construction itself needs none.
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

public final class AllStatementFragment$$InjectAdapter extends Binding<AllStatementFragment> implements Provider<AllStatementFragment>, MembersInjector<AllStatementFragment> {
    private Binding<Bus> mEventBus;
    private Binding<NetworkState> mNetworkState;
    private Binding<BaseRewardFragment> supertype;

    /**
     * The first key is the provide key and the second the members-injection key; false marks the
     * binding as not a singleton, so each get returns a new fragment.
     */
    public AllStatementFragment$$InjectAdapter() {
        super("za.co.velnelin.ui.fragment.AllStatementFragment", "members/za.co.velnelin.ui.fragment.AllStatementFragment", false, AllStatementFragment.class);
    }

    @Override public void attach(Linker linker) {
        mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AllStatementFragment.class, getClass().getClassLoader());
        mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", AllStatementFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseRewardFragment>) linker.requestBinding("members/za.co.velnelin.ui.fragment.base.BaseRewardFragment", AllStatementFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mEventBus);
        injectMembersBindings.add(mNetworkState);
        injectMembersBindings.add(supertype);
    }

    @Override public AllStatementFragment get() {
        AllStatementFragment result = new AllStatementFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(AllStatementFragment object) {
        object.mEventBus = mEventBus.get();
        object.mNetworkState = mNetworkState.get();
        supertype.injectMembers(object);
    }
}
