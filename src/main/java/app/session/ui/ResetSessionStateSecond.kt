/*
 * Does the same reset as ResetSessionState, with two differences: it posts DelayedAction(5)
 * instead of 4, and it leaves isFeatured and the loading state null rather than false. The other
 * steps match: conflicts, filters and errors are cleared, isBookmarked is set true, the delayed
 * action runs after 1500 ms, and the refresh is cancelled and restarted.
 */
package app.session.ui

import android.os.Handler
import androidx.compose.runtime.MutableState
import app.common.DelayedAction
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict
import kotlin.jvm.internal.Ref

class ResetSessionStateSecond(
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
        // Needs a Looper on the calling thread, as Handler() takes that thread's one.
        Handler().postDelayed(DelayedAction(5), 1500L)
        getViewModel().refreshController.cancel()
        getViewModel().refresh()
        getViewModel().isFeatured = null
        loadingRef.element.value = null
    }
}
