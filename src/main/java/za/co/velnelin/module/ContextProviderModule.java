/*
 * Supplies the Context given at construction, and the AssetManager taken from it, to a Dagger
 * object graph.
 */
package za.co.velnelin.module;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.qualifier.ApplicationContext;

/**
 * Module for providing {@link Context} objects
 */
@Module(
        injects = {RewardApplication.class},
        library = true
)
public class ContextProviderModule {

    // Whatever Context is passed in is returned as is under the ApplicationContext qualifier.
    private final Context mApplicationContext;

    public ContextProviderModule(Context context) {
        mApplicationContext = context;
    }

    @ApplicationContext
    @Provides
    public Context provideGlobalContext() {
        return mApplicationContext;
    }

    @Provides
    @Singleton
    AssetManager provideAssetManager() {
        return mApplicationContext.getAssets();
    }
}
