/*
 * Converts FocalData to and from an encoded form with one shared instance and a three-element
 * descriptor named x, y and z. deserialize collects each element it meets, marks its bit in seen,
 * and leaves missing ones to the FocalData seen constructor. serialize writes each coordinate only
 * when configuration.a is set or the value differs from that same default.
 */
package app.peltedor.data;

import kotlinx.serialization.UnknownFieldException;

public final class FocalDataSerializer implements eq.w_2 {
    public static final FocalDataSerializer instance = new FocalDataSerializer();
    public static final eq.o0_2 descriptor;

    static {
        eq.o0_2 serialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.FocalData", instance, 3);
        serialDescriptor.k("x", true);
        serialDescriptor.k("y", true);
        serialDescriptor.k("z", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a() {
    }

    @Override
    public final bq.c_2[] b() {
        return new bq.c_2[]{nh.c1_2.F(eq.v_2.a), nh.c1_2.F(eq.v_2.a), nh.c1_2.F(eq.v_2.a)};
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 desc = descriptor;
        dq.b_2 input = decoder.z(desc);
        input.v();
        boolean reading = true;
        int seen = 0;
        Object xValue = null;
        Object yValue = null;
        Object zValue = null;
        while (reading) {
            int index = input.b(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                xValue = input.B(desc, 0, eq.v_2.a, xValue);
                seen |= 1;
            } else if (index == 1) {
                yValue = input.B(desc, 1, eq.v_2.a, yValue);
                seen |= 2;
            } else {
                // Only indexes 0, 1 and 2 are accepted; any other index apart from -1 throws
                // UnknownFieldException.
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                zValue = input.B(desc, 2, eq.v_2.a, zValue);
                seen |= 4;
            }
        }
        input.g(desc);
        // Example: input holding only index 0 with value 10 gives seen 1, so the result has x 10,
        // y 50 and z 1.
        return new FocalData(seen, (Float) xValue, (Float) yValue, (Float) zValue);
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object object) {
        FocalData value = (FocalData) object;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 desc = descriptor;
        gq.t_2 output = ((gq.t_2) encoder).a(desc);
        fq.h_2 configuration = output.f;
        // The defaults compared here (50, 50 and 1) match those in FocalData, so an x of 50 is
        // left out unless configuration.a is true.
        if (configuration.a || !fp.a_2.k(value.x, 50.0f)) {
            output.m(desc, 0, eq.v_2.a, value.x);
        }
        if (configuration.a || !fp.a_2.k(value.y, 50.0f)) {
            output.m(desc, 1, eq.v_2.a, value.y);
        }
        if (configuration.a || !fp.a_2.k(value.z, 1.0f)) {
            output.m(desc, 2, eq.v_2.a, value.z);
        }
        output.r(desc);
    }
}
