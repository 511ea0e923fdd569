/*
 * Wraps a list of layers for a media item, with a shared serializer cache and descriptor set up
 * once when the class loads. Equality, hash and text form depend only on layers; name and items
 * take no part in them.
 */
package app.peltedor.data;

import com.google.android.gms.internal.measurement.g6_2;
import peltedor.serializers.PeltedorValueSerializer;

import java.util.ArrayList;
import java.util.List;

public final class PeltedorItemMedia {
    public static final PeltedorValueSerializer cache;
    public static final eq.s0_2 descriptor;
    public String name;
    public final List layers;
    public List items;

    static {
        PeltedorValueSerializer peltedorValueSerializer = new PeltedorValueSerializer(10);
        cache = peltedorValueSerializer;
        descriptor = rp.a0_2.m("PeltedorItemMedia", cq.e_2.i);
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through layers.
     */
    public PeltedorItemMedia(ArrayList arrayList) {
        this.layers = arrayList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorItemMedia)) {
            return false;
        }
        PeltedorItemMedia peltedorItemMedia = (PeltedorItemMedia) obj;
        if (!fp.a_2.k(this.layers, peltedorItemMedia.layers)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        List list = this.layers;
        // A null layers list hashes to 0.
        return list == null ? 0 : list.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return g6_2.m(new StringBuilder("PeltedorItemMedia(layers="), this.layers, ')');
    }
}
