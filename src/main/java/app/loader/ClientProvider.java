/*
 * Single-method supplier of a PollStatus, usable as a lambda target.
 */
package app.loader;

public interface ClientProvider {
    PollStatus getClient();
}
