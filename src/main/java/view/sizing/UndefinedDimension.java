package view.sizing;

import com.bumptech.glide.d_2;

/**
 * A dimension that represents an undefined size.
 */
public final class UndefinedDimension extends d_2 {

    /**
     * Shared instance; Size.ORIGINAL uses it for both width and height.
     */
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
