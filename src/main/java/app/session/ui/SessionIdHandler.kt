/*
 * Stores a chosen id in idState, then resets conflictIdFlow and emits the session id paired with
 * that id, then starts a refresh in scope.
 */
package app.session.ui

import androidx.compose.runtime.MutableState
import com.galnotro.models_library.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.lambdas2.g0_2

class SessionIdHandler(
        private val session: Session,
        private val scope: CoroutineScope,
        private val idState: MutableState<String?>,
        private val refreshRunner: g0_2,
    ) : (String) -> Unit {
        override fun invoke(id: String) {

            idState.value = id

            getViewModel().conflictIdFlow.reset()

            // The pair reads idState back, so it carries the id stored just above.
            getViewModel().conflictIdFlow.emit(Pair(session.id, idState.value))

            // launch returns at once; the refresh runs later in scope and invoke does not wait for
            // it.
            scope.launch { RefreshSessionCoroutine(refreshRunner) }
        }
    }
