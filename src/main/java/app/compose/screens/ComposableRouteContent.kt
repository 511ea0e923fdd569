/*
 * Supplies one navigation-route body chosen by variant. 0 shows the events screen once a readiness
 * flag turns true, 1 shows an event detail for the whereTo argument, and any other value shows the
 * business card screen, all reading arguments from the received back stack entry.
 */
package app.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.businesscard.BusinessCardScreens
import app.events.screens.EventListUi
import app.events.screens.EventsScreenKt

/** Bodies of navigation routes; [variant] selects which screen the route shows. */
class ComposableRouteContent(
    private val navController: NavHostController,
    private val eventSlug: String,
    private val variant: Int,
) {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        when (variant) {
            0 -> {
                // produceState starts at false, so the events screen is skipped until the producer
                // sets it to true.
                if (produceState(initialValue = false, producer = ReadyStateProducer()).value) {
                    EventsScreenKt.EventsScreen(navController, eventSlug, currentComposer, 0)
                }
            }
            1 -> {
                // Looked up once per entry; a missing events route yields null instead of
                // throwing.
                val parentEntry = remember(entry) {
                    try {
                        navController.getBackStackEntry(EventsRoute.EVENTS.path)
                    } catch (e: Exception) {
                        null
                    }
                }
                val whereTo = entry.arguments?.getString("whereTo")
                // Without a whereTo argument nothing is drawn.
                if (whereTo != null) {
                    EventListUi.eventDetailScreen(navController, eventSlug, whereTo, parentEntry, currentComposer, 0)
                }
            }
            else -> {
                // A missing edit_profile argument defaults to true.
                BusinessCardScreens.businessCardScreen(
                    navController,
                    eventSlug,
                    (entry.arguments?.getBoolean("edit_profile") ?: true), currentComposer, 0,
                )
            }
        }
    }
}
