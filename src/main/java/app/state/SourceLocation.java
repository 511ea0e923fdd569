/*
 * Mutable integer location where Integer.MIN_VALUE means no location is set; toString appends the
 * raw value to the default object string.
 */
package app.state;

import text.StringHelpers;

public final class SourceLocation {
    public int location;

    public SourceLocation(int location) {
        this.location = location;
    }

    public final boolean hasLocation() {
        return this.location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        return StringHelpers.appendAndFinish(new StringBuilder().append(super.toString()).append("{ location = "), this.location, " }");
    }
}
