/*
 * Draws two parts of the event details screen from one class. The slot value picks either the
 * scrollable header or the swipeable bottom sheet. The header shows a status badge, title,
 * overview, action buttons and footer. The five untyped constructor values are cast differently
 * for each slot, so the caller must pass them in the order that branch reads them. In the sheet, a
 * SwipeableState moves between an anchor at 0 and one at the full available height in pixels. The
 * same state also builds the nested scroll connection and the progress value that drive the
 * sheet's content.
 */
package app.events.screens

import `in`.EventLinkClick
import actions.EventActions
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import badge.InfoBadge
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.dateInfo
import com.galnotro.models_library.Event
import com.galnotro.models_library.FNOpportunityStatus
import content.SheetBody
import progress.SwipeProgress
import routing.Navigator
import sections.Section
import sheet.SheetDefaults
import sheet.SheetNestedScrollConnection
import sheet.SheetPosition
import theme.ForumTheme
import java.time.LocalDate

/**
 * For slot 0 the values are event, start date, end date, actions and navigator. For any other slot
 * they are swipeable state, density, top section, bottom section and content state.
 */
class EventDetailsLambda(
    private val slot: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) {

    @Composable
    operator fun invoke(scope: Any?) {
        // Slot 0 ignores scope. Every other slot casts scope to BoxWithConstraintsScope and throws
        // ClassCastException for anything else, null included.
        when (slot) {
            // content of the collapsible event details header
            0 -> HeaderContent()
            // content of the box with constraints holding the swipeable sheet
            else -> (scope as BoxWithConstraintsScope).SheetContent()
        }
    }

    @Composable
    private fun HeaderContent() {
        // Each cast throws ClassCastException if the caller put a value of another type in that
        // position.
        val event = first as Event
        val startDate = second as LocalDate
        val endDate = third as LocalDate
        val actions = fourth as EventActions
        val navigator = fifth as Navigator

        Column(
            modifier = Modifier
                .background(ForumTheme.colors.background, RectangleShape)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // badge with the current user's opportunity status, if any
            val enrolStatus: FNOpportunityStatus? = event.getOpportunityStatus(CurrentUserManagement.currentUser?.id)
            // Maps the status to a string resource and a badge colour; for example, REGISTERED
            // gives the registered label in the success colour. A null status, or any status not
            // listed, gives null.
            val statusLabel: Pair<Int, Color>? = when (enrolStatus) {
                FNOpportunityStatus.INVITED -> R.string.invited to ForumTheme.colors.warning
                FNOpportunityStatus.INVITATION_DECLINED -> R.string.invitation_declined to ForumTheme.colors.error
                FNOpportunityStatus.REGISTRATION_IN_PROGRESS -> R.string.registration_in_progress to ForumTheme.colors.warning
                FNOpportunityStatus.REGISTERED -> R.string.registered to ForumTheme.colors.success
                FNOpportunityStatus.CANCELLATION_IN_PROGRESS -> R.string.cancellation_in_progress to ForumTheme.colors.warning
                FNOpportunityStatus.REGISTRATION_CANCELLED -> R.string.registration_cancelled to ForumTheme.colors.error
                FNOpportunityStatus.REPLACEMENT_IN_PROGRESS -> R.string.replacement_in_progress to ForumTheme.colors.primary
                FNOpportunityStatus.REGISTRATION_REPLACED -> R.string.registration_replaced to ForumTheme.colors.primary
                else -> null
            }

            // With a null label, no badge is drawn and the title becomes the first item in the
            // spaced column.
            if (statusLabel != null) {
                InfoBadge(stringResource(statusLabel.first), R.drawable.icon_28_circle_info, statusLabel.second)
            }

            EventTitle(event.name, startDate, endDate, dateInfo(event))
            EventOverview(event, actions)
            EventActionButtons(actions, EventLinkClick(navigator))
            EventFooter()
            Spacer(Modifier.height(140.dp))
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun BoxWithConstraintsScope.SheetContent() {
        val density = second as Density
        // Keyed on maxHeight and density, so a later change in either moves the expanded anchor.
        // For example, 800dp at density 2.5 gives 2000px.
        val expandedOffset = remember(maxHeight, density) { with(density) { maxHeight.toPx() } }
        val swipeableState = first as SwipeableState<SheetPosition>
        // Remembered without a key, so it keeps the first swipeableState even if a different
        // one arrives later.
        val nestedScrollConnection = remember { SheetNestedScrollConnection(swipeableState) }
        // The sheet's offset runs from 0, which is collapsed, to the pixel height, which is
        // expanded. SheetDefaults.thresholds decides where between them a released drag settles on
        // one of the two anchors.
        val anchors = mapOf(0f to SheetPosition.COLLAPSED, expandedOffset to SheetPosition.EXPANDED)
        val topSection = third as Section
        val bottomSection = fourth as Section
        val contentState = fifth as State<*>

        // The swipe gesture and the nested scroll connection are both built from the same
        // swipeableState, so they share one sheet position.
        Box(
            modifier = Modifier
                .background(ForumTheme.palette.sheetBackground, RectangleShape)
                .fillMaxSize()
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    thresholds = SheetDefaults.thresholds,
                    orientation = Orientation.Vertical,
                )
                .nestedScroll(nestedScrollConnection),
        ) {
            // Remembered without a key, like the connection above, so it stays bound to the first
            // swipeableState. The result of d_2.q is cast to State<Float> before use.
            val progress = remember { d_2.q(SwipeProgress(swipeableState)) } as State<Float>
            // progress.value is read here and passed with both sections, while the trailing lambda
            // hands the same progress State, not its value, to SheetBody along with the content
            // state.
            c_2.G(progress.value, topSection, bottomSection) {
                SheetBody(contentState, progress)
            }
        }
    }
}
