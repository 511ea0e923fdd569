/*
 * Six tooltip positions. UpMiddle is the default that PeltedorProductTagLayer applies and that its
 * serializer omits. isDownward returns what vo.o_2.B2 reports for the three Down constants and
 * this.
 */
package app.peltedor.data;

import peltedor.serializers.PeltedorValueSerializer;

public enum TooltipPlacement {
    UpRight,
    UpMiddle,
    UpLeft,
    DownLeft,
    DownMiddle,
    DownRight;

    public static final PeltedorValueSerializer Companion = new PeltedorValueSerializer(5);
    public static final eq.s0_2 descriptor;

    static {
        descriptor = rp.a0_2.m("TooltipPlacement", cq.e_2.f);
    }

    public final boolean isDownward() {
        return vo.o_2.B2(new TooltipPlacement[]{DownRight, DownMiddle, DownLeft}, this);
    }
}
