/*
 * Adapts a long state holder to the generic value interface, boxing on read and converting any
 * Number to long on write; implementers must also be LongStateHolder.
 */
package app.state;

public interface LongStateBridge extends WritableState, ValueState {
    @Override
    public default Object getValue() {
        return Long.valueOf(((LongStateHolder) this).getLongValue());
    }

    @Override
    public default void setValue(Object value) {
        ((LongStateHolder) this).setLongValue(((Number) value).longValue());
    }
}
