/*
 * Enumerates rule types, currently only SELECT, and carries a shared serializer and descriptor for
 * the enum.
 */
package app.peltedor.data;

import peltedor.serializers.PeltedorValueSerializer;

public enum RuleType {
    SELECT;

    public static final PeltedorValueSerializer serializer = new PeltedorValueSerializer(13);
    public static final eq.s0_2 descriptor = rp.a0_2.m("RuleType", cq.e_2.i);
}
