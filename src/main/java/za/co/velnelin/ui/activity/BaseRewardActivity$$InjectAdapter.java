/*
 * Fills the four @Inject fields of BaseRewardActivity through Dagger's binding graph. The linker
 * first calls attach, which resolves one binding per field by the field type's fully qualified
 * class name. getDependencies then reports those bindings as members-injection dependencies.
 * injectMembers finally copies each binding's current value into the matching field of a given
 * activity. attach has to run before injectMembers, because until then every binding field is
 * null.
 */
package za.co.velnelin.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.util.AnalyticsManager;
import za.co.velnelin.util.NetworkState;

/**
 * Dagger members injector for the BaseRewardActivity class
 *
 */
public final class BaseRewardActivity$$InjectAdapter extends Binding<BaseRewardActivity> implements MembersInjector<BaseRewardActivity> {
    private Binding<AnalyticsManager> mAnalyticsManager;
    private Binding<RewardPreferenceListeners> mRewardPrefListener;
    private Binding<ApiManager> mNetworkManager;
    private Binding<NetworkState> mNetworkState;

    public BaseRewardActivity$$InjectAdapter() {
        // The null provide key, the "members/" prefixed key and the false singleton flag make this
        // a binding that injects fields into an existing activity rather than constructing one.
        super(null, "members/za.co.velnelin.ui.activity.BaseRewardActivity", false, BaseRewardActivity.class);
    }

    @Override public void attach(Linker linker) {
        // The activity class is passed as the requesting context, and this adapter's class loader
        // is used to look the key up.
        mAnalyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("za.co.velnelin.util.AnalyticsManager", BaseRewardActivity.class, getClass().getClassLoader());
        mRewardPrefListener = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", BaseRewardActivity.class, getClass().getClassLoader());
        mNetworkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", BaseRewardActivity.class, getClass().getClassLoader());
        mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", BaseRewardActivity.class, getClass().getClassLoader());
    }

    /**
     * Only the members set is filled; getBindings stays empty because nothing here is injected
     * through a constructor.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mAnalyticsManager);
        injectMembersBindings.add(mRewardPrefListener);
        injectMembersBindings.add(mNetworkManager);
        injectMembersBindings.add(mNetworkState);
    }

    @Override public void injectMembers(BaseRewardActivity object) {
        object.mAnalyticsManager = mAnalyticsManager.get();
        object.mRewardPrefListener = mRewardPrefListener.get();
        object.mNetworkManager = mNetworkManager.get();
        object.mNetworkState = mNetworkState.get();
    }
}
