/*
 * Lets Dagger fill StatementPresenter's ApiManager field. attach resolves the ApiManager binding
 * by its class-name key, and injectMembers copies that binding's value into the field.
 */
package za.co.velnelin.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.apiservice.ApiManager;

public final class StatementPresenter$$InjectAdapter extends Binding<StatementPresenter> implements MembersInjector<StatementPresenter> {
  private Binding<ApiManager> mNetWorkManager;

  public StatementPresenter$$InjectAdapter() {
    super(null, "members/za.co.velnelin.presenters.StatementPresenter", false, StatementPresenter.class);
  }

  @Override public void attach(Linker linker) {
    mNetWorkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", StatementPresenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a field-injection dependency, not a construction one, because the presenter builds
    // itself.
    injectMembersBindings.add(mNetWorkManager);
  }

  @Override public void injectMembers(StatementPresenter object) {
    object.mNetWorkManager = mNetWorkManager.get();
  }
}
