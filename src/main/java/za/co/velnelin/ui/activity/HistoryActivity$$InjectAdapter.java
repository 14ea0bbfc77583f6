/*
 * Supplies HistoryActivity instances for Dagger's object graph and fills their injected fields.
 * attach resolves the event bus binding and the base class's members binding, getDependencies
 * reports both, and get or injectMembers then read from them, so attach must run before either.
 * The subclass field is set before the base class members are injected.
 */
package za.co.velnelin.ui.activity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HistoryActivity$$InjectAdapter extends Binding<HistoryActivity> implements Provider<HistoryActivity>, MembersInjector<HistoryActivity> {
  private Binding<Bus> mEventBus;
  private Binding<BaseRewardActivity> supertype;

  public HistoryActivity$$InjectAdapter() {
    super("za.co.velnelin.ui.activity.HistoryActivity", "members/za.co.velnelin.ui.activity.HistoryActivity", false, HistoryActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mEventBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", HistoryActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of BaseRewardActivity, so its own injected
    // fields are filled on the same object.
    supertype = (Binding<BaseRewardActivity>) linker.requestBinding("members/za.co.velnelin.ui.activity.BaseRewardActivity", HistoryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HistoryActivity get() {
    HistoryActivity result = new HistoryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HistoryActivity object) {
    object.mEventBus = mEventBus.get();
    supertype.injectMembers(object);
  }
}
