package app.core;

public final class HasData extends Shape {
    public final EventPrefs eventPrefs;

    public HasData(EventPrefs eventPrefs) {
        super();
        fp.a_2.u(eventPrefs, "eventPrefs");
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
        if (!fp.a_2.k(eventPrefs, that.eventPrefs)) {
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
