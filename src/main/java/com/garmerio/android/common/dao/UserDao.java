// Room access to the stored user (UserDaoManager / UserInstance keep the signed-in session in it).
package com.garmerio.android.common.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garmerio.android.common.entity.Entity_UserCenter;

@Dao
public interface UserDao {

    /**
     * A user already stored under the same userId is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Entity_UserCenter user);

    @Query("SELECT * FROM user_center WHERE userId = :id LIMIT 1")
    Entity_UserCenter findById(String id);

    @Delete
    void delete(Entity_UserCenter user);
}
