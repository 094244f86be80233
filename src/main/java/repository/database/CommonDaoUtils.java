/*
 * Thin wrapper over a greenDAO DAO with Long keys for one entity type. insert reports success as a
 * boolean; the other methods pass straight through.
 */
package repository.database;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 一个实体的增、查、删
 */
public class CommonDaoUtils<T> {
    private final Class<T> entityClass;
    private final AbstractDao<T, Long> entityDao;

    public CommonDaoUtils(Class<T> entityClass, AbstractDao<T, Long> entityDao) {
        this.entityClass = entityClass;
        this.entityDao = entityDao;
    }

    public boolean insert(T entity) {
        // Success means the DAO did not return -1 as the row id.
        return entityDao.insert(entity) != -1;
    }

    public List<T> queryAll() {
        return entityDao.loadAll();
    }

    public void deleteAll() {
        entityDao.deleteAll();
    }
}
