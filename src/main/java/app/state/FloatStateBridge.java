/*
 * Adapts a float state holder to the generic value interface by boxing on read and narrowing any
 * Number to float on write; implementers must also be FloatStateHolder or both methods throw
 * ClassCastException.
 */
package app.state;

public interface FloatStateBridge extends WritableState, ValueState {
    @Override
    public default Object getValue() {
        return Float.valueOf(((FloatStateHolder) this).getFloatValue());
    }

    @Override
    public default void setValue(Object value) {
        ((FloatStateHolder) this).setFloatValue(((Number) value).floatValue());
    }
}
