/*
 * Serial descriptor named kotlinx.serialization.json.JsonArray that wraps the descriptor of a list
 * serializer over JsonElementSerializer. Lookups by name, element count and element descriptors go
 * to the wrapped descriptor. Most other answers are fixed: boolean queries return false,
 * annotation lists are empty, and element names are the indices themselves.
 */
package app.json2;

import java.util.List;

public final class JsonArrayDescriptor implements cq.g_2 {
    public static final JsonArrayDescriptor instance;
    public static final String serialName;
    public final eq.b_2 descriptor = new eq.c_2(JsonElementSerializer.instance).b;

    static {
        JsonArrayDescriptor listSerializerDescriptor = new JsonArrayDescriptor();
        instance = listSerializerDescriptor;
        serialName = "kotlinx.serialization.json.JsonArray";
    }

    @Override
    public final String a() {
        return serialName;
    }

    @Override
    public final boolean c() {
        // getClass only touches the wrapped descriptor; the answer is fixed at false.
        this.descriptor.getClass();
        return false;
    }

    @Override
    public final int d(String elementName) {
        fp.a_2.u(elementName, "name");
        return this.descriptor.d(elementName);
    }

    @Override
    public final cq.n_2 e() {
        this.descriptor.getClass();
        return cq.o_2.b;
    }

    @Override
    public final int f() {
        return this.descriptor.b;
    }

    @Override
    public final String g(int i) {
        this.descriptor.getClass();
        // Index 3 is named "3", so names never depend on the wrapped descriptor.
        return String.valueOf(i);
    }

    @Override
    public final List getAnnotations() {
        this.descriptor.getClass();
        return vo.t_2.a;
    }

    @Override
    public final List h(int i) {
        // The wrapped descriptor is still asked about index i, but an empty list is returned
        // whatever it answers.
        this.descriptor.h(i);
        return vo.t_2.a;
    }

    @Override
    public final cq.g_2 i(int i) {
        return this.descriptor.i(i);
    }

    @Override
    public final boolean isInline() {
        this.descriptor.getClass();
        return false;
    }

    @Override
    public final boolean j(int i) {
        this.descriptor.j(i);
        return false;
    }
}
