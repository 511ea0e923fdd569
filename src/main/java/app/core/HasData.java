/*
 * State that carries one EventPrefs; two HasData values are equal exactly when their EventPrefs
 * are equal, and the hash comes from that same field.
 */
package app.core;

public final class HasData extends StoredEventState {
    public final EventPrefs eventPrefs;

    public HasData(EventPrefs eventPrefs) {
        super();
        // A null eventPrefs makes the constructor throw, so hashCode and toString can rely on a
        // non-null field.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventPrefs, "eventPrefs");
        this.eventPrefs = eventPrefs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HasData)) {
            return false;
        }
        HasData that = (HasData) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(eventPrefs, that.eventPrefs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return eventPrefs.hashCode();
    }

    @Override
    public final String toString() {
        return "HasData(eventPrefs=" + eventPrefs + ")";
    }
}
