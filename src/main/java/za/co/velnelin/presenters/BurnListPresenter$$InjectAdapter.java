/*
 * Lets Dagger fill BurnListPresenter's injected ApiManager field. attach resolves the ApiManager
 * binding by its class-name key, and injectMembers copies that binding's value into the field, so
 * attach must run first.
 */
package za.co.velnelin.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.apiservice.ApiManager;

public final class BurnListPresenter$$InjectAdapter extends Binding<BurnListPresenter> implements MembersInjector<BurnListPresenter> {
  private Binding<ApiManager> mNetWorkManager;

  public BurnListPresenter$$InjectAdapter() {
    // A null provide key gives only a members binding, so Dagger injects the fields of an existing
    // instance instead of building one.
    super(null, "members/za.co.velnelin.presenters.BurnListPresenter", false, BurnListPresenter.class);
  }

  @Override public void attach(Linker linker) {
    mNetWorkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", BurnListPresenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetWorkManager);
  }

  @Override public void injectMembers(BurnListPresenter object) {
    object.mNetWorkManager = mNetWorkManager.get();
  }
}
