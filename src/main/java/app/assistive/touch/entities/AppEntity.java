/*
 * Room entity for the Apps table: each favourite app is one row holding its generated key and
 * package name.
 */
package app.assistive.touch.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One favourite app in the Apps table. appid 0 marks a new row; the database assigns the id.
 */
@Entity(tableName = "Apps")
public class AppEntity {
    @PrimaryKey(autoGenerate = true)
    public int appid;

    public String packageName;
}
