/*
 * Lets Dagger set DatabaseDataPresenter's DatabaseHelper field. attach resolves the helper's
 * binding by its class-name key, and injectMembers copies that binding's value into the field.
 */
package za.co.velnelin.presenters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.velnelin.db.DatabaseHelper;

public final class DatabaseDataPresenter$$InjectAdapter extends Binding<DatabaseDataPresenter> implements MembersInjector<DatabaseDataPresenter> {
  private Binding<DatabaseHelper> mDatabaseHelper;

  public DatabaseDataPresenter$$InjectAdapter() {
    super(null, "members/za.co.velnelin.presenters.DatabaseDataPresenter", false, DatabaseDataPresenter.class);
  }

  @Override public void attach(Linker linker) {
    mDatabaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("za.co.velnelin.db.DatabaseHelper", DatabaseDataPresenter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The helper goes into injectMembersBindings rather than getBindings because it is needed only
    // for field injection, not to build the presenter.
    injectMembersBindings.add(mDatabaseHelper);
  }

  @Override public void injectMembers(DatabaseDataPresenter object) {
    object.mDatabaseHelper = mDatabaseHelper.get();
  }
}
