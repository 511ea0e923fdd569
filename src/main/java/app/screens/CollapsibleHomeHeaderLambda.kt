package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c7.f0_2
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.models_library.ProfileInfo
import components.showStorylyBar
import navigation.SheetNavigator
import theme.appColors
import utils.localizedString
import app.compose4.w0_2
import widgets.showSectionHeader

@Composable
fun ColumnScope.CollapsibleHomeHeader(
    forumTitle: String,
    forumSubtitle: String,
    profileInfo: ProfileInfo?,
    onShowSheetInteraction: SheetNavigator?,
    showPutForumHeader: f0_2,
    showCollapsibleBar: MutableState<Boolean>,
) {
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it.
    Column(
        modifier = Modifier
            .background(appColors().background)
            .verticalScroll(rememberScrollState())
            .padding(top = 24.dp)
            .padding(bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Remembered across recompositions. When the bar reports false, it leaves composition and
        // gives up its space.
        val headerVisible = remember { mutableStateOf(true) }
        if (headerVisible.value) {
            // Keyed on the state so the same callback instance is passed on each recomposition.
            val onVisibilityChange = remember(headerVisible) {
                { visible: Boolean -> headerVisible.value = visible }
            }
            showStorylyBar(
                forumTitle,
                forumSubtitle,
                true,
                Modifier.fillMaxWidth().padding(bottom = 12.dp),
                onVisibilityChange,
            )
        }

        // The business card entry needs the profile capability, the people permission and a title.
        val showBusinessCardHeader = profileInfo != null && profileInfo.canExchangeBusinessCard() &&
            CurrentUserManagement.loadCurrentUser()?.getPermissions()
                ?.contains("people:access")
                ?.takeIf { it && forumTitle.isNotBlank() } == true

        // A missing user or permission list gives null, which the == true check treats as hidden.
        if (showBusinessCardHeader) {
            val app = localizedString(R.string.exchange_business_cards)
            val peopleHeaderDescriptionText = localizedString(R.string.quick_and_easy_way_to_get)
            // A click opens the BUSINESS_CARDS sheet, expanded.
            showSectionHeader(
                app,
                peopleHeaderDescriptionText,
                R.drawable.icon_24_business_cards,
                Modifier
                    .padding(20.dp)
                    .clickable(onClick = ShowSheetLambda(onShowSheetInteraction, 0)),
            )
        }

        // These calls run in order, so they stack in this order below the headers.
        HeaderShortcuts(onShowSheetInteraction, showPutForumHeader)
        HeaderActionRow(w0_2(21, onShowSheetInteraction, showCollapsibleBar))
        HeaderDisclaimer(onShowSheetInteraction)
    }
}
