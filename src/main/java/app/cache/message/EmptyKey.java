/*
 * Stateless singleton subtype; callers share INSTANCE rather than constructing new ones.
 */
package app.cache.message;

public final class EmptyKey extends com.bumptech.glide.d_2 {
    public static final EmptyKey INSTANCE = new EmptyKey();
}
