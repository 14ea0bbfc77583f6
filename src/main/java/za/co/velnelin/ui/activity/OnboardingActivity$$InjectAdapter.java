/*
 * Supplies OnboardingActivity instances for Dagger and fills its four injected fields plus those
 * of BaseRewardActivity. attach resolves each dependency by its class-name key, getDependencies
 * reports them all as members-injection dependencies, and get or injectMembers read the resolved
 * bindings, so attach must come first. The constructor takes no arguments, so nothing is added to
 * getBindings.
 */
package za.co.velnelin.ui.activity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.util.NetworkState;

public final class OnboardingActivity$$InjectAdapter extends Binding<OnboardingActivity> implements Provider<OnboardingActivity>, MembersInjector<OnboardingActivity> {
  private Binding<NetworkState> mNetworkState;
  private Binding<RewardPreferenceListeners> mRewardPref;
  private Binding<ApiManager> mNetworkManager;
  private Binding<Bus> mBus;
  private Binding<BaseRewardActivity> supertype;

  public OnboardingActivity$$InjectAdapter() {
    // The second key, prefixed members/, is used when only field injection is wanted; false marks
    // the binding as not a singleton.
    super("za.co.velnelin.ui.activity.OnboardingActivity", "members/za.co.velnelin.ui.activity.OnboardingActivity", false, OnboardingActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", OnboardingActivity.class, getClass().getClassLoader());
    mRewardPref = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", OnboardingActivity.class, getClass().getClassLoader());
    mNetworkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", OnboardingActivity.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", OnboardingActivity.class, getClass().getClassLoader());
    // Requested by its members/ key so BaseRewardActivity's own injected fields are filled on the
    // same instance.
    supertype = (Binding<BaseRewardActivity>) linker.requestBinding("members/za.co.velnelin.ui.activity.BaseRewardActivity", OnboardingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(mRewardPref);
    injectMembersBindings.add(mNetworkManager);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OnboardingActivity get() {
    OnboardingActivity result = new OnboardingActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OnboardingActivity object) {
    // Each get returns what the linked binding provides; all subclass fields are set before the
    // base class's members are injected.
    object.mNetworkState = mNetworkState.get();
    object.mRewardPref = mRewardPref.get();
    object.mNetworkManager = mNetworkManager.get();
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }
}
