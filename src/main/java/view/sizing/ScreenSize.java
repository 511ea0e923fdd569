/*
 * Sizes each request from the current display metrics of the held context, read anew on every
 * resolve call, and ignores the Options. Equality and hash follow the context.
 */
package view.sizing;

import android.content.Context;
import android.util.DisplayMetrics;

import image.loader.Options;

/**
 * A [SizeResolver] that uses the longer side of the display as both width and height.
 */
public final class ScreenSize implements SizeResolver {

    public final Context context;

    public ScreenSize(Context context) {
        this.context = context;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScreenSize)) return false;
        ScreenSize that = (ScreenSize) o;
        if (!fp.a_2.k(this.context, that.context)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return context.hashCode();
    }

    @Override
    public final Object resolve(Options options) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A 1080 by 2400 display gives 2400, and one PixelDimension(2400) object serves as both
        // width and height. Metrics of 0 would make PixelDimension throw.
        int maxDimension = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        PixelDimension dimension = new PixelDimension(maxDimension);
        return new Size(dimension, dimension);
    }
}
