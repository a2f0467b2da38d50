/*
 * Immutable composite key made of a request handle, listener options and a tag. Two keys are equal
 * when all three parts match, and the hash is computed once when the key is built.
 */
package unnamed;

import java.util.Arrays;

public final class CacheKey
{
    public final RequestHandle request;
    public final ListenerOptions listener;
    public final String tag;
    /**
     * Computed from the same three fields, in the same order, that equals compares, so equal keys
     * always share this value and hashCode never recomputes it.
     */
    public final int hash;
    
    public CacheKey(final RequestHandle request, final ListenerOptions listener, final String tag) {
        this.request = request;
        this.listener = listener;
        this.tag = tag;
        this.hash = Arrays.hashCode(new Object[] { request, listener, tag });
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        final CacheKey cacheKey = (CacheKey)o;
        // Each part is compared through ObjectsUtil.equal, and the key matches only when all three
        // comparisons succeed.
        return ObjectsUtil.equal(this.request, cacheKey.request) && ObjectsUtil.equal(this.listener, cacheKey.listener) && ObjectsUtil.equal(this.tag, cacheKey.tag);
    }
    
    @Override
    public final int hashCode() {
        return this.hash;
    }
}
