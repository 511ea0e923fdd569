/*
 * Holds the optional numeric properties of one key frame: x and y offsets, rotation, opacity and
 * scale, each a nullable Float. The constructor's seen0 mask decides which arguments are kept, and
 * equals, hashCode and toString cover all five fields.
 */
package app.peltedor.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lang.Checks;

public final class KeyFrameScheme {

    @Nullable
    public final Float offsetX;
    @Nullable
    public final Float offsetY;
    @Nullable
    public final Float rotation;
    @Nullable
    public final Float opacity;
    @Nullable
    public final Float scale;

    /**
     * Bits 1, 2, 4, 8 and 16 of seen0 map to offsetX, offsetY, rotation, opacity and scale in that
     * order, and a clear bit stores null even when the argument is non-null. Example: seen0 = 5
     * keeps offsetX and rotation and leaves the other three null.
     */
    public KeyFrameScheme(int seen0, Float offsetX, Float offsetY, Float rotation, Float opacity, Float scale) {
        if ((seen0 & 1) == 0) {
            this.offsetX = null;
        } else {
            this.offsetX = offsetX;
        }
        if ((seen0 & 2) == 0) {
            this.offsetY = null;
        } else {
            this.offsetY = offsetY;
        }
        if ((seen0 & 4) == 0) {
            this.rotation = null;
        } else {
            this.rotation = rotation;
        }
        if ((seen0 & 8) == 0) {
            this.opacity = null;
        } else {
            this.opacity = opacity;
        }
        if ((seen0 & 16) == 0) {
            this.scale = null;
        } else {
            this.scale = scale;
        }
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyFrameScheme)) return false;

        KeyFrameScheme that = (KeyFrameScheme) other;
        if (!Checks.areEqual(this.offsetX, that.offsetX)) return false;
        if (!Checks.areEqual(this.offsetY, that.offsetY)) return false;
        if (!Checks.areEqual(this.rotation, that.rotation)) return false;
        if (!Checks.areEqual(this.opacity, that.opacity)) return false;
        if (!Checks.areEqual(this.scale, that.scale)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 between the five fields, in the same order equals compares them, and
        // counts a null field as 0.
        int result = (offsetX == null ? 0 : offsetX.hashCode());
        result = 31 * result + (offsetY == null ? 0 : offsetY.hashCode());
        result = 31 * result + (rotation == null ? 0 : rotation.hashCode());
        result = 31 * result + (opacity == null ? 0 : opacity.hashCode());
        result = 31 * result + (scale == null ? 0 : scale.hashCode());
        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        // offsetX and offsetY are printed under the shorter labels x and y.
        return "KeyFrameScheme(x=" + offsetX + ", y=" + offsetY + ", rotation=" + rotation + ", opacity=" + opacity +
                ", scale=" + scale + ")";
    }
}
