/*
 * Registers DataPersistenceModule's two provider methods with Dagger, each under its type name.
 * Both bindings depend on the qualified application Context. attach asks the linker for that
 * binding, getDependencies reports it so the graph can check it, and get() passes its value to the
 * module method. attach therefore has to run before get(), or the context field is still null.
 */
package za.co.velnelin.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.db.DatabaseHelper;
import za.co.velnelin.event.RewardPreferenceListeners;

/**
 * A manifest of {@code @Provides} methods for {@code DataPersistenceModule}.
 */
public final class DataPersistenceModule$$ModuleAdapter extends ModuleAdapter<DataPersistenceModule> {
  /**
   * Presenters whose members this module's graph may inject.
   */
  private static final String[] INJECTS = { "members/za.co.velnelin.presenters.BurnListPresenter", "members/za.co.velnelin.presenters.EarnListPresenter", "members/za.co.velnelin.presenters.MainPresenter", "members/za.co.velnelin.presenters.HomePresenter", "members/za.co.velnelin.presenters.ShopPresenter", "members/za.co.velnelin.presenters.VoucherListPresenter", "members/za.co.velnelin.presenters.StatementPresenter", "members/za.co.velnelin.presenters.DatabaseDataPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The included modules are loaded with this one; ContextProviderModule supplies the Context
   * binding requested below.
   */
  private static final Class<?>[] INCLUDES = { ContextProviderModule.class, MainModule.class, };

  public DataPersistenceModule$$ModuleAdapter() {
    // The module is registered as not complete and as a library. newModule below lets Dagger
    // create the module itself, since it has a no-argument constructor.
    super(DataPersistenceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public DataPersistenceModule newModule() {
    return new DataPersistenceModule();
  }

  @Override public void getBindings(BindingsGroup map, DataPersistenceModule module) {
    map.contributeProvidesBinding("za.co.velnelin.db.DatabaseHelper", new ProvideDatabaseHelperProvidesAdapter(module));
    map.contributeProvidesBinding("za.co.velnelin.event.RewardPreferenceListeners", new ProvideRewardPreferencesProvidesAdapter(module));
  }

  /**
   * A {@code Binding<RewardPreferenceListeners>} which implements Provider to delegate to a module.
   */
  public static final class ProvideRewardPreferencesProvidesAdapter extends ProvidesBinding<RewardPreferenceListeners> implements Provider<RewardPreferenceListeners> {
    private final DataPersistenceModule module;
    private Binding<Context> context;

    public ProvideRewardPreferencesProvidesAdapter(DataPersistenceModule module) {
      super("za.co.velnelin.event.RewardPreferenceListeners", true, "za.co.velnelin.module.DataPersistenceModule", "provideRewardPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The key must match the one ContextProviderModule's adapter registers, qualifier text
      // included, or linking cannot find the Context.
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", DataPersistenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public RewardPreferenceListeners get() {
      // Marked singleton in the constructor, so Dagger calls the module once and shares the
      // preferences object.
      return module.provideRewardPreferences(context.get());
    }
  }

  /**
   * A {@code Binding<DatabaseHelper>} which implements Provider to delegate to a module.
   */
  public static final class ProvideDatabaseHelperProvidesAdapter extends ProvidesBinding<DatabaseHelper> implements Provider<DatabaseHelper> {
    private final DataPersistenceModule module;
    private Binding<Context> context;

    public ProvideDatabaseHelperProvidesAdapter(DataPersistenceModule module) {
      super("za.co.velnelin.db.DatabaseHelper", true, "za.co.velnelin.module.DataPersistenceModule", "provideDatabaseHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Makes the same Context request as the other adapter; both resolve to the one binding
      // registered for that key.
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", DataPersistenceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public DatabaseHelper get() {
      // Singleton like the preferences binding, so presenters injected from this graph get one
      // DatabaseHelper.
      return module.provideDatabaseHelper(context.get());
    }
  }
}
