/*
 * Replays CommonUtils.renderLabeledRow with a stored modifier, colour, label and vertical and
 * horizontal padding whenever invoked. The composer is the only argument taken from the call.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class TextLambda(
    val modifier: z0.r_2,
    val color: Long,
    val label: String,
    val paddingVertical: Float,
    val paddingHorizontal: Float,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<m0.m_2, Int, Unit> {
    override fun invoke(composer: m0.m_2, changed: Int) {
        app.async.CommonUtils.renderLabeledRow(
            this.modifier,
            this.color,
            this.label,
            this.paddingVertical,
            this.paddingHorizontal,
            composer,
            m0.s_2.o(this.changedFlags or 1),
            this.defaultFlags
        )
    }
}
