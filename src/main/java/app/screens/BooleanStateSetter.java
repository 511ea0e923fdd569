/*
 * Implements the single-boolean callback m by writing each value it gets straight into the held
 * state, with no filtering or comparison.
 */
package app.screens;

public final class BooleanStateSetter implements u4.v0_2 {

    public final m0.g1_2 state;

    public BooleanStateSetter(m0.g1_2 state) {
        this.state = state;
    }

    @Override
    public final void m(boolean newValue) {
        this.state.setValue(newValue);
    }
}
