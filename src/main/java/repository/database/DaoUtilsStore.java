/*
 * Lazily builds one shared store holding a CommonDaoUtils for BeSentMsg, built over the
 * BeSentMsgDao from DaoManager's session; clear discards the store so the next getInstance builds
 * a new one.
 */
package repository.database;

import repository.gen.BeSentMsgDao;

public class DaoUtilsStore {

    private static volatile DaoUtilsStore instance;
    private CommonDaoUtils<BeSentMsg> mUserDaoUtils;

    public static DaoUtilsStore getInstance() {
        if (instance == null) {
            instance = new DaoUtilsStore();
        }
        return instance;
    }

    private DaoUtilsStore() {
        BeSentMsgDao beSentMsgDao = DaoManager.getInstance().getDaoSession().getBeSentMsgDao();
        mUserDaoUtils = new CommonDaoUtils<BeSentMsg>(BeSentMsg.class, beSentMsgDao);
    }

    public CommonDaoUtils<BeSentMsg> getUserDaoUtils() {
        return mUserDaoUtils;
    }

    /**
     * The next getInstance call then fetches the DAO from the session again.
     */
    public static void clear() {
        instance = null;
    }
}
