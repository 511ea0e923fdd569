/*
 * Single-method source of an object, usable as a lambda target.
 */
package app.loader;

public interface Producer {
    Object produce();
}
