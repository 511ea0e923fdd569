/*
 * A predicate that is true while the bottom sheet targets Expanded, even before it has settled
 * there.
 */
package app.bravivan

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue

class SheetExpandedCheck(
    private val sheetState: BottomSheetState,
    private val kind: Int,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Both branches test the same condition, so kind never changes the result.
        return when (kind) {
            0 -> sheetState.targetValue == BottomSheetValue.Expanded
            else -> sheetState.targetValue == BottomSheetValue.Expanded
        }
    }
}
