/*
 * Equality, hash and text come from px alone: PixelDimension(640) hashes to 640, prints "640" and
 * equals any other 640.
 */
package view.sizing;

import com.bumptech.glide.d_2;

/**
 * A dimension that represents an exact pixel size.
 */
public final class PixelDimension extends d_2 {

    public final int px;

    public PixelDimension(int px) {
        this.px = px;

        // The check runs after the assignment, but a throw still means no instance with px at or
        // below 0 is handed out.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.".toString());
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PixelDimension)) return false;
        PixelDimension that = (PixelDimension) o;
        if (this.px != that.px) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return px;
    }

    @Override
    public final String toString() {
        return String.valueOf(px);
    }
}
