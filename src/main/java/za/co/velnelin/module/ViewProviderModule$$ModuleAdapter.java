/*
 * Registers ViewProviderModule with Dagger's runtime graph. The adapter lists the types the module
 * may inject and the modules it includes, creates the module, and contributes one provides binding
 * keyed by the TypeFaceManager class name. The linker must call attach on that binding to resolve
 * the AssetManager binding before get can build a TypeFaceManager from it.
 */
package za.co.velnelin.module;

import android.content.res.AssetManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import za.co.velnelin.util.TypeFaceManager;

public final class ViewProviderModule$$ModuleAdapter extends ModuleAdapter<ViewProviderModule> {
  /**
   * Members-injection key for the only type this module may inject: the "members/" prefix followed
   * by the class name.
   */
  private static final String[] INJECTS = { "members/za.co.velnelin.view.FontsRewardTextView", };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
      MainModule.class,
      ContextProviderModule.class,
      DataPersistenceModule.class,
  };

  public ViewProviderModule$$ModuleAdapter() {
    // The flags after INCLUDES mark the module as not overriding other bindings, as complete, and
    // as not a library.
    super(ViewProviderModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public ViewProviderModule newModule() {
    return new ViewProviderModule();
  }

  @Override public void getBindings(BindingsGroup bindings, ViewProviderModule module) {
    bindings.contributeProvidesBinding("za.co.velnelin.util.TypeFaceManager", new ProvideTypefaceProvidesAdapter(module));
  }

  /**
   * Provides methods for {@link za.co.velnelin.module.ViewProviderModule#provideTypeface}.
   */
  public static final class ProvideTypefaceProvidesAdapter extends ProvidesBinding<TypeFaceManager>
      implements Provider<TypeFaceManager> {
    private final ViewProviderModule module;
    private Binding<AssetManager> assetManager;

    public ProvideTypefaceProvidesAdapter(ViewProviderModule module) {
      // The true flag makes this a singleton binding, matching @Singleton on provideTypeface, so
      // the graph reuses one TypeFaceManager.
      super("za.co.velnelin.util.TypeFaceManager", true, "za.co.velnelin.module.ViewProviderModule", "provideTypeface");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      assetManager = (Binding<AssetManager>) linker.requestBinding("android.content.res.AssetManager", ViewProviderModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(assetManager);
    }

    @Override public TypeFaceManager get() {
      return module.provideTypeface(assetManager.get());
    }
  }
}
