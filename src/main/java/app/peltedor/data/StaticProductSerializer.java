/*
 * Converts StaticProduct values to and from an encoded form through one shared instance and a
 * five-element descriptor: title, price, sales_price, url and image_urls. All five are strings
 * except image_urls, which is a list of strings built with eq.c_2, and every entry in b is wrapped
 * by nh.c1_2.F. deserialize gathers the values and a seen bitmask for the StaticProduct
 * constructor. serialize omits each null field unless configuration.a is set.
 */
package app.peltedor.data;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

public final class StaticProductSerializer implements eq.w_2 {
    public static final StaticProductSerializer instance = new StaticProductSerializer();
    public static final eq.o0_2 descriptor;

    static {
        eq.o0_2 serialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.StaticProduct", instance, 5);
        serialDescriptor.k("title", true);
        serialDescriptor.k("price", true);
        serialDescriptor.k("sales_price", true);
        serialDescriptor.k("url", true);
        serialDescriptor.k("image_urls", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a() {
    }

    @Override
    public final bq.c_2[] b() {
        eq.z0_2 stringSerializer = eq.z0_2.a;
        return new bq.c_2[]{nh.c1_2.F(stringSerializer), nh.c1_2.F(stringSerializer), nh.c1_2.F(stringSerializer), nh.c1_2.F(stringSerializer), nh.c1_2.F(new eq.c_2(stringSerializer))};
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        eq.o0_2 desc = descriptor;
        dq.b_2 input = decoder.z(desc);
        input.v();
        Object price = null;
        Object salesPrice = null;
        Object url = null;
        String title = null;
        Object imageUrls = null;
        boolean reading = true;
        int seen = 0;
        while (reading) {
            int index = input.b(desc);
            // The -1 check comes first here, so the else branch at the bottom ends the loop; every
            // other index either matches 0 to 4 or throws UnknownFieldException.
            if (index != -1) {
                eq.z0_2 stringSerializer = eq.z0_2.a;
                if (index == 0) {
                    // Only title is held as a String and cast at each read; the other values stay
                    // Object until the constructor call casts them.
                    title = (String) input.B(desc, 0, stringSerializer, title);
                    seen |= 1;
                } else if (index == 1) {
                    price = input.B(desc, 1, stringSerializer, price);
                    seen |= 2;
                } else if (index == 2) {
                    salesPrice = input.B(desc, 2, stringSerializer, salesPrice);
                    seen |= 4;
                } else if (index == 3) {
                    url = input.B(desc, 3, stringSerializer, url);
                    seen |= 8;
                } else {
                    if (index != 4) {
                        throw new UnknownFieldException(index);
                    }
                    imageUrls = input.B(desc, 4, new eq.c_2(stringSerializer), imageUrls);
                    // Bits run 1, 2, 4, 8 and 16 in index order, so an input carrying only title
                    // and url yields seen 9.
                    seen |= 16;
                }
            } else {
                reading = false;
            }
        }
        input.g(desc);
        return new StaticProduct(seen, title, (String) price, (String) salesPrice, (String) url, (List) imageUrls);
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object object) {
        StaticProduct value = (StaticProduct) object;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(value, "value");
        eq.o0_2 desc = descriptor;
        gq.t_2 output = ((gq.t_2) encoder).a(desc);
        fq.h_2 configuration = output.f;
        boolean encodeDefaults = configuration.a;
        String title = value.title;
        // Null is the only value treated as a default here, unlike the 600 and Box checks in
        // AnimationSchemeSerializer. Each field is skipped only when it is null and
        // configuration.a is false.
        if (encodeDefaults || title != null) {
            output.m(desc, 0, eq.z0_2.a, title);
        }
        String price = value.price;
        if (encodeDefaults || price != null) {
            output.m(desc, 1, eq.z0_2.a, price);
        }
        String salesPrice = value.salesPrice;
        if (encodeDefaults || salesPrice != null) {
            output.m(desc, 2, eq.z0_2.a, salesPrice);
        }
        String url = value.url;
        if (encodeDefaults || url != null) {
            output.m(desc, 3, eq.z0_2.a, url);
        }
        List imageUrls = value.imageUrls;
        if (encodeDefaults || imageUrls != null) {
            // A new eq.c_2 list serializer is built around eq.z0_2.a on each call, as in b and
            // deserialize.
            output.m(desc, 4, new eq.c_2(eq.z0_2.a), imageUrls);
        }
        output.r(desc);
    }
}
