package app.programme

import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/**
 * Asks for the date's sessions after now: the date goes to the filters channel, whose fetch
 * reads the current offset (written from its callers).
 */
class RefreshDateProgrammeTask(private val viewModel: ProgrammeViewModel, private val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filtersChannel.send(date)
    }
}
