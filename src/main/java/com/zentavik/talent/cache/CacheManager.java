/*
 * A process-wide map from key to object behind a lazily created singleton. Every access is
 * synchronized on the one instance, so screens and services on different threads share the same
 * entries.
 */
package com.zentavik.talent.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one in-memory object store. The upload screen leaves the post to upload in it under
 * "posttoupload", and UploadService takes it from there.
 */
public final class CacheManager {
    private static CacheManager instance;

    private final Map<String, Object> objects = new HashMap<>();

    private CacheManager() {
    }

    /**
     * The context argument is never used. The first call creates the instance and every later call
     * returns it.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** A null value removes the key. */
    public synchronized void putObject(String key, Object value) {
        if (value == null) {
            objects.remove(key);
        } else {
            objects.put(key, value);
        }
    }

    public synchronized Object getObject(String key) {
        return objects.get(key);
    }

    /** A copy of the stored objects by key. */
    public synchronized Map<String, Object> getObjects() {
        // Callers get a snapshot, so changing the returned map leaves the store unchanged.
        return new HashMap<>(objects);
    }
}
