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
import androidx.navigation.compose.r_2
import app.theme.AppColors
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import kotlin.jvm.internal.a0_2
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
    private val formatRef: a0_2,
    private val patternRef: a0_2
) {

    @Composable
    operator fun invoke(
        this_: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Only 0 selects the date time slot screen; every other value, including negative ones,
        // falls into the else branch.
        when (buttonConfig) {
            0 -> {
                // Both branches build the same column, differing only in the numbers passed to
                // r_2, the content call and the callback variant.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.screenBackground, RectangleShape)
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The weighted spacer takes the remaining row width, so the back control stays
                    // at the start edge.
                    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                        d_2.a(onBack = r_2(navController, 11))
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // The callback variant here is 0 and 1 in the other branch, matching
                    // buttonConfig, while both receive the same date and location states.
                    DateTimeSlotScreen(
                        createMeetingRequestViewModel,
                        DateSelectionCallback(0, dateState, locationState, navController, formatRef, patternRef),
                        MeetingRequestLambdas.dateTimeSlotAction
                    )
                }
            }

            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.screenBackground, RectangleShape)
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                        d_2.a(onBack = r_2(navController, 12))
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    c_2.h(
                        createMeetingRequestViewModel,
                        DateSelectionCallback(1, dateState, locationState, navController, formatRef, patternRef),
                        r_2(navController, 13)
                    )
                }
            }
        }
    }
}
