package app.scan

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/**
 * Runs [body] while holding the mutex of [state], after cancelling the
 * current mutation unless that one has a higher priority.
 *
 * @param priority  priority of this mutation
 * @param state     holds the current mutation and the mutex
 * @param body      suspend block to run holding the lock
 */
suspend fun CoroutineScope.mutateExclusive(
    priority: MutatePriority,
    state: MutationState,
    body: suspend () -> Any?,
): Any? {
    // This throws NullPointerException if the calling scope has no Job.
    val job = this.coroutineContext[Job]!!
    val my = MutationOwner(priority, job)

    // Take over the current slot, cancelling the mutation that held it
    claim@ while (true) {
        val c: MutationOwner? = state.currentMutator.get()
        // At equal priority this call takes over. It fails only when the current mutation has
        // strictly higher priority.
        if (c != null && my.priority.compareTo(c.priority) < 0) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // The compare-and-set is retried while the slot still holds c. If another mutator replaced
        // c, the outer loop re-reads the slot and checks priority again.
        do {
            if (state.currentMutator.compareAndSet(c, my)) {
                c?.job?.cancel(null)
                break@claim
            }
        } while (state.currentMutator.get() === c)
    }

    // The lock is taken after claiming the slot, so this waits until the cancelled mutation
    // releases the mutex.
    state.mutex.lock(null)
    try {
        // The slot is cleared before the mutex is unlocked.
        try {
            return body()
        } finally {
            // Release the slot unless another mutation has already taken it
            while (!state.currentMutator.compareAndSet(my, null) && state.currentMutator.get() === my) {
            }
        }
    } finally {
        state.mutex.unlock(null)
    }
}
