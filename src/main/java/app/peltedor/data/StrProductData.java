/*
 * Wraps a map of products, with a shared serializer cache and a descriptor under the serial name
 * "STRProductData" created once when the class loads. equals, hashCode and toString depend only on
 * that map.
 */
package app.peltedor.data;

import peltedor.serializers.PeltedorValueSerializer;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StrProductData {
    public static final PeltedorValueSerializer cache;
    public static final eq.s0_2 descriptor;
    public final Map products;

    static {
        PeltedorValueSerializer peltedorValueSerializer = new PeltedorValueSerializer(16);
        cache = peltedorValueSerializer;
        descriptor = rp.a0_2.m("STRProductData", cq.e_2.i);
    }

    /**
     * Keeps the caller's LinkedHashMap itself, so toString lists products in that map's insertion
     * order, while Map.hashCode ignores entry order.
     */
    public StrProductData(LinkedHashMap linkedHashMap) {
        this.products = linkedHashMap;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StrProductData)) {
            return false;
        }
        StrProductData strProductData = (StrProductData) obj;
        if (!fp.a_2.k(this.products, strProductData.products)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Map map = this.products;
        return map == null ? 0 : map.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // The label differs in case from the class name and matches the descriptor's serial name.
        return "STRProductData(products=" + this.products + ')';
    }
}
