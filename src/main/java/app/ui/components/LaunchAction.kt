/*
 * Callback that starts one coroutine in the captured scope and returns without waiting. Kind 0
 * launches CollapseLevelRunnable, 1 PageSessionTask, 2 PageSessionSyncTask, and any other value
 * PageSessionUpdateTask. Each gets the same page source, session info and state.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAction(val scope: CoroutineScope, val pageSource: PageSource, val sessionInfo: SessionInfo, val context: MutableState<*>, val kind: Int) :
    Function0<Unit> {

        override fun invoke() {
            when (kind) {
                0 -> scope.launch(block = CollapseLevelRunnable(pageSource, sessionInfo, context, null))
                1 -> scope.launch(block = PageSessionTask(pageSource, sessionInfo, context, null))
                2 -> scope.launch(block = PageSessionSyncTask(pageSource, sessionInfo, context, null))
                else -> scope.launch(block = PageSessionUpdateTask(pageSource, sessionInfo, context, null))
            }
        }
    }
