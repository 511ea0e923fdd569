/*
 * Ignores the Options and hands back the shared Size.ORIGINAL, whose sides are both
 * UndefinedDimension.UNDEFINED. Since every instance stores that same object, all instances hash
 * alike.
 */
package view.sizing;

import image.loader.Options;

/**
 * A [SizeResolver] that always returns [Size.ORIGINAL].
 */
public final class DefaultSize implements SizeResolver {

    public final Size size;

    public DefaultSize() {
        this.size = Size.ORIGINAL;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DefaultSize)) return false;
        DefaultSize that = (DefaultSize) o;
        if (!fp.a_2.k(this.size, that.size)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return size.hashCode();
    }

    @Override
    public final Object resolve(Options options) {
        return this.size;
    }
}
