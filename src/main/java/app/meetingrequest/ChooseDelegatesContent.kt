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
import com.galnotro.models_library.Member

/**
 * The delegates chooser ("CHOOSE DELEGATES SCREEN"): the body of the nav part's merged u_2 kind 1
 * (out), which MeetingNavGraphBuilder registers with the flow's controller and the form's delegates
 * state. A column with the back row, then the delegate picker with the delegates chosen so far; Done
 * stores the choice in [delegatesState] and in the form's view model (whose slots list the invited
 * delegates SendRequestAction sends as participants) and leaves the chooser.
 */
class ChooseDelegatesContent(
    private val navController: NavHostController,
    private val delegatesState: MutableState<*>,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Column(
            Modifier.fillMaxSize().background(AppTheme.colors.background, RectangleShape).padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(Modifier.padding(horizontal = 16.dp)) {
                BackButton(onBack = NavigationStep(navController, 4))
                Spacer(Modifier.weight(1f))
            }
            DelegatePicker(delegatesState.value as List<Member>? ?: emptyList()) { chosen ->
                (delegatesState as MutableState<Any?>).value = chosen
                MeetingRequestComponents.createMeetingRequestViewModel?.slots = ArrayList(chosen)
                navController.popBackStack()
            }
        }
    }
}
