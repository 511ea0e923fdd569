package app.toggles

import androidx.compose.runtime.MutableState
import com.galnotro.models_library.FilterModel

/**
 * A switch's change (written from FilterSheet's call, kind 3): a switch filter (a yes/no filter)
 * turned on sends its one value, "true", turned off sends none; the switch shows the new state.
 */
class ToggleLambda(private val kind: Int, private val model: FilterModel, private val checked: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        model.valuesToBeSentToTheServer = if (on) arrayListOf("true") else null
        checked.value = on
    }
}
