/*
 * Named map from keys to objects created on demand, guarded by a per-cache lock. create() builds a
 * cache and registers it in the static caches map under its name. acquire() looks up a key under
 * the lock, calls the factory's beforeAcquire hook first, and calls newObject only for a missing
 * key when create is true.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectCache {

    /**
     * beforeAcquire runs on every acquire while the lock is held; newObject supplies the value for
     * a missing key.
     */
    public abstract static class CacheFactory {
        public void beforeAcquire() {
        }
        public abstract Object newObject(Object refKey);

        public void refreshValues(Object refKey, Object value) {
        }
    }

    /**
     * A factory whose objects do not depend on the key: each missing key gets a blank object.
     */
    public abstract static class Factory extends CacheFactory {
        public abstract Object newObject();

        @Override
        public Object newObject(Object refKey) {
            return newObject();
        }
    }

    /**
     * created is true only when this call inserted the value; value is null when the key was
     * missing and create was false.
     */
    public static class CacheResult {
        public boolean created;
        public Object value;

        public <T> T getAs(Class<T> clazz) {
            // Throws ClassCastException if value is not a clazz; a null value passes through as
            // null.
            return clazz.cast(value);
        }
    }

    public String key;
    public CacheFactory factory;

    public static ConcurrentHashMap<String, ObjectCache> caches = new ConcurrentHashMap<String, ObjectCache>();
    /**
     * A plain HashMap, so each access goes through lock.
     */
    private HashMap<Object, Object> values = new HashMap<Object, Object>();
    public boolean enabled = true;
    public Object lock = new Object();
    public long expireTime = 0;

    public CacheResult acquire(Object refKey, boolean create) {
        return acquireInternal(refKey, null, create);
    }

    public void clear() {
        synchronized (lock) {
            values.clear();
        }
    }

    /**
     * A non-null value is stored instead of asking the factory; acquire always passes null.
     */
    private CacheResult acquireInternal(Object refKey, Object value, boolean create) {
        synchronized (lock) {
            Object ret;

            factory.beforeAcquire();

            CacheResult cr = new CacheResult();
            cr.created = false;

            ret = values.get(refKey);
            // A stored null looks the same as a missing key, so if newObject returns null, every
            // acquire with create set makes a new object and reports created as true.
            if (ret == null && create) {
                if (value != null) {
                    ret = value;
                } else {
                    ret = factory.newObject(refKey);
                }
                values.put(refKey, ret);
                cr.created = true;
            }
            cr.value = ret;
            return cr;
        }
    }

    public static ObjectCache create(String key, long expireTime, CacheFactory factory) {
        ObjectCache cache = new ObjectCache();
        cache.key = key;
        cache.factory = factory;
        cache.expireTime = expireTime;

        // put replaces any cache already registered under the same key.
        caches.put(key, cache);

        return cache;
    }

    public static ObjectCache create(String key, CacheFactory factory) {
        // The same as an expireTime of 0.
        return create(key, 0, factory);
    }
}
