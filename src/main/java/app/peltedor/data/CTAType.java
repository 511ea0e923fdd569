/*
 * Enumerates two kinds, each carrying a lowercase text label, and exposes a shared serializer
 * instance and a string-kind primitive descriptor named CTAType for them.
 */
package app.peltedor.data;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import peltedor.serializers.PeltedorValueSerializer;

public enum CTAType {
    CTA("cta"),
    Sheet("sheet");

    public static final PeltedorValueSerializer COMPANION = new PeltedorValueSerializer(6);
    public static final SerialDescriptor descriptor =
            SerialDescriptorsKt.PrimitiveSerialDescriptor("CTAType", PrimitiveKind.STRING.INSTANCE);
    /**
     * Text form of the constant, cta or sheet.
     */
    public final String label;

    CTAType(String label) {
        this.label = label;
    }
}
