/*
 * Stateless singleton state marking no stored data; any two NoData objects compare equal.
 */
package app.core;

public final class NoData extends StoredEventState {
    public static final NoData INSTANCE = new NoData();

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof NoData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches equals, which treats all NoData objects alike.
        return 1524963590;
    }

    @Override
    public final String toString() {
        return "NoData";
    }
}
