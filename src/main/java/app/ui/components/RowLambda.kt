/*
 * Keeps a modifier, texts, an icon id and two content functions, and replays JsonUtils.renderRow
 * with them on each invocation.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class RowLambda(
    val modifier: z0.r_2,
    val label: String,
    val iconResId: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val footer: String,
    val leadingContent: Function2<m0.m_2, Int, Unit>,
    val trailingContent: Function2<m0.m_2, Int, Unit>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<m0.m_2, Int, Unit> {
    /**
     * The changed argument is ignored. changedFlags is sent with its low bit set, so 4 becomes 5,
     * and defaultFlags is sent as stored.
     */
    override fun invoke(composer: m0.m_2, changed: Int) {
        net.JsonUtils.renderRow(
            this.modifier,
            this.label,
            this.iconResId,
            this.title,
            this.subtitle,
            this.description,
            this.footer,
            this.leadingContent,
            this.trailingContent,
            composer,
            m0.s_2.o(this.changedFlags or 1),
            this.defaultFlags
        )
    }
}
