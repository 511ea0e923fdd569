package app.compose2;

/**
 * Pairs a state holder with an index, both fixed at construction.
 */
public final class IndexedState implements SessionMarker {
    public final m0.g1_2 state;
    public final int index;

    public IndexedState(m0.g1_2 state, int index) {
        this.index = index;
        this.state = state;
    }
}
