/*
 * Concrete Room database behind AppDatabase, declaring one table, Apps, with an autoincrement
 * integer key appid and a nullable packageName. createOpenHelper builds a RoomOpenHelper delegate
 * that creates, drops, validates and opens that schema at version 1, then hands it to the
 * configured SQLite helper factory. The stored identity hash lets Room notice when the file on
 * disk no longer matches. The invalidation tracker watches Apps, and getAppDao lazily builds one
 * DAO shared by all callers.
 */
package com.zentelin.assistivetouch.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.AppDao;
import app.database.AppDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so a DAO published inside getAppDao's lock is seen fully built by threads that
     * read it without locking.
     */
    public volatile AppDao appDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version. The two hash strings after the
        // delegate are the identity hash matched against room_master_table and a legacy hash that
        // Room also accepts.
        RoomOpenHelper openHelper = new RoomOpenHelper(
                configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL("DROP TABLE IF EXISTS `Apps`");
                        // Each callback is only checked for null here, never called.
                        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (int i = 0, size = callbacks.size(); i < size; i++) {
                                Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (int i = 0, size = callbacks.size(); i < size; i++) {
                                Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // The handle is stored and the invalidation tracker started before user
                        // callbacks run, so a callback's onOpen already sees a tracked database.
                        AppDatabase_Impl.this.mDatabase = _db;
                        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                        if (callbacks != null) {
                            for (int i = 0, size = callbacks.size(); i < size; i++)
                                AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);

                        }
                    }

                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `Apps` (`appid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT)");
                        // Room reads room_master_table on open and compares identity_hash with the
                        // expected hash. The fixed row id and INSERT OR REPLACE keep a single row
                        // there.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f17a282b620090b19d4042b2c58d9e6')");
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        // Runs before migrations to drop full-text-search sync triggers, so they
                        // cannot fire while a migration rewrites tables.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        // Expected shape of Apps: appid is non-null INTEGER at primary-key
                        // position 1, and packageName is nullable TEXT outside the key, with no
                        // foreign keys or indices. TableInfo.equals compares this with what SQLite
                        // reports.
                        final HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                        columns.put("appid", new TableInfo.Column("appid", "INTEGER", true, 1, null, 1));
                        columns.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                        final HashSet<TableInfo.Index> indices = new HashSet<>(0);
                        final TableInfo _info = new TableInfo("Apps", columns, foreignKeys, indices);
                        final TableInfo _existing = TableInfo.read(_db, "Apps");
                        // On a mismatch Room refuses to open and reports both the expected and the
                        // found table, instead of running queries against the wrong columns.
                        if (!_info.equals(_existing)) {
                            return new RoomOpenHelper.ValidationResult(false, "Apps(com.zentelin.assistivetouch.database.Apps).\n"
                                    + " Expected:\n" + _info + "\n"
                                    + " Found:\n" + _existing);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                },
                "2f17a282b620090b19d4042b2c58d9e6",
                "922914c1cb83dfcd8ba6a80101fdcc31");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .noBackupDirectory(false)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table, so SQLite's autoincrement counter for appid is
        // not reset.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Apps`");
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so this list and the spec set below are both empty.
        return Arrays.asList();
    }

    @Override
    public Set<java.lang.Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // AppDao is registered with an empty list, so it needs no type converters supplied at
        // build time.
        _typeConvertersMap.put(AppDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Apps is the only table watched for changes, with no FTS shadow tables or views mapped to
        // it.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "Apps");
    }

    @Override
    public AppDao getAppDao() {
        // Double-checked locking. The unlocked read returns quickly once the DAO is set, and the
        // second check inside the lock stops two threads from each building one.
        if (appDao != null) {
            return appDao;
        } else {
            synchronized (this) {
                if(appDao == null) {
                    appDao = new AppDao_Impl(this);
                }
                return appDao;
            }
        }
    }
}
