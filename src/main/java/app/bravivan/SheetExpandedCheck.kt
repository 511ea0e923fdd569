package app.bravivan

import app.scan.SheetHolder
import app.scan.SheetValue

/**
 * Reports whether the sheet's target value is Expanded. Both kinds give the same answer.
 */
class SheetExpandedCheck(
    private val sheetState: SheetHolder,
    private val kind: Int,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return when (kind) {
            0 -> sheetState.expandCollapsedSheet.targetValue.value == SheetValue.Expanded
            else -> sheetState.expandCollapsedSheet.targetValue.value == SheetValue.Expanded
        }
    }
}
