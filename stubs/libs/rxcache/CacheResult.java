// Stand-in for the result type of the unidentified cache library (minified name e.k.a.a.a.d.a): the cached value, or
// null on a miss.
package rxcache;

public class CacheResult<T> {
    private final T data;

    public CacheResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
