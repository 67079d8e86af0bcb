/*
 * Holds the logged-in user in one process-wide instance, backed by a stored "userId" preference
 * and UserDaoManager records. Reads fill the cached entity from the database on demand, using the
 * stored id; saves write the id, the cache and the database together. logout clears all three plus
 * the app preferences, after which isOnline returns false.
 */
package com.garmerio.android.utils;

import android.text.TextUtils;

import com.garmerio.android.common.dao.UserDaoManager;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.utils.sp.AppSPUtils;

public class UserInstance {
	public static final String TAG = "UserInstance";
	public Entity_UserCenter entityUser;

    public static UserInstance mSingleton = null;

	private UserInstance() {
	}

    /**
     * Double-checked creation inside a lock on the class yields one instance even with concurrent
     * first calls.
     */
    public static UserInstance getInstance() {
        if (null == mSingleton) {
            synchronized (UserInstance.class) {
                if (null == mSingleton) {
                    mSingleton = new UserInstance();
                }
            }
        }

        return mSingleton;
    }

	public void saveUserInfo(Entity_UserCenter entity, boolean isLogin){

        // This overload saves the entity as given, replacing any stored tokens, and needs a
        // non-null entity.
        SPUtils.setString("userId", entity.getUserId());
		this.entityUser = entity;

		UserDaoManager.INSTANCE.insert(entity);
	}

    public void saveUserInfo(Entity_UserCenter entity){
        if (entity != null) {
            SPUtils.setString("userId", entity.getUserId());
        }
		// The old record is read before the cache is replaced, so its tokens can carry over.
		Entity_UserCenter oldUserInfo = readUserInfo();

		if (entity != null) {
			if (oldUserInfo != null) {
				// A non-empty old token wins over the new entity's token and Rongyun token, so a
				// profile refresh does not log the user out.
				if (!TextUtils.isEmpty(oldUserInfo.getToken())){
					//已存在token时保留原token和融云token
					entity.setToken(oldUserInfo.getToken());
					entity.setRongyunToken(oldUserInfo.getRongyunToken());
				}
			}
			this.entityUser = entity;
		}

		// Runs even for a null entity; whether that is accepted depends on UserDaoManager.
		UserDaoManager.INSTANCE.insert(entity);
    }

	public Entity_UserCenter readUserInfo () {
		if(null == this.entityUser){
            String uid = SPUtils.getString("userId", "");
			// After logout the stored id is empty, so this lookup uses "" and the cache stays
			// whatever findById returns.
			this.entityUser = UserDaoManager.INSTANCE.findById(uid);
		}
		return entityUser;
	}

	/**
	 * 用户注销
	 */
	public void logout() {
		//清空内存
		entityUser=null;
		//清空数据库
        String uid = SPUtils.getString("userId", "");
		UserDaoManager.INSTANCE.delete(uid);
		//清空应用SP数据
		AppSPUtils.getInstance().delete();
		//清空保存的uid
        SPUtils.setString("userId", "");
	}


	/**
     * 先从内存中寻找对应的Uid
     * 没有找到则在数据库中查找
     * 都没有找到返回null
	 */
	public String getUid() {
		if(entityUser == null){
			readUserInfo();
		}
		// Returns null when neither the cache nor the database has a user.
		return entityUser == null ? null : entityUser.getUserId();
	}

    /**
     * 先从内存中寻找对应的Token
     * 没有找到则在数据库中查找
     * 都没有找到返回null
     */
	public String getToken() {
		if(entityUser == null){
			readUserInfo();
		}
		return entityUser == null ? null : entityUser.getToken();
	}


	public boolean isOnline(){
		if(entityUser == null){
			readUserInfo();
		}
		// Online means a user record exists in memory or in the database; the token is not
		// checked.
		return entityUser != null ? true : false;
	}

}
