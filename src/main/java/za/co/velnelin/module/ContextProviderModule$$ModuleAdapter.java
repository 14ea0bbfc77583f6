/*
 * Registers the two provider methods of ContextProviderModule with Dagger's object graph under
 * string keys, each through a small binding class whose get() calls the matching module method.
 * The application Context is keyed together with its ApplicationContext qualifier, so any request
 * for it must use that exact key string.
 */
package za.co.velnelin.module;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@code ContextProviderModule}.
 */
public final class ContextProviderModule$$ModuleAdapter extends ModuleAdapter<ContextProviderModule> {
  /**
   * Lets the graph inject the members of RewardApplication.
   */
  private static final String[] INJECTS = { "members/za.co.velnelin.RewardApplication", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ContextProviderModule$$ModuleAdapter() {
    // The flags after the includes mark the module as complete and as a library. There is no
    // newModule override, so the module instance, which needs a Context, has to be supplied when
    // the graph is built.
    super(ContextProviderModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ContextProviderModule module) {
    map.contributeProvidesBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", new ProvideGlobalContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.AssetManager", new ProvideAssetManagerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} which implements Provider to delegate to a module.
   */
  public static final class ProvideGlobalContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ContextProviderModule module;

    public ProvideGlobalContextProvidesAdapter(ContextProviderModule module) {
      // Not singleton: every get() calls the module again, which returns the same stored Context
      // anyway.
      super("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", false, "za.co.velnelin.module.ContextProviderModule", "provideGlobalContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideGlobalContext();
    }
  }

  /**
   * A {@code Binding<AssetManager>} which implements Provider to delegate to a module.
   */
  public static final class ProvideAssetManagerProvidesAdapter extends ProvidesBinding<AssetManager> implements Provider<AssetManager> {
    private final ContextProviderModule module;

    public ProvideAssetManagerProvidesAdapter(ContextProviderModule module) {
      // Singleton, so Dagger keeps the first AssetManager it gets and reuses it.
      super("android.content.res.AssetManager", true, "za.co.velnelin.module.ContextProviderModule", "provideAssetManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public AssetManager get() {
      return module.provideAssetManager();
    }
  }
}
