/*
 * Lets Dagger fill EarnListPresenter's ApiManager field. attach looks up the ApiManager binding by
 * its class-name key and injectMembers reads it, so the linker must attach before any injection.
 */
package za.co.velnelin.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.apiservice.ApiManager;

public final class EarnListPresenter$$InjectAdapter extends Binding<EarnListPresenter> implements MembersInjector<EarnListPresenter> {
  private Binding<ApiManager> mNetWorkManager;

  public EarnListPresenter$$InjectAdapter() {
    // The null first argument means no provide binding; only the members key is registered, and
    // the binding is not a singleton.
    super(null, "members/za.co.velnelin.presenters.EarnListPresenter", false, EarnListPresenter.class);
  }

  @Override public void attach(Linker linker) {
    mNetWorkManager = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", EarnListPresenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetWorkManager);
  }

  @Override public void injectMembers(EarnListPresenter object) {
    object.mNetWorkManager = mNetWorkManager.get();
  }
}
