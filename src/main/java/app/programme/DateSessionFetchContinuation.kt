/*
 * Suspend block that ignores its scope and emits the captured date into the view model's
 * selectedDateFlow.
 */
package app.programme

import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class DateSessionFetchContinuation(private val viewModel: ProgrammeViewModel, private val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedDateFlow.emit(date)
    }
}
