/*
 * Declares the database helper and the reward preferences as graph-wide singletons built from the
 * application Context, for the presenters listed in injects.
 */
package za.co.velnelin.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import za.co.velnelin.db.DatabaseHelper;
import za.co.velnelin.event.RewardPreferenceListeners;
import za.co.velnelin.presenters.BurnListPresenter;
import za.co.velnelin.presenters.DatabaseDataPresenter;
import za.co.velnelin.presenters.EarnListPresenter;
import za.co.velnelin.presenters.HomePresenter;
import za.co.velnelin.presenters.MainPresenter;
import za.co.velnelin.presenters.ShopPresenter;
import za.co.velnelin.presenters.StatementPresenter;
import za.co.velnelin.presenters.VoucherListPresenter;
import za.co.velnelin.qualifier.ApplicationContext;
import za.co.velnelin.util.RewardPreferences;

/**
 * complete = false lets the module rely on bindings from elsewhere. library = true stops Dagger
 * from flagging its provider methods when none of the listed presenters uses them.
 */
@Module(
        complete = false,
        library = true,
        injects = {
                BurnListPresenter.class,
                EarnListPresenter.class,
                MainPresenter.class,
                HomePresenter.class,
                ShopPresenter.class,
                VoucherListPresenter.class,
                StatementPresenter.class,
                DatabaseDataPresenter.class
        },
        includes = {
                ContextProviderModule.class,
                MainModule.class
        }
)
public class DataPersistenceModule {

    @Provides
    @Singleton
    public DatabaseHelper provideDatabaseHelper(@ApplicationContext Context context) {
        // One helper per graph, created on first request.
        return new DatabaseHelper(context);
    }

    @Provides
    @Singleton
    public RewardPreferenceListeners provideRewardPreferences(@ApplicationContext Context context) {
        // Uses the app's default shared preferences file, so values are shared with any other code
        // reading that file. RewardPreferences wraps it and is returned through its
        // RewardPreferenceListeners type.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new RewardPreferences(sharedPreferences);
    }
}
