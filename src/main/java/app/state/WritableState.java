/*
 * A value state whose value can also be replaced through setValue.
 */
package app.state;

public interface WritableState extends ValueState {
    void setValue(Object value);
}
