/*
 * Gives the app one shared Room database holding the Apps table. Callers go through getDatabase,
 * which builds the database once from the application context and then returns the same object,
 * with main-thread queries allowed.
 */
package com.zentelin.assistivetouch.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.AppDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract AppDao getAppDao();

    public static AppDatabase instance = null;

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding on to whichever activity or
            // service asked for it first.
            RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "myAppDB");
            // Without this, Room throws when a query runs on the main thread.
            databaseBuilder.allowMainThreadQueries();
            instance = databaseBuilder.build();
            return instance;
        } else {
            return instance;
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return null;
    }
}
