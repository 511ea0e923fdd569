/*
 * Holds an optional map under abSets and gives it value equality, a hash and a string form.
 */
package app.peltedor.data;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PeltedorUserData {
    public final Map abSets;

    /**
     * Bit 0 of seen decides whether map is kept. With the bit clear, the argument is ignored and
     * abSets is null, so seen = 0 always gives null.
     */
    public PeltedorUserData(int seen, Map map) {
        if ((seen & 1) != 0) {
            this.abSets = map;
        } else {
            this.abSets = null;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorUserData)) {
            return false;
        }
        PeltedorUserData other = (PeltedorUserData) obj;
        return Intrinsics.areEqual(this.abSets, other.abSets);
    }

    public final int hashCode() {
        Map map = this.abSets;
        if (map == null) {
            return 0;
        }
        return map.hashCode();
    }

    public final String toString() {
        return "PeltedorUserData(abSets=" + this.abSets + ')';
    }
}
