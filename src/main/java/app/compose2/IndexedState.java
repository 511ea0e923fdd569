/*
 * Pairs a Compose MutableState with a fixed integer index and tags the pair as a SessionMarker.
 */
package app.compose2;

public final class IndexedState implements SessionMarker {
    public final androidx.compose.runtime.MutableState state;
    public final int index;

    public IndexedState(androidx.compose.runtime.MutableState state, int index) {
        this.index = index;
        this.state = state;
    }
}
