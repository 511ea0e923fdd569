/*
 * Reads the holder's state, casts it to BatchMessageTask (a different type fails the cast), and
 * suspends while its source is collected into the given collector.
 */
package app.session

import androidx.lifecycle.e_2

internal class StateCollector(
    private val stateHolder: e_2,
    private val collector: RemoveFromAgendaAction
) {
    suspend operator fun invoke() {
        val state = stateHolder.e as BatchMessageTask
        state.source.collect(collector)
    }
}
