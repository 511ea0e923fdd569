/*
 * Serializer paired with JsonArrayDescriptor. Decoding reads a list of elements through a list
 * serializer over JsonElementSerializer and wraps it in c_2. Encoding writes a c_2 through the
 * same kind of list serializer.
 */
package app.json2;

import java.util.List;

import app.json2.c_2;

import app.flow2.a0_2;

public final class JsonArraySerializer implements bq.c_2 {
    public static final JsonArraySerializer instance;
    public static final JsonArrayDescriptor descriptor;

    static {
        JsonArraySerializer bidirectionalSerializer = new JsonArraySerializer();
        instance = bidirectionalSerializer;
        descriptor = JsonArrayDescriptor.instance;
    }

    @Override
    public final Object deserialize(dq.d_2 decoder) {
        fp.a_2.u(decoder, "decoder");
        a0_2.u(decoder);
        // A new list serializer is built on each call; none is cached.
        eq.c_2 listSerializer = new eq.c_2(JsonElementSerializer.instance);
        return new c_2((List) listSerializer.deserialize(decoder));
    }

    @Override
    public final cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(dq.e_2 encoder, Object ar) {
        c_2 jsonArray = (c_2) ar;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(jsonArray, "value");
        a0_2.q(encoder);
        eq.c_2 listSerializer = new eq.c_2(JsonElementSerializer.instance);
        listSerializer.serialize(encoder, jsonArray);
    }
}
