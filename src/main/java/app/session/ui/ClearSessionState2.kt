/*
 * Clears the pending action, conflicts, filters, favorite flag, error and loading values, both on
 * the object from getViewModel() and in the Compose states passed in, then restarts the refresh.
 */
package app.session.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are read through element at each call, so the states they point to at that
 * moment are the ones cleared.
 */
class ClearSessionState2(
    private val conflictRef: Ref.ObjectRef<MutableState<Any?>>,
    private val stateHolder: MutableState<Any?>,
    private val stateHolder2: MutableState<Any?>,
    private val errorRef: Ref.ObjectRef<MutableState<Any?>>,
    private val loadingRef: Ref.ObjectRef<MutableState<Any?>>,
) : () -> Unit {
    override fun invoke() {
        getViewModel().pendingAction = null
        conflictRef.element.value = null
        getViewModel().pendingConflict = null
        stateHolder.value = null
        getViewModel().lastConflict = null
        stateHolder2.value = null
        getViewModel().filters = null
        errorRef.element.value = null
        getViewModel().isFavorite = null
        loadingRef.element.value = null
        // Cancelling first stops any refresh still running before refresh() starts a new one.
        getViewModel().refreshController.cancel()
        getViewModel().refresh()
    }
}
