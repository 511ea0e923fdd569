/*
 * Holds the arguments of one call to l3_2.r and replays that call whenever it is invoked. The
 * composer is the only argument taken from the invocation; the stored values and the three change
 * masks come from construction.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class DetailLambda(
    val title: String,
    val subtitle: String,
    val iconRes: Int?,
    val badgeCount: Int?,
    val description: String,
    val tint: f1.s_2,
    val caption: String,
    val startValue: Int?,
    val endValue: Int?,
    val primaryLabel: String,
    val secondaryLabel: String,
    val primaryValue: Int?,
    val secondaryValue: Int?,
    val totalValue: Int?,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isExpanded: Boolean,
    val isChecked: Boolean,
    val isVisible: Boolean,
    val isHighlighted: Boolean,
    val onClick: gp.a_2,
    val changedFlags: Int,
    val changedFlags1: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
    ) : Lambda<Unit>(2), Function2<m0.m_2, Int, Unit>
{
    /**
     * The incoming changed value is not forwarded. Only changedFlags gets its low bit set, so 6
     * becomes 7 and 7 stays 7; changedFlags1, changedFlags2 and defaultFlags pass through
     * unchanged apart from m0.s_2.o.
     */
    override fun invoke(composer: m0.m_2, changed: Int) {
        com.google.android.gms.internal.measurement.l3_2.r(
            this.title,
            this.subtitle,
            this.iconRes,
            this.badgeCount,
            this.description,
            this.tint,
            this.caption,
            this.startValue,
            this.endValue,
            this.primaryLabel,
            this.secondaryLabel,
            this.primaryValue,
            this.secondaryValue,
            this.totalValue,
            this.isEnabled,
            this.isSelected,
            this.isExpanded,
            this.isChecked,
            this.isVisible,
            this.isHighlighted,
            this.onClick,
            composer,
            m0.s_2.o(this.changedFlags or 1),
            m0.s_2.o(this.changedFlags1),
            m0.s_2.o(this.changedFlags2),
            this.defaultFlags
        )
    }
}
