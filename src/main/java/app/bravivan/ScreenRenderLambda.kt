/*
 * Calls one of two IndoorMapScreenKt composables with a stored sheet state: BottomSheetHost for
 * kind 0, LevelSelectorHeader for any other kind.
 */
package app.bravivan

import androidx.compose.runtime.Composer
import app.compose.ComposeBridge.updateChangedFlags
import androidx.compose.material.BottomSheetState
import app.bravivan.IndoorMapScreenKt.BottomSheetHost
import app.bravivan.IndoorMapScreenKt.LevelSelectorHeader

class ScreenRenderLambda(
    private val sheetState: BottomSheetState,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Both branches ignore flags and pass changed with its lowest bit set.
            0 -> BottomSheetHost(sheetState, composer, updateChangedFlags(changed or 1))
            else -> LevelSelectorHeader(sheetState, composer, updateChangedFlags(changed or 1))
        }
    }
}
