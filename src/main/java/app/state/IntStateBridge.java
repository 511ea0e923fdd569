/*
 * Adapts an int state holder to the generic value interface, boxing on read and truncating any
 * Number to int on write; implementers must also be IntStateHolder.
 */
package app.state;

public interface IntStateBridge extends WritableState, ValueState {
    @Override
    public default Object getValue() {
        return Integer.valueOf(((IntStateHolder) this).getIntValue());
    }

    @Override
    public default void setValue(Object value) {
        ((IntStateHolder) this).setIntValue(((Number) value).intValue());
    }
}
