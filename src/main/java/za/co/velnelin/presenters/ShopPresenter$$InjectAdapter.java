/*
 * Lets Dagger fill ShopPresenter's ApiManager field. attach resolves the ApiManager binding by its
 * class-name key, and injectMembers assigns that binding's value to the field.
 */
package za.co.velnelin.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.apiservice.ApiManager;

public final class ShopPresenter$$InjectAdapter extends Binding<ShopPresenter> implements MembersInjector<ShopPresenter> {
  private Binding<ApiManager> mNetWorkManager;

  public ShopPresenter$$InjectAdapter() {
    // A null provide key makes this a members-only binding that is not a singleton.
    super(null, "members/za.co.velnelin.presenters.ShopPresenter", false, ShopPresenter.class);
  }

  @Override public void attach(Linker linker) {
    mNetWorkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", ShopPresenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetWorkManager);
  }

  @Override public void injectMembers(ShopPresenter object) {
    object.mNetWorkManager = mNetWorkManager.get();
  }
}
