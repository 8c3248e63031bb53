// Stand-in for the unidentified cache library the app used under the minified name e.k.a.a.a.a (getDefault, load,
// save): values kept in memory per key, each for the lifetime (milliseconds) given when it was saved.
package rxcache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

public class RxCache {
    private static final RxCache DEFAULT = new RxCache();

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public static RxCache getDefault() {
        return DEFAULT;
    }

    /**
     * Emits one CacheResult; its data is null when nothing is stored under key or the entry has
     * expired (an expired entry is still given when keepExpired is true).
     */
    public <T> Observable<CacheResult<T>> load(String key, boolean keepExpired, Class<T> type) {
        return Observable.fromCallable(() -> {
            Entry entry = entries.get(key);
            if (entry == null || (!keepExpired && entry.expiresAt < System.currentTimeMillis())) {
                return new CacheResult<T>(null);
            }
            return new CacheResult<>(type.cast(entry.value));
        });
    }

    public <T> Observable<Boolean> save(String key, T value, long lifetime) {
        return Observable.fromCallable(() -> {
            entries.put(key, new Entry(value, System.currentTimeMillis() + lifetime));
            return true;
        });
    }

    private static class Entry {
        final Object value;
        final long expiresAt;

        Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
