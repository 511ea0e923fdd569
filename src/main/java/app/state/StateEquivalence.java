/*
 * Single-method test of whether two state values count as the same, used to skip writes and to
 * allow merges.
 */
package app.state;

public interface StateEquivalence {
    boolean areEquivalent(Object first, Object second);
}
