package app.programme

import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/**
 * Asks for the next page of the date's sessions: the date goes to the refresh channel, whose
 * fetch reads the current offset (written from its callers).
 */
class RequestDateProgrammeTask(private val viewModel: ProgrammeViewModel, private val date: LocalDate) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshChannel.send(date)
    }
}
