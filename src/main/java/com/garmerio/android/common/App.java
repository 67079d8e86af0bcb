/*
 * Runs once at process start: it stores itself in a static field, sets up the skin library with
 * its view inflaters, starts ARouter, and opens the database of the saved user if a user id was
 * stored. setUpDatabase can be called again later to replace the shared database, and userDao()
 * returns null until some database has been opened.
 */
package com.garmerio.android.common;

import android.app.Application;
import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmerio.android.common.config.MySkinAppCompatViewInflater;
import com.garmerio.android.common.dao.AppDatabase;
import com.garmerio.android.common.dao.UserDao;
import com.garmerio.android.common.util.SPUtils;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

public class App extends Application {
    public static App instance;
    /**
     * Stays null until setUpDatabase runs, so it is null at startup when no user id has been
     * saved.
     */
    public static AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first so that the static reference exists for the startup steps that follow.
        instance = this;
        initSkin();
        ARouter.init(this);
        String userId = SPUtils.getString("userId", "");
        // If the id is missing or empty, no database is opened.
        if (!TextUtils.isEmpty(userId)) {
            instance.setUpDatabase(userId);
        }
    }

    private void initSkin() {
        SkinCompatManager.withoutActivity(this)
                .addInflater(new MySkinAppCompatViewInflater())
                .addInflater(new SkinMaterialViewInflater())
                .addInflater(new SkinConstraintViewInflater())
                .addInflater(new SkinCardViewInflater())
                // false 关闭对状态栏的着色
                .setSkinStatusBarColorEnable(false)
                // false 关闭window 背景的着色
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();
    }

    public void setUpDatabase(String userId) {
        // Each user gets a separate database file, for example user id "42" opens "db_42".
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_" + userId);
        // Queries are allowed on the main thread, and a schema version with no migration drops and
        // rebuilds the tables, so the stored rows are lost.
        database = builder.allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static UserDao userDao() {
        // Callers must handle null when no user database has been set up.
        return database == null ? null : database.userDao();
    }

}
