/*
 * Draws one horizontal event section inside a lazy list item: a padded header holding a content
 * card, then a LazyRow of events drawn by EventRowRenderer. The index picks the variant, where
 * null or 0 gives the upcoming section and any other value gives the past section. The variants
 * differ in title, the card's kind (1 or 2), the showPastStyle flag, and the 15.5 dp bottom
 * padding that only the upcoming row gets.
 */
package app.events.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.galnotro.models_library.Event

@Composable
fun LazyItemScope.EventListSection(
    index: Int?,
    navController: NavHostController,
    events: List<Event>,
    selectedEvent: MutableState<String?>
) {
    // A null index falls back to 0, so it shows the upcoming variant.
    val index2 = index ?: 0
    if (index2 == 0) {
        val dp = 20.dp
        SectionHeader(
            modifier = Modifier.padding(
                start = dp,
                end = dp,
                bottom = 8.dp
            ), // Section padding
            title = "Upcoming Events",
            titleStyle = LocalTypography.current.sectionTitle,
        ) {
            ContentCard(navController = navController, kind = 1)
        }
        LazyRow(
            modifier = Modifier.padding(bottom = 15.5.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // selectedEvent and navController are passed by position after a named argument.
            // Kotlin accepts this only while they stay in their declared parameter positions, so
            // reordering the parameters would break this call.
            EventRowRenderer(
                events = events,
                showPastStyle = false,
                selectedEvent,
                navController
            )
        }
    } else {
        val dp2 = 20.dp
        SectionHeader(
            modifier = Modifier.padding(start = dp2, end = dp2, bottom = 8.dp),
            title = "Past Events",
            titleStyle = LocalTypography.current.sectionTitle,
        ) {
            ContentCard(navController = navController, kind = 2)
        }
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            EventRowRenderer(
                events = events,
                showPastStyle = true,
                selectedEvent,
                navController
            )
        }
    }
}
