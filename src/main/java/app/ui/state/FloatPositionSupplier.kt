/*
 * Collapses the scroll state into one float by counting each first-visible index as 500 units plus
 * the pixel offset. Modes other than 0 add 100 while forward scrolling is still possible. Example:
 * index 2 and offset 40 give 1040, or 1140.
 */
package app.ui.state

/**
 * mode 0 — позиция прокрутки (индекс * 500 + смещение);
 * иначе — та же позиция плюс 100, если можно прокрутить дальше.
 */
class FloatPositionSupplier(
    @JvmField val position: ScrollPositionState,
    @JvmField val mode: Int,
) : kotlin.jvm.internal.Lambda<Float>(0), () -> Float {
    override fun invoke(): Float =
        when (mode) {
            0 -> (position.firstVisibleIndex() * 500 + position.scrollOffset()) * 1f
            else -> {
                if (position.canScrollForward()) {
                    (position.firstVisibleIndex() * 500 + position.scrollOffset()) * 1f + 100
                } else {
                    (position.firstVisibleIndex() * 500 + position.scrollOffset()) * 1f
                }
            }
        }
}
