/*
 * Gives the picture selector a cache-path lookup through one shared instance, created lazily under
 * double-checked locking. onCachePath asks ImageCacheUtils for a file matching the URL and returns
 * its absolute path, or an empty string when no file comes back.
 */
package com.garmerio.android.utils.glide;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * 图片缓存，直接使用Glide提供的知道的缓存方法
 */
public class GlideCacheEngine implements CacheResourcesEngine {
    private static final int GLIDE_VERSION = 4;
    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    /**
     * Repeated calls return the same object; the second null check stops two threads that both
     * passed the first check from each building one.
     */
    public static GlideCacheEngine createCacheEngine() {
        if (null == instance) {
            synchronized (GlideCacheEngine.class) {
                if (null == instance) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFileTo4x = ImageCacheUtils.getCacheFileTo4x(context, url);
        return cacheFileTo4x != null ? cacheFileTo4x.getAbsolutePath() : "";
    }

}
