/*
 * Stores a label, two booleans and a change mask, and replays l3_2.s with them on each invocation.
 * It sets the mask's low bit and ignores the incoming changed value.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class FlagLambda(
    val changedFlags: Int,
    val label: String,
    val isSelected: Boolean,
    val isEnabled: Boolean,
) : Lambda<Unit>(2), Function2<m0.m_2, Int, Unit> {
    override fun invoke(composer: m0.m_2, changed: Int) {
        com.google.android.gms.internal.measurement.l3_2.s(
            label,
            isSelected,
            isEnabled,
            composer,
            m0.s_2.o(changedFlags or 1)
        )
    }
}
