/*
 * Wraps a single int color as an immutable value whose equality and hashing depend only on that
 * int, so two wrappers with the same color are interchangeable in the equals checks of the data
 * classes that hold them. A shared serializer and a primitive int descriptor are exposed as static
 * fields for the serialization layer.
 */
package app.peltedor.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import builders.DescriptorBuilders;
import descriptors.IntKind;
import format.ToStringSupport;
import generated.PrimitiveDescriptor;
import peltedor.serializers.PeltedorValueSerializer;

public final class ColorWrapper {

    public static final PeltedorValueSerializer COLOR_SERIALIZER = new PeltedorValueSerializer(8);

    public static final PrimitiveDescriptor DESCRIPTOR = DescriptorBuilders.primitive("ColorWrapper", IntKind.INSTANCE);

    public final int color;

    public ColorWrapper(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorWrapper)) {
            return false;
        }
        if (this.color != ((ColorWrapper) other).color) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is the color value; containing
        // classes fold in the same number when they hash the raw color.
        return Integer.hashCode(this.color);
    }

    @NotNull
    @Override
    public final String toString() {
        return ToStringSupport.closeToString(new StringBuilder("ColorWrapper(color="), this.color, ')');
    }
}
