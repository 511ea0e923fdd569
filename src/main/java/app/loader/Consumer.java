/*
 * Single-method callback that receives any object, usable as a lambda.
 */
package app.loader;

public interface Consumer {
    void accept(Object object);
}
