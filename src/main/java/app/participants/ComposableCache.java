/*
 * Keeps two static instances built from PrivacyRowComposable's two content members, each under its
 * own fixed key.
 */
package app.participants;

public abstract class ComposableCache {
    public static final u0.d_2 composableCacheA = new u0.d_2(560727568, PrivacyRowComposable.firstContent, false);
    public static final u0.d_2 composableCacheB = new u0.d_2(-820454224, PrivacyRowComposable.secondContent, false);
}
