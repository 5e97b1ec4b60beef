/*
 * Implements AppDao over a RoomDatabase. The constructor prepares one insert adapter and one
 * reusable delete statement; each write runs inside its own transaction, and getAll maps each
 * cursor row into a new AppEntity.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.assistive.touch.entities.AppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * AppDao on the Apps table. appid 0 is bound as NULL on insert, so SQLite assigns the id.
 */
public final class AppDao_Impl implements AppDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AppEntity> __insertionAdapterOfAppEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackage;

    public AppDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppEntity = new EntityInsertionAdapter<AppEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure end the statement with an exception; any
                // appid other than 0 is stored as given, e.g. appid 5 is inserted as 5.
                return "INSERT OR ABORT INTO `Apps` (`appid`,`packageName`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AppEntity entity) {
                statement.bindLong(1, entity.appid);
                // A null packageName is bound as SQL NULL explicitly instead of going through
                // bindString.
                if (entity.packageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.packageName);
                }
            }
        };
        this.__preparedStmtOfDeleteByPackage = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM Apps WHERE packageName = ?";
            }
        };
    }

    @Override
    public void insert(AppEntity entity) {
        __db.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, endTransaction rolls back, so an exception during
        // insert leaves the table unchanged.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByPackage(String packageName) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and must go back through release in finally,
        // whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackage.acquire();
        if (packageName == null) {
            // A null name binds NULL, and packageName = NULL is never true in SQL, so nothing is
            // deleted.
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, packageName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPackage.release(_stmt);
        }
    }

    @Override
    public List<AppEntity> getAll() {
        // The query has no arguments, hence 0 bind slots; it is returned to Room's pool in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Apps", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Missing columns throw here, before any row is read.
            final int _cursorIndexOfAppid = CursorUtil.getColumnIndexOrThrow(_cursor, "appid");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            // An empty table gives an empty list, never null.
            final List<AppEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppEntity _item = new AppEntity();
                _item.appid = _cursor.getInt(_cursorIndexOfAppid);
                _item.packageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
