/*
 * Immutable holder of three nullable Float values with value-based equals, hashCode and toString.
 * The int constructor takes a seen bitmask whose bits 1, 2 and 4 decide whether x, y and z keep
 * the passed value or fall back to 50, 50 and 1.
 */
package app.peltedor.data;

public final class FocalData {
    public final Float x;
    public final Float y;
    public final Float z;

    // Deserialization constructor
    public FocalData(int seen0, Float _x, Float _y, Float _z) {
        // A clear bit ignores the argument entirely, so seen0 of 2 gives x 50, the passed y and z
        // 1.
        if ((seen0 & 1) == 0) {
            this.x = 50.0f;
        } else {
            this.x = _x;
        }
        if ((seen0 & 2) == 0) {
            this.y = 50.0f;
        } else {
            this.y = _y;
        }
        if ((seen0 & 4) == 0) {
            this.z = 1.0f;
        } else {
            this.z = _z;
        }
    }

    public FocalData() {
        this.x = 50.0f;
        this.y = this.x;
        this.z = 1.0f;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FocalData)) return false;
        FocalData that = (FocalData) other;
        if (!fp.a_2.k(x, that.x)) return false;
        if (!fp.a_2.k(y, that.y)) return false;
        if (!fp.a_2.k(z, that.z)) return false;
        return true;
    }

    public int hashCode() {
        int result = x == null ? 0 : x.hashCode();
        result = result * 31 + (y == null ? 0 : y.hashCode());
        result = result * 31 + (z == null ? 0 : z.hashCode());
        return result;
    }

    public String toString() {
        return "FocalData(x=" + x + ", y=" + y + ", z=" + z + ')';
    }
}
