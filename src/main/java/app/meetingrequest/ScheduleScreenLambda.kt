/*
 * Draws one of two schedule destinations: a full-size themed column with a back button row,
 * followed by either the date time slot screen or the free time screen. buttonConfig picks the
 * branch and also fixes the DateSelectionCallback variant and NavigationStep kinds, so each
 * screen's callbacks stay paired with it. Both branches share the same date, location, format and
 * pattern holders.
 */
package app.meetingrequest

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.screens.NavigationStep
import app.theme.AppTheme
import kotlin.jvm.internal.Ref
import timeslot.DateTimeSlotScreen

/**
 * Unified lambda for schedule screens with configurable logic.
 * A [buttonConfig] of 0 shows the date time slot screen, any other value the free time screen.
 */
class ScheduleScreenLambda(
    private val buttonConfig: Int,
    private val dateState: MutableState<*>,
    private val locationState: MutableState<*>,
    private val navController: NavHostController,
    private val formatRef: Ref.ObjectRef<*>,
    private val patternRef: Ref.ObjectRef<*>
) {

    @Composable
    operator fun invoke(
        this_: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Only 0 selects the date time slot branch. Any other value, for example 1 or 5, falls to
        // the free time branch, which passes variant 1 to DateSelectionCallback.
        when (buttonConfig) {
            0 -> {
                // Both branches build the same column, differing only in the content call and the
                // callback variant (the navigation actions NavigationStep's kinds 11, 12 and 13, which all pop
                // the back stack).
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background, RectangleShape)
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Horizontal padding applies to this row only; the column pads vertically, so
                    // it adds no side padding to the screen below.
                    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                        BackButton(onBack = NavigationStep(navController, 11))
                        // The weighted spacer takes the remaining width of the row, keeping the
                        // back button at the start.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // Unlike the free time branch, the third argument is a shared action from
                    // MeetingRequestLambdas rather than a NavigationStep bound to this controller.
                    DateTimeSlotScreen(
                        MeetingRequestComponents.createMeetingRequestViewModel,
                        DateSelectionCallback(0, dateState, locationState, navController, formatRef, patternRef),
                        MeetingRequestLambdas.dateTimeSlotAction
                    )
                }
            }

            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background, RectangleShape)
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // Kind 12 here against 11 in the other branch gives each screen its own
                        // back action.
                        BackButton(onBack = NavigationStep(navController, 12))
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // The last argument is a further NavigationStep of kind 13 on the same
                    // controller, in place of dateTimeSlotAction.
                    FreeTimeScreen(
                        MeetingRequestComponents.createMeetingRequestViewModel,
                        DateSelectionCallback(1, dateState, locationState, navController, formatRef, patternRef),
                        NavigationStep(navController, 13)
                    )
                }
            }
        }
    }
}
