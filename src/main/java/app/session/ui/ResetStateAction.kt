/*
 * Unlike ClearSessionStateAction, this empties the filter options instead of replacing them, then
 * runs applyFilters on the emptied store.
 */
package app.session.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// Clears every selection and the filter options, then reapplies the filters.
class ResetStateAction(
    private val dateState: Ref.ObjectRef<MutableState<Any?>>,
    private val typeState: MutableState<Any?>,
    private val topicState: MutableState<Any?>,
    private val locationState: Ref.ObjectRef<MutableState<Any?>>,
    private val formatState: Ref.ObjectRef<MutableState<Any?>>,
) : () -> Unit {
    override fun invoke() {
        // Each selection is set to null in the shared store and in its UI state before the options
        // are cleared.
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
        sessionFilters().filterOptions.clear()
        // This runs last, so filtering sees no selections and no options.
        sessionFilters().applyFilters()
    }
}
