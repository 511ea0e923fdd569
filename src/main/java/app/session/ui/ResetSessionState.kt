/*
 * Clears favorite, conflict, filter and error state on the view model and in the held Compose
 * states, sets isBookmarked to true, and schedules DelayedAction(4) after 1500 ms. It then cancels
 * and restarts the refresh. Unlike the clearing steps, isFeatured and the loading state end as
 * false, not null.
 */
package app.session.ui

import android.os.Handler
import androidx.compose.runtime.MutableState
import app.common.DelayedAction
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict
import kotlin.jvm.internal.Ref

class ResetSessionState(
    private val conflictRef: Ref.ObjectRef<MutableState<Any?>>,
    private val stateHolder: MutableState<SessionActionConflict?>,
    private val errorRef: Ref.ObjectRef<MutableState<Any?>>,
    private val loadingRef: Ref.ObjectRef<MutableState<Boolean?>>,
) : () -> Unit {
    override fun invoke() {
        getViewModel().isFavorite = null
        conflictRef.element.value = null
        getViewModel().lastConflict = null
        stateHolder.value = null
        getViewModel().filters = null
        errorRef.element.value = null
        getViewModel().isBookmarked = true
        // Handler() binds to the calling thread's Looper, so invoke must run on a thread that has
        // one; the action fires 1500 ms later on it.
        Handler().postDelayed(DelayedAction(4), 1500L)
        getViewModel().refreshController.cancel()
        getViewModel().refresh()
        getViewModel().isFeatured = false
        loadingRef.element.value = false
    }
}
