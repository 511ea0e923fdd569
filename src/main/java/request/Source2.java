/*
 * Source exposing an offset, a length and next(); EMPTY is a MultiHandler of kind 0.
 */
package request;

public interface Source2 {
    long getOffset();

    long getLength();

    boolean next();

    MultiHandler EMPTY = new MultiHandler(0);
}
