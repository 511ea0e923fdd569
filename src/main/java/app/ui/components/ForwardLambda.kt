/*
 * Replays one of two item calls with the same stored icon, colours, label and click handler. The
 * variant picks which call, and the mask passed on always has its low bit set.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class ForwardLambda(
    val iconRes: Int,
    val backgroundColor: Long,
    val contentColor: Long,
    val label: String,
    val onClick: gp.a_2,
    val changedFlags: Int,
    val defaultFlags: Int,
    val variant: Int
) : Lambda<Unit>(2), Function2<m0.m_2, Int, Unit> {
    override fun invoke(composer: m0.m_2, changed: Int) {
        // Only 0 selects IconLabelItem; any other variant, such as 1 or -1, selects IconTextItem.
        when (this.variant) {
            0 -> {
                app.ui.components.IconLabelItem(this.iconRes, this.backgroundColor, this.contentColor, this.label, this.onClick, composer, m0.s_2.o(this.changedFlags or 1), this.defaultFlags)
            }
            else -> {
                app.ui.components.IconTextItem(this.iconRes, this.backgroundColor, this.contentColor, this.label, this.onClick, composer, m0.s_2.o(this.changedFlags or 1), this.defaultFlags)
            }
        }
    }
}
