/*
 * Exposes ComposableContent.INSTANCE as the shared default policy constant.
 */
package app.state;

public interface SnapshotDefaults {
    public static final ComposableContent DefaultPolicy = ComposableContent.INSTANCE;
}
