/*
 * Lets Dagger fill MainPresenter's ApiManager field. attach resolves the binding by its class-name
 * key, and injectMembers copies that binding's value into the field.
 */
package za.co.velnelin.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.apiservice.ApiManager;

public final class MainPresenter$$InjectAdapter extends Binding<MainPresenter> implements MembersInjector<MainPresenter> {
  private Binding<ApiManager> mNetWorkManager;

  public MainPresenter$$InjectAdapter() {
    super(null, "members/za.co.velnelin.presenters.MainPresenter", false, MainPresenter.class);
  }

  @Override public void attach(Linker linker) {
    mNetWorkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", MainPresenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetWorkManager);
  }

  @Override public void injectMembers(MainPresenter object) {
    // This direct assignment works because the field has package access and the adapter sits in
    // the same package.
    object.mNetWorkManager = mNetWorkManager.get();
  }
}
