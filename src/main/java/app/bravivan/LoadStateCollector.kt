/*
 * Watches whether the bottom sheet is heading to Expanded and feeds each change to
 * BooleanStateCollector together with the scaffold state.
 */
package app.bravivan

import androidx.compose.runtime.snapshotFlow
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadStateCollector(
    private val sheetState: BottomSheetState,
    private val scaffoldState: MutableState<Boolean>,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** LaunchedEffect's block (IndoorMapScreenKt.BottomSheetHost launches it with a null continuation). */
    override suspend fun invoke(scope: CoroutineScope) = collectLoadState()

    /**
     * snapshotFlow re-reads SheetExpandedCheck whenever the sheet state changes, and it emits only
     * when the result differs from the last one.
     */
    suspend fun collectLoadState() {
        snapshotFlow(SheetExpandedCheck(sheetState, 0))
            .collect(BooleanStateCollector(scaffoldState, 0))
    }
}
