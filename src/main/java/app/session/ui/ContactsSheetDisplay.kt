/*
 * Suspending helper that drives the contacts sheet through SheetStateController, so the caller
 * must pass a controller of that type or the cast throws.
 */
package app.session.ui

import androidx.compose.material3.SheetValue
import app.sheets.SheetController
import app.sheets.state.SheetStateController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Hides the forum contacts sheet, then waits 100 ms.
private suspend fun CoroutineScope.ContactsSheetDisplay(sheetController: SheetController) {
    (sheetController as SheetStateController).setSheetValue("FORUM_CONTACTS_SHEET", SheetValue.Hidden)
    delay(100)
}
