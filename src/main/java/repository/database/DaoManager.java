/*
 * Process-wide holder of the greenDAO database. init must run first to store the application
 * context. getDaoSession opens the database on first use and then reuses the session. clearManager
 * closes everything, so the next getDaoSession opens it again.
 */
package repository.database;

import android.content.Context;

import repository.gen.DaoMaster;
import repository.gen.DaoSession;

/**
 * 本地数据库 (greenDAO): init 后由 getDaoSession 取会话; 切换账号时 clearManager 再 init
 */
public class DaoManager {
    private static final String DB_NAME = "velmerex_msg.db";
    /**
     * volatile makes sure the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile DaoManager instance;
    private Context context;
    private DaoMaster.DevOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) instance = new DaoManager();
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so this singleton holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDb());
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /** 关闭数据库; 下次 getDaoSession 重新打开, DaoUtilsStore 也重新取 DAO */
    public synchronized void clearManager() {
        if (daoSession != null) daoSession.clear();
        daoSession = null;
        daoMaster = null;
        if (helper != null) helper.close();
        helper = null;
        DaoUtilsStore.clear();
    }
}
