/*
 * Value object holding one boolean, whether the cached data came from a chunk; equality, hash and
 * string form all depend on that flag alone.
 */
package app.cache.message;

import app.compose3.HashUtils;

public final class CacheOrigin extends com.bumptech.glide.d_2 {

    public final boolean fromChunk;

    public CacheOrigin(boolean fromChunk) {
        this.fromChunk = fromChunk;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CacheOrigin)) {
            return false;
        } else {
            CacheOrigin origin = (CacheOrigin) other;
            return this.fromChunk == origin.fromChunk;
        }
    }

    @Override
    public final int hashCode() {
        // There are only two hash values, 1 for true and 0 for false, which stays consistent with
        // equals comparing nothing but fromChunk.
        return this.fromChunk ? 1 : 0;
    }

    @Override
    public final String toString() {
        // The text begins with Cache(fromChunk= rather than the class name, followed by the flag
        // and a closing parenthesis.
        return HashUtils.appendValue(new StringBuilder("Cache(fromChunk="), fromChunk, ')');
    }
}
