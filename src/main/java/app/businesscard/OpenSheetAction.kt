package app.businesscard

import app.ui.sheets.SheetActions
import kotlinx.coroutines.CoroutineScope

/**
 * The cards list's button action (written from its caller, BusinessCardsLambda): kind 0 opens the
 * screen's sheet, the exchange sheet, as the list does when it opens with its sheet expanded.
 */
class OpenSheetAction(
    private val scope: CoroutineScope,
    private val sheetActions: SheetActions,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sheetActions.show("")
    }
}
