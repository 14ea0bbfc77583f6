/*
 * Supplies ApiManager instances to a Dagger object graph. attach asks the linker for bindings of
 * Bus, RewardsAppService and, twice, RewardPreferenceListeners, and getDependencies reports them.
 * get builds an ApiManager from the first two and then fills its injected fields through
 * injectMembers. attach must run before get or injectMembers, because both read the binding fields
 * it sets.
 */
package za.co.velnelin.apiservice;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.event.RewardPreferenceListeners;

public final class ApiManager$$InjectAdapter extends Binding<ApiManager> implements Provider<ApiManager>, MembersInjector<ApiManager> {
  private Binding<RewardsAppService> mServiceBinding;
  private Binding<RewardPreferenceListeners> mRewardPrefBinding;
  private Binding<RewardPreferenceListeners> preferenceListenersBinding;
  private Binding<Bus> busBinding;

  public ApiManager$$InjectAdapter() {
    // The first key names the provided type and the second its field injection; true marks the
    // binding as a singleton, matching @Singleton on ApiManager.
    super("za.co.velnelin.apiservice.ApiManager", "members/za.co.velnelin.apiservice.ApiManager", true, ApiManager.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ApiManager.class, getClass().getClassLoader());
    preferenceListenersBinding = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", ApiManager.class, getClass().getClassLoader());
    mServiceBinding = (Binding<RewardsAppService>) linker.requestBinding("za.co.velnelin.apiservice.RewardsAppService", ApiManager.class, getClass().getClassLoader());
    mRewardPrefBinding = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", ApiManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are listed as get dependencies and field targets as member
    // dependencies.
    getBindings.add(busBinding);
    getBindings.add(preferenceListenersBinding);
    injectMembersBindings.add(mServiceBinding);
    injectMembersBindings.add(mRewardPrefBinding);
  }

  @Override
  public ApiManager get() {
    ApiManager result = new ApiManager(busBinding.get(), preferenceListenersBinding.get());
    // mRewardPref, already set from the constructor argument, is assigned again here from its own
    // binding, so the field ends with that second value.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ApiManager object) {
    object.mService = mServiceBinding.get();
    object.mRewardPref = mRewardPrefBinding.get();
  }
}
