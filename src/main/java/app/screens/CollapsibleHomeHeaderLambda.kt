/*
 * Builds the home screen's scrolling, centred header column. It shows a bar that can hide itself,
 * an optional business-card entry, and then the tracks, useful-information and documents sections.
 * The bar's visibility lives in remembered state that only its own callback changes; once set
 * false, the bar leaves composition until this column is composed afresh. The useful-information
 * callback writes the picked title and details into the caller's usefulInfo before it opens the
 * details sheet, so that sheet reads the shared state.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.core.PeltedorComposable
import app.participants.EditAction
import app.theme.AppTheme
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.models_library.ProfileInfo

@Composable
fun ColumnScope.CollapsibleHomeHeader(
    eventId: String,
    userId: String,
    profileInfo: ProfileInfo?,
    sheetActions: EditAction?,
    navController: NavHostController,
    usefulInfo: MutableState<Pair<String?, String?>?>,
) {
    // Both paddings come after verticalScroll, so the gaps belong to the scrolled content and move
    // with it rather than staying fixed.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .padding(top = 24.dp)
            .padding(bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Starting true shows the bar on first composition; remember keeps the hidden state across
        // recompositions.
        val headerVisible = remember { mutableStateOf(true) }
        if (headerVisible.value) {
            // Keyed on the remembered state, which never changes, so the same callback instance is
            // reused on every recomposition.
            val onVisibilityChange = remember(headerVisible) {
                { visible: Boolean -> headerVisible.value = visible }
            }
            PeltedorComposable.showPeltedorBar(
                eventId,
                userId,
                true,
                Modifier.fillMaxWidth().padding(bottom = 12.dp),
                onVisibilityChange,
                currentComposer,
                0,
                0,
            )
        }

        // The business card entry needs the profile capability, the people permission and an event id.
        val showBusinessCardHeader = profileInfo != null && profileInfo.canExchangeBusinessCard() &&
            CurrentUserManagement.loadCurrentUser()?.permissions()
                ?.contains("people:access")
                ?.takeIf { it && eventId.isNotBlank() } == true

        // For example, with the capability present and "people:access" granted but eventId "  ",
        // the blank check yields null, null == true is false, and the entry stays hidden.
        if (showBusinessCardHeader) {
            val title = stringResource(R.string.exchange_business_cards)
            val peopleHeaderDescriptionText = stringResource(R.string.quick_and_easy_way_to_get)
            // A tap runs ShowSheetLambda kind 0, which opens BUSINESS_CARDS expanded and throws if
            // sheetActions is null.
            showSectionHeader(
                title,
                peopleHeaderDescriptionText,
                R.drawable.icon_24_business_cards,
                Modifier
                    .padding(20.dp)
                    .clickable(onClick = ShowSheetLambda(sheetActions, 0)),
            )
        }

        // These calls run in order, so they stack in this order below the headers. By their arguments
        // they are HomeScreenKt's tracks, useful-information and documents sections (the names
        // HeaderShortcuts, HeaderActionRow, HeaderDisclaimer exist nowhere; the useful-information
        // callback is the body of ParticipantProfile's w0_2 kind 21).
        HomeScreenKt.tracksSection(sheetActions, navController, currentComposer, 0)
        // The useful-information rows keep the picked entry for USEFUL_INFO_DETAILS and open that sheet.
        HomeScreenKt.usefulInformationSheet({ title: Any?, details: Any? ->
            usefulInfo.value = Pair(title as String?, details as String?)
            // usefulInfo is already updated when this line runs, so a null sheetActions throws
            // after the state changed; the casts throw for any non-String, non-null title or
            // details.
            sheetActions!!.show("USEFUL_INFO_DETAILS", ModalBottomSheetValue.Expanded)
        }, currentComposer, 0)
        HomeScreenKt.documentsSheet(sheetActions, currentComposer, 0)
    }
}
