package app.tabs

import androidx.compose.runtime.MutableState

/**
 * The programme's click actions on its states (written from ProgrammeContent's calls), by [kind]:
 * 26 selects the tab [receiver] in the tab state [argument]; 27 opens or closes the add menu whose
 * state is [receiver]; 28 and 29 ask for the filter sheet through the state [receiver].
 */
class TabAction(private val kind: Int, private val receiver: Any?, private val argument: Any? = null) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            26 -> (argument as MutableState<Any?>).value = receiver
            27 -> (receiver as MutableState<Any?>).let { it.value = it.value != true }
            else -> (receiver as MutableState<Any?>).value = true
        }
    }
}
