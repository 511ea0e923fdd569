/*
 * Returns true only for a HaveData state; a GotError state also stores its error in the shared Ref
 * and sets an ErrorState on the view model, and every other state returns false.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlin.jvm.internal.Ref

class DataStateErrorHandler(private val ref: Ref.ObjectRef<Throwable?>, private val viewModel: EventViewModel) {
    operator fun invoke(state: RepositoryDataState<*>): Boolean {
        if (state is RepositoryDataState.HaveData) {
            return true
        }

        if (state is RepositoryDataState.GotError) {
            this.ref.element = state.err
            // The Ref keeps err as received, possibly null, while ErrorState always gets a
            // throwable.
            val throwable = state.err ?: Exception("Unknown error")
            viewModel.dataState.value = ErrorState(state.message, throwable)
        }

        return false
    }
}
