/*
 * Supplies the current screen-bounds height from ActionHelper as a Float.
 */
package app.display

object ScreenHeightProvider : () -> Any? {
    override fun invoke(): Any? =
        ActionHelper.screenBounds().height().toFloat()
}
