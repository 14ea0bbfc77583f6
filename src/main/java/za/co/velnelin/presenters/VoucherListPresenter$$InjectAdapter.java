/*
 * Lets Dagger fill VoucherListPresenter's ApiManager field, named mNetWork here. attach resolves
 * the ApiManager binding by its class-name key, and injectMembers assigns that binding's value to
 * the field.
 */
package za.co.velnelin.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.apiservice.ApiManager;

public final class VoucherListPresenter$$InjectAdapter extends Binding<VoucherListPresenter> implements MembersInjector<VoucherListPresenter> {
  private Binding<ApiManager> mNetWork;

  public VoucherListPresenter$$InjectAdapter() {
    super(null, "members/za.co.velnelin.presenters.VoucherListPresenter", false, VoucherListPresenter.class);
  }

  @Override public void attach(Linker linker) {
    mNetWork = (Binding<ApiManager>) linker.requestBinding("za.co.velnelin.apiservice.ApiManager", VoucherListPresenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNetWork);
  }

  @Override public void injectMembers(VoucherListPresenter object) {
    // The field name must match the presenter's mNetWork field for this assignment to compile.
    object.mNetWork = mNetWork.get();
  }
}
