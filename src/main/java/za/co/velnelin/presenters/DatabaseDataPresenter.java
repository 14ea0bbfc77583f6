/*
 * Wraps ORMLite access to RewardItem rows. Each method gets the RewardItem DAO from the injected
 * DatabaseHelper and runs one query, create or delete on it, and any SQLException goes to the
 * caller. The helper is injected in the constructor, so every method depends on that injection
 * having worked.
 */
package za.co.velnelin.presenters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import za.co.velnelin.RewardApplication;
import za.co.velnelin.db.DatabaseHelper;
import za.co.velnelin.model.RewardItem;

public class DatabaseDataPresenter {

    @Inject
    DatabaseHelper mDatabaseHelper;


    public DatabaseDataPresenter(Context context) {
        RewardApplication.from(context).inject(this);
    }

    public List<RewardItem> getAllItems() throws SQLException {
        return getDao().queryForAll();
    }

    public RewardItem getItem(String id) throws SQLException {
        return getDao().queryForId(id);
    }

    public RewardItem getItemForPackageId(String packageId) throws SQLException {
        List<RewardItem> rewardItems = getDao().queryForEq("packageid", packageId);
        // This matches on the packageid column. If several rows match, only the first returned is
        // used, and if none match, the method returns null.
        if (rewardItems == null || rewardItems.size() == 0) {
            return null;
        } else {
            return rewardItems.get(0);
        }
    }

    public void insertItem(RewardItem item) throws SQLException {
        getDao().create(item);

    }

    public void deleteItem(RewardItem deleteItem) throws SQLException {
        getDao().delete(deleteItem);
    }

    private Dao<RewardItem, String> getDao() {
        return mDatabaseHelper.getRewardItemDao();
    }
}
