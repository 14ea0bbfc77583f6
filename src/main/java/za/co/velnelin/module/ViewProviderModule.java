/*
 * Dagger module that builds one TypeFaceManager per graph from the graph's AssetManager binding,
 * pulls in three other modules, and lets FontsRewardTextView be injected.
 */
package za.co.velnelin.module;

import android.content.res.AssetManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import za.co.velnelin.util.TypeFaceManager;
import za.co.velnelin.view.FontsRewardTextView;

@Module(
        includes = {
                MainModule.class,
                ContextProviderModule.class,
                DataPersistenceModule.class
        },
        injects = {
                FontsRewardTextView.class,
        }
)
public class ViewProviderModule {

    @Provides @Singleton
    TypeFaceManager provideTypeface(AssetManager assetManager){
        return new TypeFaceManager(assetManager);
    }
}
