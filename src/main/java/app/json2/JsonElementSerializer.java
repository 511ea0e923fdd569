/*
 * Serializer registered under the name kotlinx.serialization.json.JsonElement. Decoding takes the
 * whole current element from the decoder that a0_2.u returns. Encoding picks a serializer from the
 * element's runtime type, with JsonArraySerializer taking c_2 values.
 */
package app.json2;

import app.json2.c_2;
import app.json2.j_2;
import app.json2.l_2;
import app.json2.u_2;
import app.json2.x_2;
import app.json2.y_2;
import app.json2.z_2;

import app.flow2.a0_2;

public final class JsonElementSerializer implements bq.c_2 {
    public static final JsonElementSerializer instance;
    public static final cq.h_2 descriptor;

    static {
        JsonElementSerializer jsonSerializer = new JsonElementSerializer();
        instance = jsonSerializer;
        descriptor = a0_2.y("kotlinx.serialization.json.JsonElement", cq.c_2.a, new cq.g_2[0], l_2.l);
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        // The element comes from the decoder in one piece; no field-by-field decoding happens
        // here.
        return a0_2.u(decoder).getJsonElement();
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object element) {
        j_2 jsonElement = (j_2) element;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(jsonElement, "value");
        a0_2.q(encoder);
        // Types are tested in this order; an element of none of the three types writes nothing and
        // raises no error.
        if (jsonElement instanceof y_2) {
            z_2.a.serialize((gq.t_2) encoder, jsonElement);
        } else if (jsonElement instanceof u_2) {
            x_2.a.serialize((gq.t_2) encoder, jsonElement);
        } else if (jsonElement instanceof c_2) {
            JsonArraySerializer.instance.serialize((gq.t_2) encoder, jsonElement);
        }
    }
}
