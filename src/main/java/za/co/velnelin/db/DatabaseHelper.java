/*
 * Opens the local SQLite database through OrmLite, creates the single RewardItem table and hands
 * out a cached DAO for it.
 */
package za.co.velnelin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import za.co.velnelin.model.RewardItem;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME ="reward.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Built lazily by getRewardItemDao and cleared in close, so a reopened helper fetches a fresh
     * DAO.
     */
    private Dao<RewardItem, String> mRewardItemDao = null;

    Context mContext;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createRewardDatabaseTables(connectionSource);
    }

    /**
     * Any version change drops the RewardItem table and recreates it, so all stored rows are lost
     * whenever DATABASE_VERSION is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, RewardItem.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * SQLException is printed and swallowed, so a failed create leaves no table and no error
     * reaches the caller.
     */
    private void createRewardDatabaseTables(ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, RewardItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
        mRewardItemDao = null;
    }

    /**
     * Returns null if getDao throws, because the exception is only printed. The field then stays
     * null, so the next call tries again.
     */
    public Dao<RewardItem, String> getRewardItemDao() {

        if (mRewardItemDao == null) {
            try {
                mRewardItemDao = getDao(RewardItem.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return mRewardItemDao;
    }

}
