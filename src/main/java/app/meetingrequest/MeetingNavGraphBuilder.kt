/*
 * Builds the meeting request navigation graph. Invoking it creates one content object per screen
 * and registers each under a fixed string route, which navigate calls must match exactly. State
 * holders and refs are passed on as the same objects, so screens given the same one see each
 * other's writes.
 */
package app.meetingrequest

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.compose.screens.ScreenRouteContent
import com.galnotro.models_library.Member
import guests.ChooseGuestContent
import kotlin.jvm.internal.Ref
import listing.ItemList

/** Registers the screens of the meeting request flow. */
internal class MeetingNavGraphBuilder(
    private val context: Context,
    private val guestsState: MutableState<*>,
    private val delegatesState: MutableState<*>,
    private val formState: MutableState<*>,
    private val dateState: MutableState<*>,
    private val guestFilterState: MutableState<*>,
    private val locationState: MutableState<*>,
    private val optionsState: MutableState<*>,
    private val guestQueryState: MutableState<*>,
    private val requestState: State<*>,
    private val profileState: State<*>,
    private val navController: NavHostController,
    private val member: Member?,
    private val primaryItems: ItemList,
    private val secondaryItems: ItemList,
    private val selectionFlag: Ref.BooleanRef,
    private val formatRef: Ref.ObjectRef<*>,
    private val patternRef: Ref.ObjectRef<*>
) : (NavGraphBuilder) -> Unit {

    /**
     * Content objects are made when the graph is built and captured by the destination lambdas, so
     * every composition of a destination reuses one object until the graph is built again.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Only the main screen receives member, context, form, options, request and profile state,
        // and both item lists.
        val mainScreenContent = MeetingRequestScreen(
            member,
            guestsState,
            delegatesState,
            formState,
            dateState,
            guestFilterState,
            locationState,
            optionsState,
            navController,
            requestState,
            profileState,
            primaryItems,
            secondaryItems,
            context
        )
        // Unlike the other destinations, this content also takes the current composer and 0
        // explicitly.
        navGraphBuilder.composable("MEETING REQ MAIN SCREEN") { mainScreenContent(this, it, currentComposer, 0) }

        // guestsState and guestFilterState are the main screen's own holders, so a value either
        // screen writes is seen by the other; guestQueryState and selectionFlag reach only this
        // screen.
        val chooseGuestContent = ChooseGuestContent(
            navController,
            guestsState,
            guestQueryState,
            guestFilterState,
            selectionFlag
        )
        navGraphBuilder.composable("CHOOSE GUEST SCREEN") { chooseGuestContent(this, it) }

        // u_2 kind 1 (an R8 merge of the nav part, out): its body is ChooseDelegatesContent.
        val chooseDelegatesContent = ChooseDelegatesContent(navController, delegatesState)
        navGraphBuilder.composable("CHOOSE DELEGATES SCREEN") { chooseDelegatesContent(this, it) }

        // The location, meeting room and duration routes share ScreenRouteContent, differ only in
        // the kind number and get no state holders.
        val chooseLocationContent = ScreenRouteContent(navController, 19)
        navGraphBuilder.composable("CHOOSE LOCATION SCREEN") { chooseLocationContent(this, it) }

        val chooseMeetingRoomContent = ScreenRouteContent(navController, 20)
        navGraphBuilder.composable("CHOOSE MEETING ROOM SCREEN") { chooseMeetingRoomContent(this, it) }

        val chooseDurationContent = ScreenRouteContent(navController, 21)
        navGraphBuilder.composable("CHOOSE DURATION SCREEN") { chooseDurationContent(this, it) }

        // Kind 0 shows the date time slot screen; the free time route uses 1, the other branch,
        // with the same four holders.
        val dateTimeSlotContent = ScheduleScreenLambda(
            0,
            dateState,
            locationState,
            navController,
            formatRef,
            patternRef
        )
        navGraphBuilder.composable("CHOOSE DATE TIME SLOT SCREEN") { dateTimeSlotContent(this, it) }

        val dateFreeTimeContent = ScheduleScreenLambda(
            1,
            dateState,
            locationState,
            navController,
            formatRef,
            patternRef
        )
        navGraphBuilder.composable("CHOOSE DATE FREE TIME SCREEN") { dateFreeTimeContent(this, it) }
    }
}
