/*
 * Converts AnimationScheme values to and from an encoded form using one shared instance and a
 * seven-element descriptor built once in the static block. deserialize loops over element indexes
 * from the input, stores each decoded value in a local and records the index as a bit in seen. It
 * then passes seen and all seven values to the AnimationScheme constructor. serialize writes each
 * field at the same index unless configuration.a is false and the field holds the value it skips.
 * b lists one serializer per index, in the same order as the descriptor names and both methods.
 */
package app.peltedor.data;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

public final class AnimationSchemeSerializer implements eq.w_2 {
    public static final AnimationSchemeSerializer instance = new AnimationSchemeSerializer();
    public static final eq.o0_2 descriptor;

    static {
        // The seven names are registered in the same order as indexes 0 to 6 in b, deserialize and
        // serialize, and the count passed here equals the number of calls.
        eq.o0_2 serialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.AnimationScheme", instance, 7);
        serialDescriptor.k("en", true);
        serialDescriptor.k("ex", true);
        serialDescriptor.k("ea", true);
        serialDescriptor.k("du", true);
        serialDescriptor.k("by", true);
        serialDescriptor.k("dir", true);
        serialDescriptor.k("n", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a() {
    }

    @Override
    public final bq.c_2[] b() {
        return new bq.c_2[]{nh.c1_2.F(new eq.c_2(KeyFrameSchemeSerializer.INSTANCE)), nh.c1_2.F(new eq.c_2(KeyFrameSchemeSerializer.INSTANCE)), nh.c1_2.F(new eq.c_2(eq.v_2.a)), nh.c1_2.F(eq.i0_2.a), nh.c1_2.F(AnimationTarget.serializer), nh.c1_2.F(AnimationDirection.Companion), nh.c1_2.F(eq.z0_2.a)};
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 desc = descriptor;
        dq.b_2 input = decoder.z(desc);
        input.v();
        Object enter = null;
        Object exit = null;
        Object easing = null;
        Object duration = null;
        Object target = null;
        Object direction = null;
        Object name = null;
        boolean reading = true;
        int seen = 0;
        // Reads until input.b returns -1. Any index other than -1 or 0 to 6 throws
        // UnknownFieldException, so one unexpected element aborts the whole decode.
        while (reading) {
            int index = input.b(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    enter = input.B(desc, 0, new eq.c_2(KeyFrameSchemeSerializer.INSTANCE), enter);
                    // Each case ORs its own bit (1, 2, 4 up to 64) into seen. For example, reading
                    // only en and du leaves seen at 1 | 8 = 9, and the other five locals stay
                    // null.
                    seen |= 1;
                    break;
                case 1:
                    exit = input.B(desc, 1, new eq.c_2(KeyFrameSchemeSerializer.INSTANCE), exit);
                    seen |= 2;
                    break;
                case 2:
                    easing = input.B(desc, 2, new eq.c_2(eq.v_2.a), easing);
                    seen |= 4;
                    break;
                case 3:
                    duration = input.B(desc, 3, eq.i0_2.a, duration);
                    seen |= 8;
                    break;
                case 4:
                    target = input.B(desc, 4, AnimationTarget.serializer, target);
                    seen |= 16;
                    break;
                case 5:
                    direction = input.B(desc, 5, AnimationDirection.Companion, direction);
                    seen |= 32;
                    break;
                case 6:
                    name = input.B(desc, 6, eq.z0_2.a, name);
                    seen |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.g(desc);
        // Fields never read reach the constructor as null with their bit clear in seen; the casts
        // assume each serializer returned the matching type.
        return new AnimationScheme(seen, (List) enter, (List) exit, (List) easing, (Long) duration, (AnimationTarget) target, (AnimationDirection) direction, (String) name);
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object object) {
        AnimationScheme value = (AnimationScheme) object;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 desc = descriptor;
        gq.t_2 output = ((gq.t_2) encoder).a(desc);
        fq.h_2 configuration = output.f;
        boolean encodeDefaults = configuration.a;
        List enter = value.enterKeyFrames;
        if (encodeDefaults || enter != null) {
            output.m(desc, 0, new eq.c_2(KeyFrameSchemeSerializer.INSTANCE), enter);
        }
        List exit = value.exitKeyFrames;
        if (encodeDefaults || exit != null) {
            output.m(desc, 1, new eq.c_2(KeyFrameSchemeSerializer.INSTANCE), exit);
        }
        List easing = value.cubicBezier;
        if (encodeDefaults || easing != null) {
            output.m(desc, 2, new eq.c_2(eq.v_2.a), easing);
        }
        Long duration = value.duration;
        // Unlike the other fields, duration is skipped only when it equals 600, so a null duration
        // is still written, and so is 599. With configuration.a false and a duration of 600,
        // nothing is emitted for index 3.
        if (encodeDefaults || duration == null || duration.longValue() != 600) {
            output.m(desc, 3, eq.i0_2.a, duration);
        }
        AnimationTarget animationTarget = value.animatedBy;
        // The target is written for any value other than AnimationTarget.Box, null included.
        if (encodeDefaults || animationTarget != AnimationTarget.Box) {
            output.m(desc, 4, AnimationTarget.serializer, animationTarget);
        }
        AnimationDirection animationDirection = value.direction;
        if (encodeDefaults || animationDirection != null) {
            output.m(desc, 5, AnimationDirection.Companion, animationDirection);
        }
        String name = value.name;
        if (encodeDefaults || name != null) {
            output.m(desc, 6, eq.z0_2.a, name);
        }
        output.r(desc);
    }
}
