/*
 * A successful Result holding one data value; it is compared, hashed and printed by that value
 * alone.
 */
package app.events.screens;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class Success extends Result {

    public final Object data;

    /**
     * The constructor accepts only an ArrayList, though data is typed Object.
     */
    public Success(ArrayList arrayList) {
        this.data = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        // areEqual handles null on either side, so two Success objects with null data are equal,
        // and hashCode gives 0 for both to match.
        if (!Intrinsics.areEqual(this.data, success.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
