/*
 * Resets the session filter store to a given set of options and copies every change into the
 * matching UI state, so the shared filters and the screen stay in step.
 */
package app.session.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Applies the given filters, marks them as applied and clears every single-value selection.
class ClearSessionStateAction(
    private val initialFilters: Map<*, *>,
    private val appliedState: Ref.ObjectRef<MutableState<Boolean?>>,
    private val dateState: Ref.ObjectRef<MutableState<Any?>>,
    private val typeState: MutableState<Any?>,
    private val topicState: MutableState<Any?>,
    private val locationState: Ref.ObjectRef<MutableState<Any?>>,
    private val formatState: Ref.ObjectRef<MutableState<Any?>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val filters = sessionFilters()
        filters.filterOptions.setAll(initialFilters)
        sessionFilters().filtersApplied = true
        // The ObjectRef-wrapped states are read through element when this runs, so the state the
        // ref holds at that moment gets the update.
        appliedState.element.value = true
        // Each selection is cleared in the store first and then in its UI state, one pair per
        // filter.
        sessionFilters().selectedDate = null
        dateState.element.value = null
        sessionFilters().selectedType = null
        typeState.value = null
        sessionFilters().selectedTopic = null
        topicState.value = null
        sessionFilters().selectedLocation = null
        locationState.element.value = null
        sessionFilters().selectedFormat = null
        formatState.element.value = null
    }
}
