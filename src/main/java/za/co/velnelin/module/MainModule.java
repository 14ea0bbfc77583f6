/*
 * Supplies the app-wide objects for dependency injection. Networking is a chain: the cache
 * directory feeds the OkHttp-backed Client, and that Client, the Gson instance and the request
 * interceptor together build the Retrofit RewardsAppService. The remaining providers wrap the
 * application Context or create plain instances. Every provider is @Singleton, so each object is
 * created at most once per graph and then shared by all injected classes.
 */
package za.co.velnelin.module;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.tagmanager.TagManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import org.joda.time.DateTime;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

import za.co.velnelin.RewardConfig;
import za.co.velnelin.apiservice.RewardsAppService;
import za.co.velnelin.event.ContainerHolderListener;
import za.co.velnelin.gtm.ContainerHolderSingleton;
import za.co.velnelin.qualifier.ApplicationContext;
import za.co.velnelin.qualifier.FileCacheDirectory;
import za.co.velnelin.receiver.InstalledAppReceiver;
import za.co.velnelin.service.RewardPushMessagingService;
import za.co.velnelin.service.RewardPushRegistrationService;
import za.co.velnelin.service.UnViewedWalletItemService;
import za.co.velnelin.ui.activity.CustomSettingsActivity;
import za.co.velnelin.ui.activity.DetailActivity;
import za.co.velnelin.ui.activity.HistoryActivity;
import za.co.velnelin.ui.activity.MainActivity;
import za.co.velnelin.ui.activity.MainRewardActivity;
import za.co.velnelin.ui.activity.OnboardingActivity;
import za.co.velnelin.ui.activity.ProfileScreenActivity;
import za.co.velnelin.ui.activity.TutorialActivity;
import za.co.velnelin.ui.activity.WalletActivity;
import za.co.velnelin.ui.activity.WebViewActivity;
import za.co.velnelin.ui.activity.WelcomeToRewardActivity;
import za.co.velnelin.ui.fragment.AllStatementFragment;
import za.co.velnelin.ui.fragment.AttributionsSoundFragment;
import za.co.velnelin.ui.fragment.BurnFragment;
import za.co.velnelin.ui.fragment.CreditFragment;
import za.co.velnelin.ui.fragment.EarnFragment;
import za.co.velnelin.ui.fragment.HelpFragment;
import za.co.velnelin.ui.fragment.HelpItemFragment;
import za.co.velnelin.ui.fragment.HomeFragment;
import za.co.velnelin.ui.fragment.LauncherScreenFragment;
import za.co.velnelin.ui.fragment.LicencesFragment;
import za.co.velnelin.ui.fragment.MenuFragment;
import za.co.velnelin.ui.fragment.SettingsListOptionsFragment;
import za.co.velnelin.ui.fragment.ShareFragment;
import za.co.velnelin.ui.fragment.ShopCategoryFragment;
import za.co.velnelin.ui.fragment.ShopListFragment;
import za.co.velnelin.ui.fragment.UsedVoucherFragment;
import za.co.velnelin.ui.fragment.WalletFragment;
import za.co.velnelin.ui.fragment.WebViewDetailFragment;
import za.co.velnelin.ui.fragment.WelcomeOnBoardingWebViewFragment;
import za.co.velnelin.ui.fragment.WelcomeRewardOfflineMode;
import za.co.velnelin.ui.fragment.WelcomeRewardTutorialFragment;
import za.co.velnelin.ui.fragment.base.BaseEarnDetailFragment;
import za.co.velnelin.util.AnalyticsManager;
import za.co.velnelin.util.DateTimeDeserializer;
import za.co.velnelin.util.DateTimeSerializer;
import za.co.velnelin.util.LoginHelper;
import za.co.velnelin.util.NetworkState;
import za.co.velnelin.util.RequestInterceptor;

@Module(complete=false,includes = ContextProviderModule.class,library = true,injects = {
        MainActivity.class,
        HomeFragment.class,
        MenuFragment.class,
        BurnFragment.class,
        HistoryActivity.class,
        WebViewActivity.class,
        WalletActivity.class,
        DetailActivity.class,
        AllStatementFragment.class,
        LauncherScreenFragment.class,
        EarnFragment.class,
        WalletFragment.class,
        LicencesFragment.class,
        WebViewDetailFragment.class,
        BaseEarnDetailFragment.class,
        CustomSettingsActivity.class,
        SettingsListOptionsFragment.class,
        CreditFragment.class,
        ShareFragment.class,
        UnViewedWalletItemService.class,
        OnboardingActivity.class,
        WelcomeRewardTutorialFragment.class,
        InstalledAppReceiver.class,
        UsedVoucherFragment.class,
        RewardPushMessagingService.class,
        AttributionsSoundFragment.class,
        RewardPushRegistrationService.class,
        WelcomeOnBoardingWebViewFragment.class,
        WelcomeRewardOfflineMode.class,
        WelcomeToRewardActivity.class,
        LoginHelper.class,
        ShopCategoryFragment.class,
        ShopListFragment.class,
        MainRewardActivity.class,
        TutorialActivity.class,
        ProfileScreenActivity.class,
        HelpFragment.class,
        HelpItemFragment.class,
        })
