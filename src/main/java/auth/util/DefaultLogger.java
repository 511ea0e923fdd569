/*
 * Stateless shared LogBackend that declares no members; the logging BufferHolder stores it as its
 * buffer.
 */
package auth.util;

public final class DefaultLogger implements LogBackend {
    public static final DefaultLogger INSTANCE = new DefaultLogger();
}
