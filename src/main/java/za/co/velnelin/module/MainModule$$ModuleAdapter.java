package za.co.velnelin.module;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.tagmanager.TagManager;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

import retrofit.client.Client;

import za.co.velnelin.apiservice.RewardsAppService;
import za.co.velnelin.event.ContainerHolderListener;
import za.co.velnelin.util.AnalyticsManager;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RequestInterceptor;

/**
 * Module adapter exposing the bindings of {@code MainModule} to the dependency graph.
 */
public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  /**
   * Member-injection keys, one per class listed in MainModule's injects; the order and names must
   * match that list, or inject() on an unlisted class fails.
   */
  private static final String[] INJECTS = { "members/za.co.velnelin.ui.activity.MainActivity", "members/za.co.velnelin.ui.fragment.HomeFragment", "members/za.co.velnelin.ui.fragment.MenuFragment", "members/za.co.velnelin.ui.fragment.BurnFragment", "members/za.co.velnelin.ui.activity.HistoryActivity", "members/za.co.velnelin.ui.activity.WebViewActivity", "members/za.co.velnelin.ui.activity.WalletActivity", "members/za.co.velnelin.ui.activity.DetailActivity", "members/za.co.velnelin.ui.fragment.AllStatementFragment", "members/za.co.velnelin.ui.fragment.LauncherScreenFragment", "members/za.co.velnelin.ui.fragment.EarnFragment", "members/za.co.velnelin.ui.fragment.WalletFragment", "members/za.co.velnelin.ui.fragment.LicencesFragment", "members/za.co.velnelin.ui.fragment.WebViewDetailFragment", "members/za.co.velnelin.ui.fragment.base.BaseEarnDetailFragment", "members/za.co.velnelin.ui.activity.CustomSettingsActivity", "members/za.co.velnelin.ui.fragment.SettingsListOptionsFragment", "members/za.co.velnelin.ui.fragment.CreditFragment", "members/za.co.velnelin.ui.fragment.ShareFragment", "members/za.co.velnelin.service.UnViewedWalletItemService", "members/za.co.velnelin.ui.activity.OnboardingActivity", "members/za.co.velnelin.ui.fragment.WelcomeRewardTutorialFragment", "members/za.co.velnelin.receiver.InstalledAppReceiver", "members/za.co.velnelin.ui.fragment.UsedVoucherFragment", "members/za.co.velnelin.service.RewardPushMessagingService", "members/za.co.velnelin.ui.fragment.AttributionsSoundFragment", "members/za.co.velnelin.service.RewardPushRegistrationService", "members/za.co.velnelin.ui.fragment.WelcomeOnBoardingWebViewFragment", "members/za.co.velnelin.ui.fragment.WelcomeRewardOfflineMode", "members/za.co.velnelin.ui.activity.WelcomeToRewardActivity", "members/za.co.velnelin.util.LoginHelper", "members/za.co.velnelin.ui.fragment.ShopCategoryFragment", "members/za.co.velnelin.ui.fragment.ShopListFragment", "members/za.co.velnelin.ui.activity.MainRewardActivity", "members/za.co.velnelin.ui.activity.TutorialActivity", "members/za.co.velnelin.ui.activity.ProfileScreenActivity", "members/za.co.velnelin.ui.fragment.HelpFragment", "members/za.co.velnelin.ui.fragment.HelpItemFragment", };
  /**
   * Empty: this module declares no static injections.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { ContextProviderModule.class, };

  public MainModule$$ModuleAdapter() {
    // The booleans follow the module annotation: overrides=false, complete=false, library=true.
    super(MainModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public MainModule newModule() {
    return new MainModule();
  }

  @Override public void getBindings(BindingsGroup map, MainModule module) {
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvidesGsonProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.client.Client", new ProvidesOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("za.co.velnelin.apiservice.RewardsAppService", new ProvideRewardServicesProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("za.co.velnelin.util.RequestInterceptor", new ProvideRequestInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("za.co.velnelin.util.NetworkState", new ProvideRewardNetworkStateProvidesAdapter(module));
    map.contributeProvidesBinding("za.co.velnelin.util.AnalyticsManager", new ProvideRewardAnalyticsProvidesAdapter(module));
    // This key must match the one requested by the OkHttp client binding, or the cache directory
    // cannot be resolved.
    map.contributeProvidesBinding("@za.co.velnelin.qualifier.FileCacheDirectory()/java.io.File", new ProvideRewardCacheDirectoryProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.NotificationManager", new ProvidesNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.AlarmManager", new ProvidesAlarmManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.tagmanager.TagManager", new ProvideTagManagerProvidesAdapter(module));
    map.contributeProvidesBinding("za.co.velnelin.event.ContainerHolderListener", new ProvideContainerHolderSingletonProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ContainerHolderListener>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#provideContainerHolderSingleton()}.
   * This can be used to satisfy a {@code Lazy<ContainerHolderListener>}, which will defer {@code get()} the same
   * way as the {@code Binding<ContainerHolderListener>} it wraps.
   */
  public static final class ProvideContainerHolderSingletonProvidesAdapter extends ProvidesBinding<ContainerHolderListener>
      implements Provider<ContainerHolderListener> {
    private final MainModule module;

    public ProvideContainerHolderSingletonProvidesAdapter(MainModule module) {
      // The second argument marks the binding as singleton, so provideContainerHolderSingleton
      // runs at most once per graph.
      super("za.co.velnelin.event.ContainerHolderListener", true, "za.co.velnelin.module.MainModule", "provideContainerHolderSingleton");
      this.module = module;
      // Library bindings are exempt from the unused-binding check during graph validation.
      setLibrary(true);
    }

    @Override public ContainerHolderListener get() {
      return module.provideContainerHolderSingleton();
    }
  }

  /**
   * A {@code Binding<TagManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#provideTagManager(Context)}.
   * This can be used to satisfy a {@code Lazy<TagManager>}, which will defer {@code get()} the same
   * way as the {@code Binding<TagManager>} it wraps.
   */
  public static final class ProvideTagManagerProvidesAdapter extends ProvidesBinding<TagManager>
      implements Provider<TagManager> {
    private final MainModule module;
    private Binding<Context> context;

    public ProvideTagManagerProvidesAdapter(MainModule module) {
      super("com.google.android.gms.tagmanager.TagManager", true, "za.co.velnelin.module.MainModule", "provideTagManager");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The context is resolved in attach, before any get(), so get() can rely on it being linked.
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the context as a dependency lets the graph validator detect a missing
      // @ApplicationContext binding before first use.
      getBindings.add(context);
    }

    @Override public TagManager get() {
      // The call is made once; the singleton wrapper caches the returned TagManager.
      return module.provideTagManager(context.get());
    }
  }

  /**
   * A {@code Binding<AlarmManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#providesAlarmManager(Context)}.
   * This can be used to satisfy a {@code Lazy<AlarmManager>}, which will defer {@code get()} the same
   * way as the {@code Binding<AlarmManager>} it wraps.
   */
  public static final class ProvidesAlarmManagerProvidesAdapter extends ProvidesBinding<AlarmManager>
      implements Provider<AlarmManager> {
    private final MainModule module;
    private Binding<Context> context;

    public ProvidesAlarmManagerProvidesAdapter(MainModule module) {
      super("android.app.AlarmManager", true, "za.co.velnelin.module.MainModule", "providesAlarmManager");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same qualified key as the other context users, so all share the one application context.
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public AlarmManager get() {
      return module.providesAlarmManager(context.get());
    }
  }

  /**
   * A {@code Binding<NotificationManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#providesNotificationManager(Context)}.
   * This can be used to satisfy a {@code Lazy<NotificationManager>}, which will defer {@code get()} the same
   * way as the {@code Binding<NotificationManager>} it wraps.
   */
  public static final class ProvidesNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager>
      implements Provider<NotificationManager> {
    private final MainModule module;
    private Binding<Context> context;

    public ProvidesNotificationManagerProvidesAdapter(MainModule module) {
      super("android.app.NotificationManager", true, "za.co.velnelin.module.MainModule", "providesNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public NotificationManager get() {
      return module.providesNotificationManager(context.get());
    }
  }

  /**
   * A {@code Binding<File>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#provideRewardCacheDirectory(Context)}.
   * This can be used to satisfy a {@code Lazy<File>}, which will defer {@code get()} the same
   * way as the {@code Binding<File>} it wraps.
   */
  public static final class ProvideRewardCacheDirectoryProvidesAdapter extends ProvidesBinding<File>
      implements Provider<File> {
    private final MainModule module;
    private Binding<Context> context;

    public ProvideRewardCacheDirectoryProvidesAdapter(MainModule module) {
      // The key includes the FileCacheDirectory qualifier, so a plain File request will not
      // resolve to this binding.
      super("@za.co.velnelin.qualifier.FileCacheDirectory()/java.io.File", true, "za.co.velnelin.module.MainModule", "provideRewardCacheDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public File get() {
      return module.provideRewardCacheDirectory(context.get());
    }
  }

  /**
   * A {@code Binding<AnalyticsManager>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#provideRewardAnalytics(Context)}.
   * This can be used to satisfy a {@code Lazy<AnalyticsManager>}, which will defer {@code get()} the same
   * way as the {@code Binding<AnalyticsManager>} it wraps.
   */
  public static final class ProvideRewardAnalyticsProvidesAdapter extends ProvidesBinding<AnalyticsManager>
      implements Provider<AnalyticsManager> {
    private final MainModule module;
    private Binding<Context> context;

    public ProvideRewardAnalyticsProvidesAdapter(MainModule module) {
      super("za.co.velnelin.util.AnalyticsManager", true, "za.co.velnelin.module.MainModule", "provideRewardAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public AnalyticsManager get() {
      return module.provideRewardAnalytics(context.get());
    }
  }

  /**
   * A {@code Binding<NetworkState>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#provideRewardNetworkState(Context)}.
   * This can be used to satisfy a {@code Lazy<NetworkState>}, which will defer {@code get()} the same
   * way as the {@code Binding<NetworkState>} it wraps.
   */
  public static final class ProvideRewardNetworkStateProvidesAdapter extends ProvidesBinding<NetworkState>
      implements Provider<NetworkState> {
    private final MainModule module;
    private Binding<Context> context;

    public ProvideRewardNetworkStateProvidesAdapter(MainModule module) {
      super("za.co.velnelin.util.NetworkState", true, "za.co.velnelin.module.MainModule", "provideRewardNetworkState");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public NetworkState get() {
      return module.provideRewardNetworkState(context.get());
    }
  }

  /**
   * A {@code Binding<RequestInterceptor>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#provideRequestInterceptor(Context)}.
   * This can be used to satisfy a {@code Lazy<RequestInterceptor>}, which will defer {@code get()} the same
   * way as the {@code Binding<RequestInterceptor>} it wraps.
   */
  public static final class ProvideRequestInterceptorProvidesAdapter extends ProvidesBinding<RequestInterceptor>
      implements Provider<RequestInterceptor> {
    private final MainModule module;
    private Binding<Context> context;

    public ProvideRequestInterceptorProvidesAdapter(MainModule module) {
      super("za.co.velnelin.util.RequestInterceptor", true, "za.co.velnelin.module.MainModule", "provideRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@za.co.velnelin.qualifier.ApplicationContext()/android.content.Context", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public RequestInterceptor get() {
      return module.provideRequestInterceptor(context.get());
    }
  }

  /**
   * A {@code Binding<Bus>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#provideBus()}.
   * This can be used to satisfy a {@code Lazy<Bus>}, which will defer {@code get()} the same
   * way as the {@code Binding<Bus>} it wraps.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final MainModule module;

    public ProvideBusProvidesAdapter(MainModule module) {
      super("com.squareup.otto.Bus", true, "za.co.velnelin.module.MainModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bus get() {
      return module.provideBus();
    }
  }

  /**
   * A {@code Binding<RewardsAppService>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#provideRewardServices(Gson, Client, RequestInterceptor)}.
   * This can be used to satisfy a {@code Lazy<RewardsAppService>}, which will defer {@code get()} the same
   * way as the {@code Binding<RewardsAppService>} it wraps.
   */
  public static final class ProvideRewardServicesProvidesAdapter extends ProvidesBinding<RewardsAppService>
      implements Provider<RewardsAppService> {
    private final MainModule module;
    private Binding<Gson> gson;
    private Binding<Client> client;
    private Binding<RequestInterceptor> interceptor;

    public ProvideRewardServicesProvidesAdapter(MainModule module) {
      super("za.co.velnelin.apiservice.RewardsAppService", true, "za.co.velnelin.module.MainModule", "provideRewardServices");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // All three dependencies are linked here; if any key is unbound, linking fails rather than
      // the first API call.
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MainModule.class, getClass().getClassLoader());
      client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", MainModule.class, getClass().getClassLoader());
      interceptor = (Binding<RequestInterceptor>) linker.requestBinding("za.co.velnelin.util.RequestInterceptor", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The order is not significant; the set only feeds validation and dependency ordering.
      getBindings.add(gson);
      getBindings.add(client);
      getBindings.add(interceptor);
    }

    @Override public RewardsAppService get() {
      // The RestAdapter is built on the first request only, because the binding is singleton.
      return module.provideRewardServices(gson.get(), client.get(), interceptor.get());
    }
  }

  /**
   * A {@code Binding<Client>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#providesOkHttpClient(File)}.
   * This can be used to satisfy a {@code Lazy<Client>}, which will defer {@code get()} the same
   * way as the {@code Binding<Client>} it wraps.
   */
  public static final class ProvidesOkHttpClientProvidesAdapter extends ProvidesBinding<Client>
      implements Provider<Client> {
    private final MainModule module;
    private Binding<File> cacheDirectory;

    public ProvidesOkHttpClientProvidesAdapter(MainModule module) {
      super("retrofit.client.Client", true, "za.co.velnelin.module.MainModule", "providesOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the qualified cache directory, which provideRewardCacheDirectory supplies from
      // the application context.
      cacheDirectory = (Binding<File>) linker.requestBinding("@za.co.velnelin.qualifier.FileCacheDirectory()/java.io.File", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cacheDirectory);
    }

    @Override public Client get() {
      // Creating the client here also creates the cache folder under the cache directory, on first
      // use only.
      return module.providesOkHttpClient(cacheDirectory.get());
    }
  }

  /**
   * A {@code Binding<Gson>} which implements
   * {@link javax.inject.Provider#get()} by delegating to {@link za.co.velnelin.module.MainModule#providesGson()}.
   * This can be used to satisfy a {@code Lazy<Gson>}, which will defer {@code get()} the same
   * way as the {@code Binding<Gson>} it wraps.
   */
  public static final class ProvidesGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final MainModule module;

    public ProvidesGsonProvidesAdapter(MainModule module) {
      super("com.google.gson.Gson", true, "za.co.velnelin.module.MainModule", "providesGson");
      this.module = module;
      setLibrary(true);
    }

    @Override public Gson get() {
      // Called at most once; the singleton flag in the constructor keeps one Gson for the graph.
      return module.providesGson();
    }
  }
}
