// Stand-in for OkGo 3.x (com.lzy.okgo), which Maven Central doesn't serve: the response cache,
// kept in memory for the life of the process instead of OkGo's SQLite table.
package com.lzy.okgo.db;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private static final class Entry {
        final Object body;
        final long savedAt;

        Entry(Object body, long savedAt) {
            this.body = body;
            this.savedAt = savedAt;
        }
    }

    private final Map<String, Entry> entries = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * The body kept for key, or null when there is none or it is older than cacheTime ms
     * (a negative cacheTime never expires).
     */
    public synchronized Object get(String key, long cacheTime) {
        Entry entry = entries.get(key);
        if (entry == null) return null;
        if (cacheTime >= 0 && SystemClock.elapsedRealtime() - entry.savedAt > cacheTime) {
            entries.remove(key);
            return null;
        }
        return entry.body;
    }

    public synchronized void replace(String key, Object body) {
        if (body == null) {
            entries.remove(key);
        } else {
            entries.put(key, new Entry(body, SystemClock.elapsedRealtime()));
        }
    }

    /** Removes every entry, whatever its expiry. */
    public synchronized boolean deleteAll() {
        entries.clear();
        return true;
    }
}
