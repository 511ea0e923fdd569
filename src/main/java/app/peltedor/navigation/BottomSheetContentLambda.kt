/*
 * Captures every argument of the bottom-sheet layout call so that it can be replayed later as a
 * (composer, flags) function. Each replay passes the same values and only swaps in the new
 * composer.
 */
package app.peltedor.navigation

import ui.canvas.s0_2
import app.state.m_2
import app.state.s_2
import z0.r_2

public class BottomSheetContentLambda(
    public val navigator: BottomSheetNavigator,
    public val modifier: r_2,
    public val sheetState: s0_2,
    public val cornerRadius: Float,
    public val containerColor: Long,
    public val contentColor: Long,
    public val scrimColor: Long,
    public val content: (m_2, Int) -> Unit,
    public val changed: Int,
    public val defaults: Int,
) : (m_2, Int) -> Unit {

    // Recomposes the sheet layout with the captured arguments.
    override fun invoke(composer: m_2, flags: Int) {
        // The incoming flags are ignored. Instead the lowest bit is set on the captured changed
        // value before s_2.o sees it, so for example 4 becomes 5.
        com.bumptech.glide.c_2.F(
            navigator,
            modifier,
            sheetState,
            cornerRadius,
            containerColor,
            contentColor,
            scrimColor,
            content,
            composer,
            s_2.o(changed or 1),
            defaults,
        )
    }
}
