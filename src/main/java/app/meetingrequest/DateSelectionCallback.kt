package app.meetingrequest

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref

/**
 * A pick on the date screens (ScheduleScreenLambda: [kind] 0 the time slot screen, 1 the free time
 * screen; both pick the same way): the form's view model takes the date and time (its start follows),
 * the form shows the day ([dateState]), a place chosen for another time is dropped ([locationState]
 * and the view model's room) and the screen closes. [formatRef] and [patternRef] are the host's
 * holders the caller hands on; the pick does not read them.
 */
class DateSelectionCallback(
    private val kind: Int,
    private val dateState: MutableState<*>,
    private val locationState: MutableState<*>,
    private val navController: NavHostController,
    private val formatRef: Ref.ObjectRef<*>,
    private val patternRef: Ref.ObjectRef<*>,
) : (DateAndTimeChosen) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(chosen: DateAndTimeChosen) {
        val viewModel = MeetingRequestComponents.createMeetingRequestViewModel ?: return
        viewModel.onDateAndTimeChosen(chosen)
        viewModel.room = null
        (dateState as MutableState<Any?>).value = chosen.date
        (locationState as MutableState<Any?>).value = null
        navController.popBackStack()
    }
}
