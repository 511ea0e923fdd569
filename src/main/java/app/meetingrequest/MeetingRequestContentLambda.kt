/*
 * Stores a composable's arguments so that Compose can call it again later with a new Composer.
 * Which of three calls runs depends on kind.
 */
package app.meetingrequest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.location.LocationPicker
import com.bumptech.glide.c_2

// Re-invokes the composable selected by [kind] with the stored arguments
class MeetingRequestContentLambda(
    val viewModel: BilateralMeetingViewModel,
    val onEvent: Function1<*, *>,
    val onDismiss: Function0<*>,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // Each branch ORs 1 into the stored changed flags and passes the result through
            // updateChangedFlags. Any kind other than 0 or 1 goes to the last branch.
            0 -> c_2.h(viewModel, onEvent, onDismiss, composer, updateChangedFlags(changed or 1))
            1 -> LocationPicker(viewModel, onEvent, onDismiss, composer, updateChangedFlags(changed or 1))
            else -> c_2.g(viewModel, onEvent, onDismiss, composer, updateChangedFlags(changed or 1))
        }
    }
}
