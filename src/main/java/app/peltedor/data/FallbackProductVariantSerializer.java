/*
 * Converts a four-element variant record to and from a structured encoding, with one shared
 * instance and descriptor built once at class load. deserialize reads element indices in any order
 * until -1, records each read in a bitmask, then copies the read values into a new
 * FallbackProductVariant and leaves unread fields null. serialize writes the four fields under the
 * same indices and skips null fields unless output.f.a is true. b() lists the element serializers
 * in that same index order.
 */
package app.peltedor.data;

import kotlinx.serialization.UnknownFieldException;

public final class FallbackProductVariantSerializer implements eq.w_2 {
    public static final FallbackProductVariantSerializer INSTANCE;
    public static final eq.o0_2 descriptor;
    static {
        // The instance is created first because the descriptor's constructor takes it. The count 4
        // must equal the number of element names registered below.
        FallbackProductVariantSerializer fallbackProductVariantSerializer = new FallbackProductVariantSerializer();
        INSTANCE = fallbackProductVariantSerializer;
        eq.o0_2 generatedDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.FallbackProductVariant", fallbackProductVariantSerializer, 4);
        // Registration order fixes the indices used everywhere else: "n" is 0 (name), "v" is 1
        // (value), "o" is 2 (order) and "k" is 3 (key).
        generatedDescriptor.k("n", true);
        generatedDescriptor.k("v", true);
        generatedDescriptor.k("o", true);
        generatedDescriptor.k("k", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 serialDescriptor = descriptor;
        dq.b_2 input = decoder.z(serialDescriptor);
        input.v();
        String name = null;
        boolean reading = true;
        Integer order = null;
        String key = null;
        String value = null;
        // Bit n is set once element n has been read.
        int seen = 0;
        while (reading) {
            // Elements may arrive in any order. A repeated index passes the value read so far back
            // into input.B and sets the same bit again.
            int index = input.b(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                name = (String) input.B(serialDescriptor, 0, eq.z0_2.a, name);
                seen |= 1;
            } else if (index == 1) {
                value = (String) input.B(serialDescriptor, 1, eq.z0_2.a, value);
                seen |= 2;
            } else if (index == 2) {
                order = (Integer) input.B(serialDescriptor, 2, eq.b0_2.a, order);
                seen |= 4;
            } else if (index != 3) {
                // Any index other than -1 and 0 to 3 stops decoding with this exception.
                throw new UnknownFieldException(index);
            } else {
                key = (String) input.B(serialDescriptor, 3, eq.z0_2.a, key);
                seen |= 8;
            }
        }
        input.g(serialDescriptor);
        FallbackProductVariant fallbackProductVariant = new FallbackProductVariant();
        // Each local starts null, so a clear bit yields null either way. For example, seen = 5 (1
        // | 4) fills name and order and leaves value and key null.
        if ((seen & 1) == 0) {
            fallbackProductVariant.name = null;
        } else {
            fallbackProductVariant.name = name;
        }
        if ((seen & 2) == 0) {
            fallbackProductVariant.value = null;
        } else {
            fallbackProductVariant.value = value;
        }
        if ((seen & 4) == 0) {
            fallbackProductVariant.order = null;
        } else {
            fallbackProductVariant.order = order;
        }
        if ((seen & 8) == 0) {
            fallbackProductVariant.key = null;
        } else {
            fallbackProductVariant.key = key;
        }
        return fallbackProductVariant;
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object obj) {
        FallbackProductVariant fallbackProductVariant = (FallbackProductVariant) obj;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(fallbackProductVariant, "value");
        eq.o0_2 serialDescriptor = descriptor;
        gq.t_2 output = ((gq.t_2) encoder).a(serialDescriptor);
        // A field is written when it is non-null, or even when null if output.f.a is true. With
        // that flag false, an object whose fields are all null writes no elements.
        if (output.f.a || fallbackProductVariant.name != null) {
            output.m(serialDescriptor, 0, eq.z0_2.a, fallbackProductVariant.name);
        }
        if (output.f.a || fallbackProductVariant.value != null) {
            output.m(serialDescriptor, 1, eq.z0_2.a, fallbackProductVariant.value);
        }
        if (output.f.a || fallbackProductVariant.order != null) {
            output.m(serialDescriptor, 2, eq.b0_2.a, fallbackProductVariant.order);
        }
        if (output.f.a || fallbackProductVariant.key != null) {
            output.m(serialDescriptor, 3, eq.z0_2.a, fallbackProductVariant.key);
        }
        output.r(serialDescriptor);
    }

    @Override
    public final void a() {
    }

    @Override
    public final bq.c_2[] b() {
        eq.z0_2 stringSerializer = eq.z0_2.a;
        // There is one entry per element, in index order 0 to 3, using the same serializer objects
        // as deserialize and serialize. Reordering this array without the descriptor would pair
        // serializers with the wrong indices.
        return new bq.c_2[]{nh.c1_2.F(stringSerializer), nh.c1_2.F(stringSerializer), nh.c1_2.F(eq.b0_2.a), nh.c1_2.F(stringSerializer)};
    }
}