public class MainModule {

    // 10 * 1024 * 1024 = 10,485,760 bytes, so the on-disk HTTP response cache is capped at 10 MiB.
    public static final int SIZE_CACHE = 10 * 1024 * 1024;

    @Provides
    @Singleton
    Gson providesGson() {
        // Registering this pair for DateTime lets API JSON be read into DateTime and written back
        // through the app's own adapters instead of Gson's default reflective handling.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
                .registerTypeAdapter(DateTime.class, new DateTimeSerializer())
                .create();
    }



    @Provides
    @Singleton
    Client providesOkHttpClient(@FileCacheDirectory File cacheDirectory) {
        // The client is built once and shared, so the cache and the timeouts below apply to every
        // API call.
        OkHttpClient okHttpClient = new OkHttpClient();
        // HTTP response cache kept in a subfolder of the app cache directory
        final File cacheDir = new File(cacheDirectory,"rewardCache");
        // If creating the cache throws IOException, only the stack trace is printed and the client
        // is returned without a cache, so requests still work but responses are not stored.
        try {
            final Cache responseCache = new Cache(cacheDir, SIZE_CACHE);
            okHttpClient.setCache(responseCache);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The read and connect timeouts are 30 seconds each, so a server that accepts no
        // connection or sends no data within 30 seconds makes the call fail with a timeout.
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        // OkClient adapts the OkHttpClient to Retrofit's Client interface, which the RestAdapter
        // below requires.
        return new OkClient(okHttpClient);
    }

    // The endpoint comes from RewardConfig, the Gson converter turns request and response bodies
    // into objects, and the interceptor runs before each request is sent.
    @Provides
    @Singleton
    RewardsAppService provideRewardServices(Gson gson, Client client, RequestInterceptor interceptor) {

        // FULL log level writes request and response headers and bodies to the log for every call,
        // so only a debug build uses it.
        return new RestAdapter.Builder()
                .setEndpoint(RewardConfig.getApiEndpoint())
                .setLogLevel("release".equalsIgnoreCase("debug") ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setConverter(new GsonConverter(gson))
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .build()
                .create(RewardsAppService.class);


    }

    // A single shared Bus means posters and subscribers must use this instance to see each other's
    // events, and Otto's default Bus requires those calls on the main thread.
    @Provides @Singleton
    Bus provideBus() { return new Bus(); }

    // These providers receive the application Context rather than an activity's, so singletons
    // that outlive an activity never hold on to one.
    @Provides @Singleton
    RequestInterceptor provideRequestInterceptor(@ApplicationContext Context context) { return new RequestInterceptor(context); }

    @Provides @Singleton
    public NetworkState provideRewardNetworkState(@ApplicationContext Context context) {
        return new NetworkState(context);
    }

    @Provides @Singleton
    public AnalyticsManager provideRewardAnalytics(@ApplicationContext Context context) { return new AnalyticsManager(context);}

    // getCacheDir is the app-private cache folder, which the system may clear when storage is low.
    // This File is the parent of the OkHttp "rewardCache" folder.
    @Provides @Singleton
    @FileCacheDirectory
    public File provideRewardCacheDirectory(@ApplicationContext Context context) { return context.getCacheDir().getAbsoluteFile();}

    @Provides @Singleton
    NotificationManager providesNotificationManager(@ApplicationContext Context context){
        // getSystemService returns Object, so the cast selects the concrete manager type.
        return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides @Singleton
    AlarmManager providesAlarmManager(@ApplicationContext Context context){
        return (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }

    // TagManager.getInstance already returns a shared instance, and @Singleton also caches it in
    // the graph.
    @Provides @Singleton
    TagManager provideTagManager(@ApplicationContext Context context) {return TagManager.getInstance(context);}


    // The binding is exposed as the ContainerHolderListener interface, so injected classes depend
    // only on that type and all of them share one ContainerHolderSingleton.
    @Provides @Singleton
    ContainerHolderListener provideContainerHolderSingleton() {return new ContainerHolderSingleton(); }
}
