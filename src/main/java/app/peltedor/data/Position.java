package app.peltedor.data;

import peltedor.serializers.PeltedorValueSerializer;
import descriptors.PrimitiveKinds;
import factories.DescriptorFactory;
import generated.PrimitiveDescriptor;

/**
 * Positions on a 3x3 grid for placing Story Components top/center/bottom
 */
public enum Position {
    /**
     * Used to place Story Components at the top left.
     */
    TopLeft("top_left"),
    /**
     * Used to place Story Components at the top center.
     */
    TopCenter("top_center"),
    /**
     * Used to place Story Components at the top right.
     */
    TopRight("top_right"),
    /**
     * Used to place Story Components at the center left.
     */
    Left("left"),
    /**
     * Used to place Story Components at the center center.
     */
    Center("center"),
    /**
     * Used to place Story Components at the center right.
     */
    Right("right"),
    /**
     * Used to place Story Components at the bottom left.
     */
    BottomLeft("bottom_left"),
    /**
     * Used to place Story Components at the bottom center.
     */
    BottomCenter("bottom_center"),
    /**
     * Used to place Story Components at the bottom right.
     */
    BottomRight("bottom_right");


    /**
     * value is the snake_case string. The middle row has no "center_" prefix, so Left is "left",
     * not "center_left".
     */
    public final String value;

    /**
     * Constants are declared row by row, top to bottom and left to right, so ordinal = row * 3 +
     * column. For example, BottomCenter is 2 * 3 + 1 = 7.
     */
    Position(String value) {
        this.value = value;
    }

    public static final PeltedorValueSerializer factory = new PeltedorValueSerializer(14);

    public static final PrimitiveDescriptor descriptor = DescriptorFactory.primitive("Position", PrimitiveKinds.STRING);
}
