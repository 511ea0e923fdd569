/*
 * Pairs a RuleType with an int payload, both public and mutable, and compares, hashes and prints
 * instances by those two values.
 */
package app.peltedor.data;

import app.text.StringBuilders;
import peltedor.serializers.PeltedorValueSerializer;

public final class Rule {
    public static final PeltedorValueSerializer Companion = new PeltedorValueSerializer(12);
    public static final eq.s0_2 descriptor = rp.a0_2.m("Rule", cq.e_2.i);
    public int payload;
    public RuleType type;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rule)) {
            return false;
        }
        Rule other = (Rule) obj;
        // type is compared by reference, not with equals.
        if (this.type != other.type) {
            return false;
        }
        if (this.payload != other.payload) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // type must be set before hashing, because a null type throws NullPointerException.
        // Example: payload 5 gives type.hashCode() * 31 + 5.
        return Integer.hashCode(this.payload) + (this.type.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Rule(type=");
        sb.append(this.type);
        sb.append(", payload=");
        return StringBuilders.appendAndBuild(sb, this.payload, ')');
    }
}
