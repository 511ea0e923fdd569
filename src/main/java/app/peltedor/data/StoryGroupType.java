/*
 * Lists the three story group kinds, short, long and live, each holding its lowercase string in
 * value. One PeltedorValueSerializer and one string-kind descriptor named StoryGroupType are
 * created statically for the whole enum.
 */
package app.peltedor.data;

import peltedor.serializers.PeltedorValueSerializer;
import descriptors.PrimitiveKinds;
import factories.DescriptorFactory;
import generated.PrimitiveDescriptor;

/**
 * Story Group Type
 */
public enum StoryGroupType {
    /**
     * Short stories.
     */
    Short("short"),
    /**
     * Long stories.
     */
    Long("long"),
    /**
     * Live stories.
     */
    Live("live");

    public static final PeltedorValueSerializer factory = new PeltedorValueSerializer(3);

    public static final PrimitiveDescriptor descriptor = DescriptorFactory.primitive("StoryGroupType", PrimitiveKinds.STRING);

    public final String value;

    StoryGroupType(String value) {
        this.value = value;
    }
}
