/*
 * Composable callback that calls GuestSection with the enabled flag, both room states and both
 * click callbacks it captured. The composer comes from the caller, but the flags always come from
 * the stored changedFlags with bit 1 set, passed through updateChangedFlags, and the int argument
 * is ignored.
 */
package app.meetingrequest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.galnotro.models_library.BilateralRoom

class ContentLambda(
    private val enabled: Boolean,
    private val selectedState: MutableState<BilateralRoom?>,
    private val selectedRoomState: MutableState<BilateralRoom?>,
    private val onRoomClick: (Any?) -> Unit,
    private val onBack: (Any?) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer2: Composer, int: Int) {
        GuestSection(
            enabled,
            selectedState,
            selectedRoomState,
            onRoomClick,
            onBack,
            composer2,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
