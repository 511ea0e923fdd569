package app.events.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.theme.AppTheme

/**
 * The events screen's sheet body (OrganizationSheetLambda kind 0, an R8 merge with the
 * organisation sheet's header: mapped member by member; EventsSheetContent hands it on): the
 * events list in a box padded by the scaffold, on the background, with 16 dp free below the list.
 */
@Composable
fun EventsSheetBody(
    padding: PaddingValues,
    navigationHost: NavHostController,
    firstState: State<*>,
    editedState: MutableState<*>,
    secondState: State<*>,
    thirdState: State<*>,
    label: String,
    changed: Int,
    fourthState: State<*>,
    fifthState: State<*>,
) {
    Box(Modifier.padding(padding).fillMaxSize().background(AppTheme.colors.background, RectangleShape)) {
        LazyColumn(
            Modifier.fillMaxSize().padding(bottom = 16.dp),
            content = SheetListContent(navigationHost, firstState, editedState, secondState, thirdState, label, changed, fourthState, fifthState),
        )
    }
}
