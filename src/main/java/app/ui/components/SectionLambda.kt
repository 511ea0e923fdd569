/*
 * Replays app.calendar2.AnimatedSessionRow with the stored state, title, date, view and scroll
 * offset whenever invoked. It passes changedFlags with its low bit set and has no default mask.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class SectionLambda(
    val state: y7.h_2,
    val title: String,
    val selectedDate: String,
    val view: y7.h_2,
    val scrollY: Float,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<m0.m_2, Int, Unit> {
    override fun invoke(composer: m0.m_2, changed: Int) {
        app.calendar2.AnimatedSessionRow(
            this.state,
            this.title,
            this.selectedDate,
            this.view,
            this.scrollY,
            composer,
            m0.s_2.o(this.changedFlags or 1)
        )
    }

}
