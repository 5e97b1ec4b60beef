/*
 * Room data access for favourite apps: list every row, add one row, or drop every row whose
 * packageName equals the given text.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.assistive.touch.entities.AppEntity;

import java.util.List;

/**
 * Reads and writes the favourite apps in the Apps table.
 */
@Dao
public interface AppDao {
    @Query("SELECT * FROM Apps")
    List<AppEntity> getAll();

    @Insert
    void insert(AppEntity entity);

    @Query("DELETE FROM Apps WHERE packageName = ?")
    void deleteByPackage(String packageName);
}
