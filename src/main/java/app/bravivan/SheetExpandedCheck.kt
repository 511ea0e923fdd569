package app.bravivan

import androidx.compose.material.BottomSheetState as SheetHolder
import androidx.compose.material.BottomSheetValue as SheetValue

/**
 * Reports whether the sheet's target value is Expanded. Both kinds give the same answer.
 */
class SheetExpandedCheck(
    private val sheetState: SheetHolder,
    private val kind: Int,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return when (kind) {
            0 -> sheetState.targetValue == SheetValue.Expanded
            else -> sheetState.targetValue == SheetValue.Expanded
        }
    }
}
