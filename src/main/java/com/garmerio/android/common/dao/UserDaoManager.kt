/*
 * Thin wrapper over App.userDao(): when that DAO is null, every call does nothing or returns null.
 */
package com.garmerio.android.common.dao

import com.garmerio.android.common.App
import com.garmerio.android.common.entity.Entity_UserCenter

object UserDaoManager {

    fun insert(data: Entity_UserCenter?) {
        App.userDao()?.insert(data)
    }
    fun findById(id: String): Entity_UserCenter? {
        return App.userDao()?.findById(id)
    }

    fun delete(id: String) {
        // delete loads the row first and skips the DAO call when no row has that id.
        val communityUser = findById(id)
        if (communityUser != null) {
            App.userDao()?.delete(communityUser)
        }
    }

    fun currentUser(): Entity_UserCenter? {
        return App.userDao()?.findById("")
    }
}
