/*
 * Composes the meeting request flow. Invoking it starts a NavHost on the given controller at the
 * main screen route and hands every state holder, item list and ref to a MeetingNavGraphBuilder,
 * which registers the screens. Beyond that it only narrows request and profile state to read-only
 * State.
 */
package app.meetingrequest

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.galnotro.models_library.Member
import kotlin.jvm.internal.Ref
import listing.ItemList

/**
 * Hosts the navigation graph of the meeting request flow. [member] is the guest the flow was opened
 * for; the Connect tab opens it with none (MeetingRequestScreen takes a Member?).
 */
internal class MeetingRequestContent(
    private val context: Context,
    private val guestsState: MutableState<*>,
    private val delegatesState: MutableState<*>,
    private val formState: MutableState<*>,
    private val dateState: MutableState<*>,
    private val guestFilterState: MutableState<*>,
    private val locationState: MutableState<*>,
    private val optionsState: MutableState<*>,
    private val guestQueryState: MutableState<*>,
    requestState: MutableState<*>,
    profileState: MutableState<*>,
    private val navController: NavHostController,
    private val member: Member?,
    private val primaryItems: ItemList,
    private val secondaryItems: ItemList,
    private val selectionFlag: Ref.BooleanRef,
    private val formatRef: Ref.ObjectRef<*>,
    private val patternRef: Ref.ObjectRef<*>
) {
    /**
     * The builder takes State for these two, so this class keeps only read access to them, even
     * though MutableState was passed in.
     */
    private val requestState: State<*> = requestState
    private val profileState: State<*> = profileState

    @Composable
    operator fun invoke() {
        // The start route must equal the main screen's route string in MeetingNavGraphBuilder, or
        // the graph has no matching start destination. A new builder object is created on each
        // composition of invoke.
        NavHost(
            navController,
            "MEETING REQ MAIN SCREEN",
            builder = MeetingNavGraphBuilder(
                context,
                guestsState,
                delegatesState,
                formState,
                dateState,
                guestFilterState,
                locationState,
                optionsState,
                guestQueryState,
                requestState,
                profileState,
                navController,
                member,
                primaryItems,
                secondaryItems,
                selectionFlag,
                formatRef,
                patternRef
            )
        )
    }
}
