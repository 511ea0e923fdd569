/*
 * Supplies the current content-bounds height from ActionHelper as a Float.
 */
package app.display

object ContentHeightProvider : () -> Any? {
    override fun invoke(): Any? =
        ActionHelper.contentBounds().height().toFloat()
}
