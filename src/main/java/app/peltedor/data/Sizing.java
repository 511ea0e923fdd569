/*
 * Two sizing modes, each holding a lowercase string in value, with a companion
 * PeltedorValueSerializer and a serializer built under the name Sizing.
 */
package app.peltedor.data;

import peltedor.serializers.PeltedorValueSerializer;

public enum Sizing {
    Fit("fit"),
    Fill("fill");
    public static final PeltedorValueSerializer companion = new PeltedorValueSerializer(17);
    public static final eq.s0_2 serializer = rp.a0_2.m("Sizing", cq.e_2.i);
    public final String value;

    Sizing(String value) {
        this.value = value;
    }
}
