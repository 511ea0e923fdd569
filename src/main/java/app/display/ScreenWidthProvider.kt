/*
 * Supplies the current screen-bounds width from ActionHelper as a Float.
 */
package app.display

object ScreenWidthProvider : () -> Any? {
    override fun invoke(): Any? =
        ActionHelper.screenBounds().width().toFloat()
}
