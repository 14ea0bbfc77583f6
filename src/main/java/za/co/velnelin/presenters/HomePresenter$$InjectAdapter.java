/*
 * Lets Dagger fill HomePresenter's ApiManager field. attach resolves the binding by its class-name
 * key, and injectMembers assigns that binding's value to the field.
 */
package za.co.velnelin.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.apiservice.ApiManager;

public final class HomePresenter$$InjectAdapter extends Binding<HomePresenter> implements MembersInjector<HomePresenter> {
  private Binding<ApiManager> mNetWorkManager;

  public HomePresenter$$InjectAdapter() {
    super(null, "members/za.co.velnelin.presenters.HomePresenter", false, HomePresenter.class);
  }

  @Override public void attach(Linker linker) {
    mNetWorkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", HomePresenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // This reports ApiManager as a field-injection dependency so the linker can check that it is
    // bound.
    injectMembersBindings.add(mNetWorkManager);
  }

  @Override public void injectMembers(HomePresenter object) {
    object.mNetWorkManager = mNetWorkManager.get();
  }
}
