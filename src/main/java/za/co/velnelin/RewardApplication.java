package za.co.velnelin;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.ObjectGraph;

import za.co.velnelin.module.ContextProviderModule;
import za.co.velnelin.module.DataPersistenceModule;
import za.co.velnelin.module.MainModule;
import za.co.velnelin.module.ViewProviderModule;

/**
 * Holds the Dagger object graph that every screen, presenter and view injects itself from.
 */
public class RewardApplication extends Application {

    private ObjectGraph mObjectGraph;
    private RefWatcher mRefWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        mRefWatcher = LeakCanary.install(this);
        // ContextProviderModule has no no-argument constructor, so it is passed as an instance.
        mObjectGraph = ObjectGraph.create(new ContextProviderModule(this), new MainModule(),
                new DataPersistenceModule(), new ViewProviderModule());
    }

    public static RewardApplication from(Context context) {
        return (RewardApplication) context.getApplicationContext();
    }

    public static RefWatcher getRefWatcher(Context context) {
        return from(context).mRefWatcher;
    }

    public void inject(Object object) {
        mObjectGraph.inject(object);
    }
}
