/*
 * Two fixed directions, each carrying the short string passed to its constructor in value;
 * Companion and descriptor are created once when the enum class loads.
 */
package app.peltedor.data;

import peltedor.serializers.PeltedorValueSerializer;

public enum AnimationDirection {
    Ascending("asc"),
    Descending("desc");

    public static final PeltedorValueSerializer Companion = new PeltedorValueSerializer(4);
    public static final eq.s0_2 descriptor;
    public final String value;

    static {
        descriptor = rp.a0_2.m("AnimationDirection", cq.e_2.i);
    }

    AnimationDirection(String value) {
        this.value = value;
    }
}
