/*
 * Pairs a width and a height dimension. ORIGINAL uses UndefinedDimension.UNDEFINED for both sides
 * and is built once in the static block.
 */
package view.sizing;

import com.bumptech.glide.d_2;

/**
 * A size made of two dimensions, [width] and [height].
 */
public final class Size {

    public static final Size ORIGINAL;
    public final d_2 width;
    public final d_2 height;

    static {
        UndefinedDimension undefined = UndefinedDimension.UNDEFINED;
        ORIGINAL = new Size(undefined, undefined);
    }

    public Size(d_2 width, d_2 height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Size)) return false;
        Size size = (Size) o;
        if (!fp.a_2.k(this.width, size.width)) return false;
        if (!fp.a_2.k(this.height, size.height)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the width's hash plus the height's, so PixelDimension 2 by 3 gives
        // 65. Both sides must be non-null, since each is dereferenced.
        int b1 = width.hashCode() * 31;
        return height.hashCode() + b1;
    }

    @Override
    public final String toString() {
        return "Size(width=" + width + ", height=" + height + ')';
    }
}
