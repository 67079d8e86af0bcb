// The per-user Room database that App.setUpDatabase opens ("db_" + userId).
package com.garmerio.android.common.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.garmerio.android.common.entity.Entity_UserCenter;

/**
 * Room checks the stored schema against version 1, so changing Entity_UserCenter's columns needs a
 * new version number.
 */
@Database(entities = {Entity_UserCenter.class}, version = 1, exportSchema = false)
@TypeConverters({PrivilegeMapConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    // Room generates the implementation of this DAO.
    public abstract UserDao userDao();
}
