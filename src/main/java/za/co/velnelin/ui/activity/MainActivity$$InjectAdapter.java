/*
 * Supplies MainActivity instances for the dependency graph and fills their injected fields. attach
 * must run first: it asks the Linker for one binding per injected field, keyed by each type's
 * fully qualified name, plus a members-only binding for BaseRewardActivity. getDependencies then
 * reports those six bindings so the graph can link them. injectMembers copies each binding's
 * current value into the matching activity field and finally hands the same object to the parent's
 * binding.
 */
package za.co.velnelin.ui.activity;

import android.app.AlarmManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.apiservice.ApiManager;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.util.NetworkState;

public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<Bus> mEventBus;
  private Binding<ApiManager> mNetWorkManager;
  private Binding<RewardPreferenceListeners> mRewardPref;
  private Binding<NetworkState> mNetworkState;
  private Binding<AlarmManager> mAlarmManager;
  private Binding<BaseRewardActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // The first key is used to provide the type and the second, with the members/ prefix, to
    // inject its fields; false marks it as not a singleton, so each get call builds a fresh
    // activity.
    super("za.co.velnelin.ui.activity.MainActivity", "members/za.co.velnelin.ui.activity.MainActivity", false, MainActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MainActivity.class, getClass().getClassLoader());
    mNetWorkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", MainActivity.class, getClass().getClassLoader());
    mRewardPref = (Binding<RewardPreferenceListeners>) linker.requestBinding("za.co.velnelin.event.RewardPreferenceListeners", MainActivity.class, getClass().getClassLoader());
    mNetworkState = (Binding<NetworkState>) linker.requestBinding("za.co.velnelin.util.NetworkState", MainActivity.class, getClass().getClassLoader());
    mAlarmManager = (Binding<AlarmManager>) linker.requestBinding("android.app.AlarmManager", MainActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the parent class, so its fields are filled
    // on this same object rather than on a newly built parent.
    supertype = (Binding<BaseRewardActivity>) linker.requestBinding("members/za.co.velnelin.ui.activity.BaseRewardActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members-injection set and none into the get set, because get
    // uses the no-argument constructor and needs nothing for construction.
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mNetWorkManager);
    injectMembersBindings.add(mRewardPref);
    injectMembersBindings.add(mNetworkState);
    injectMembersBindings.add(mAlarmManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    // Fields are assigned directly, so they must stay non-private in MainActivity; the parent's
    // fields are filled last through supertype.
    object.mEventBus = mEventBus.get();
    object.mNetWorkManager = mNetWorkManager.get();
    object.mRewardPref = mRewardPref.get();
    object.mNetworkState = mNetworkState.get();
    object.mAlarmManager = mAlarmManager.get();
    supertype.injectMembers(object);
  }

}
