/*
 * Pairs the view to measure with the isPreDraw flag; PreDrawListener casts its target to this
 * class to reach view.
 */
package view.sizing;

import android.view.View;

/**
 * A [ViewTarget] that wraps an existing [View].
 */
public final class ViewSize implements ViewTarget {

    public final View view;
    public final boolean isPreDraw;

    public ViewSize(View view, boolean isPreDraw) {
        this.view = view;
        this.isPreDraw = isPreDraw;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewSize)) return false;
        ViewSize that = (ViewSize) o;
        if (!fp.a_2.k(this.view, that.view)) return false;
        if (this.isPreDraw != that.isPreDraw) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the view's hash plus Boolean.hashCode of the flag, which is 1231
        // for true and 1237 for false.
        int b1 = view.hashCode() * 31;
        int b2 = Boolean.hashCode(isPreDraw);
        return b2 + b1;
    }
}
