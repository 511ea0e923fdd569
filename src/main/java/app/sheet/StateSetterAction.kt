/*
 * Acts as a zero-argument callback whose index picks one fixed update to a shared MutableState, so
 * it can be passed wherever a click handler is expected. Several indices perform the same update.
 * Any index outside 0 to 22 sets the state to false.
 */
package app.sheet

import androidx.compose.runtime.MutableState
import app.calendar2.setFlag
import app.compose2.ParticipantState
import app.session.SessionFeatureHelper
import app.ui.components.ContainerSize
import app.ui.components.MapController

/**
 * An action that updates [state] in the way selected by [index].
 */
class StateSetterAction(val state: MutableState<Any?>, val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> state.value = true
            1 -> state.value = true
            2 -> state.value = true
            3 -> state.value = ""
            4 -> state.value = false
            5 -> state.value = false
            // The view model field is cleared before the state is set to null.
            6 -> { SessionFeatureHelper.getViewModel().braviVanViewModel = null; state.value = null }
            7 -> state.value = true
            8 -> { SessionFeatureHelper.Companion; state.value = null }
            // This toggle needs a Boolean already in the state; null throws.
            9 -> { SessionFeatureHelper.Companion; state.value = !(state.value as Boolean) }
            10 -> { SessionFeatureHelper.Companion; state.value = false }
            // Indices 11 and 12 advance a ParticipantState through next(). Any other stored type
            // makes the cast fail.
            11 -> state.value = (state.value as ParticipantState).next()
            12 -> state.value = (state.value as ParticipantState).next()
            13 -> state.value = true
            14 -> state.value = false
            15 -> state.value = (state.value as MapController).next()
            16 -> { ContainerSize.value; state.value = !(state.value as Boolean) }
            17 -> state.value = false
            18 -> state.value = true
            19 -> state.value = false
            // Indices 20 and 21 pass the update to setFlag instead of writing the value directly.
            20 -> setFlag(state, false)
            21 -> setFlag(state, false)
            22 -> state.value = false
            else -> state.value = false
        }
    }
}
