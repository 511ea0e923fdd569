/*
 * Mutable holder of four nullable public fields, with equals, hashCode and toString built from all
 * four. Because any field can be reassigned, the hash of an instance changes when a field changes.
 * A variant used as a HashMap key or HashSet element must therefore not be modified while it is
 * stored. Two variants are equal exactly when each pair of fields passes fp.a_2.k.
 */
package app.peltedor.data;

import com.google.android.gms.internal.measurement.g6_2;

public final class FallbackProductVariant {
    public String name;
    public String value;
    public Integer order;
    public String key;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FallbackProductVariant)) {
            return false;
        }
        FallbackProductVariant fallbackProductVariant = (FallbackProductVariant) other;
        String otherName = fallbackProductVariant.name;
        if (!fp.a_2.k(this.name, otherName)) {
            return false;
        }
        if (!fp.a_2.k(this.value, fallbackProductVariant.value)) {
            return false;
        }
        if (!fp.a_2.k(this.order, fallbackProductVariant.order)) {
            return false;
        }
        if (!fp.a_2.k(this.key, fallbackProductVariant.key)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields add 0 and each step multiplies by 31, so a variant whose four fields are all
     * null hashes to 0.
     */
    public final int hashCode() {
        String name = this.name;
        int nameHash = (name == null ? 0 : name.hashCode()) * 31;
        String value = this.value;
        int valueHash = (nameHash + (value == null ? 0 : value.hashCode())) * 31;
        Integer order = this.order;
        int orderHash = (valueHash + (order == null ? 0 : order.hashCode())) * 31;
        String key = this.key;
        return orderHash + (key != null ? key.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("FallbackProductVariant(name=");
        builder.append(this.name);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(", key=");
        return g6_2.l(builder, this.key, ')');
    }
}
