/*
 * Holds the DAO for BeSentMsg over a given database, built from its own copy of the shared DAO
 * config with an identity scope of the requested type.
 */
package repository.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import repository.database.BeSentMsg;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig beSentMsgDaoConfig;

    private final BeSentMsgDao beSentMsgDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same config map.
        beSentMsgDaoConfig = daoConfigMap.get(BeSentMsgDao.class).clone();
        beSentMsgDaoConfig.initIdentityScope(type);

        beSentMsgDao = new BeSentMsgDao(beSentMsgDaoConfig, this);

        registerDao(BeSentMsg.class, beSentMsgDao);
    }
    
    public void clear() {
        // Empties the cached entities so later reads load them from the database again.
        beSentMsgDaoConfig.clearIdentityScope();
    }

    public BeSentMsgDao getBeSentMsgDao() {
        return beSentMsgDao;
    }

}
