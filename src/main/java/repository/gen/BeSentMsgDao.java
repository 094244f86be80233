/*
 * Maps BeSentMsg objects to the BE_SENT_MSG table for greenDAO. Static methods create and drop the
 * table, bindValues writes an entity's two fields into a prepared statement, and the readers turn
 * a cursor row back into an entity. The timeStamp field is the row's primary key, stored in the
 * _id column, and is set from the SQLite row id after an insert.
 */
package repository.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import repository.database.BeSentMsg;

/**
 * DAO for table "BE_SENT_MSG".
*/
public class BeSentMsgDao extends AbstractDao<BeSentMsg, Long> {

    public static final String TABLENAME = "BE_SENT_MSG";

    /**
     * Properties of entity BeSentMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make timeStamp the key; its column is _id, so
         * QueryBuilder conditions on it compare row ids.
         */
        public final static Property TimeStamp = new Property(0, Long.class, "timeStamp", true, "_id");
        public final static Property MsgContent = new Property(1, String.class, "msgContent", false, "MSG_CONTENT");
    }


    public BeSentMsgDao(DaoConfig config) {
        super(config);
    }
    
    public BeSentMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so an insert with no
        // timeStamp bound gets the next id; AUTOINCREMENT keeps the ids of deleted rows from being
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BE_SENT_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: timeStamp
                "\"MSG_CONTENT\" TEXT);"); // 1: msgContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BE_SENT_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BeSentMsg entity) {
        // Clearing first matters because a null field is skipped below; without it a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            // Bind indexes are 1-based, one more than the property ordinal.
            stmt.bindLong(1, timeStamp);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(2, msgContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BeSentMsg entity) {
        stmt.clearBindings();
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(1, timeStamp);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(2, msgContent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read at offset
        // plus ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BeSentMsg readEntity(Cursor cursor, int offset) {
        BeSentMsg entity = new BeSentMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // timeStamp
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // msgContent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BeSentMsg entity, int offset) {
        entity.setTimeStamp(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BeSentMsg entity, long rowId) {
        // Copies the id SQLite assigned: rowId 7 sets timeStamp to 7, so a later update or delete
        // of the same object finds its row.
        entity.setTimeStamp(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BeSentMsg entity) {
        if(entity != null) {
            return entity.getTimeStamp();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BeSentMsg entity) {
        // A null timeStamp marks the entity as not yet stored.
        return entity.getTimeStamp() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
