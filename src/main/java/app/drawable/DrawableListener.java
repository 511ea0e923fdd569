/*
 * Callbacks for a drawable load's start, success and failure; each one does nothing unless
 * overridden.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
    default void onLoadStarted(Drawable placeholder) {}

    default void onResourceReady(Drawable resource) {}

    default void onLoadFailed(Drawable errorDrawable) {}
}
