/*
 * Suspends on the sheet state's e call for the given navigator.
 */
package app.peltedor.navigation

internal suspend fun settleSheet(navigator: BottomSheetNavigator) {
    navigator.sheetState.e()
}
