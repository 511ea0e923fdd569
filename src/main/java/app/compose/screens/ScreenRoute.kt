/*
 * Renders event-related destinations, one for each routeId from 0 to 9, with a fallback for any
 * other value, for a navigation graph that invokes the object as a composable lambda. Each branch
 * reads the arguments it needs from the back stack entry, and the event id, name or timezone from
 * entry. When a required value is null, the branch renders nothing. The controller is passed down
 * to every screen, and the caller's changed value is replaced by fixed constants in each branch.
 */
package app.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ComposeBridge
import app.core.EventPrefs
import app.members.ParticipantScreenKt
import app.organization.OrganizationSheets
import search.SearchScreenKt

class ScreenRoute(
    private val entry: EventPrefs?,
    private val navController: NavHostController,
    private val routeId: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Only the argument order differs from the primary constructor; both store the same three
     * values.
     */
    constructor(navController: NavHostController, entry: EventPrefs?, routeId: Int) :
        this(entry, navController, routeId)

    fun renderScreen(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer) {
        when (routeId) {

            // Channel view with chat allowed and a back action built with 0. The else branch shows
            // the same card without chat and with back action 2.
            0 -> {
                ChannelCard(
                    nav = navController,
                    eventID = entry?.getId(),
                    openPolls = true,
                    allowChat = true,
                    showback = NavBackAction(navController, 0),
                    composer = composer, changed = 0xd88, defaults = 0
                )
            }

            1 -> {

                // Both building_id and poi_id must be present and entry must be non-null, or
                // nothing is drawn. A missing event timezone falls back to "UTC".
                backStackEntry.arguments?.getString("building_id")?.let { buildingID ->
                    backStackEntry.arguments?.getString("poi_id")?.let { poiID ->
                        if (entry != null) {
                            IndoorMapScreen.MapScreen(
                                nav = navController,
                                eventID = entry.getId(),
                                timezone = entry.getTimezone() ?: "UTC",
                                buildingID = buildingID,
                                symbol = poiID,
                                eventsID = BraviVanRoute.poiContent,
                                composer = composer,
                                changed = 0x30008
                            )
                        }
                    }
                }
            }
            2 -> {
                // Without an org_id argument nothing is rendered; the event id and name may be
                // null.
                backStackEntry.arguments?.getString("org_id")?.let { orgID ->
                    OrganizationSheets.OrganizationScreen(
                        navController,
                        orgID,
                        entry?.getId(),
                        entry?.getName(),
                        composer,
                        8
                    )
                }
            }
            3 -> {
                // Without a member_id argument nothing is rendered; the event id may be null.
                backStackEntry.arguments?.getString("member_id")?.let { memberID ->
                    ParticipantScreenKt.ParticipantScreen(
                        navController,
                        memberID,
                        entry?.getId(),
                        composer,
                        8
                    )
                }
            }
            4 -> {
                // The "entry" argument is the personal entry's id string and is unrelated to the
                // entry field, which only supplies the timezone, defaulting to "UTC".
                backStackEntry.arguments?.getString("entry")?.let { entryParam ->
                    PersonalEntryScreens.ViewScreen(
                        nav = navController,
                        id = entryParam,
                        timezone = entry?.getTimezone() ?: "UTC",
                        composer = composer,
                        changed = 8
                    )
                }
            }
            5 -> {
                val composeNavStackEntry =
                    ComposeBridge.remember(backStackEntry, composer) {
                        try {
                            // getBackStackEntry throws when that route is not on the back stack.
                            // The catch turns this into a null parentEntry, which EditScreen
                            // receives.
                            navController.getBackStackEntry(
                                route = ElreNoComposerRoute("empty").path
                            )
                        } catch (_: Exception) {
                            null
                        }
                    }
                // EditScreen gets either the parent back stack entry found above or null, and the
                // event timezone or "UTC".
                PersonalEntryScreens.EditScreen(
                    parentEntry = composeNavStackEntry,
                    navController = navController,
                    timezone = entry?.getTimezone() ?: "UTC",
                    composer = composer, changed = 0x48
                )
            }
            // Routes 6, 7 and 8 open the same location picker and differ only in initialTab: null
            // here, 1 and 2 below. Each needs a non-null event id.
            6 -> {
                // Here defaults is 4, which has only bit 2 set, the position of initialTab among
                // the parameters, and changed is 0x40. The two tabbed routes pass 0 and 0x1c0.
                entry?.getId()?.let { eventID ->
                    LocationPicker.LocationRoute(
                        eventID = eventID,
                        navController = navController,
                        initialTab = null,
                        composer = composer,
                        changed = 0x40,
                        defaults = 4
                    )
                }
            }
            7 -> {
                entry?.getId()?.let { eventID ->
                    LocationPicker.LocationRoute(
                        eventID = eventID,
                        navController = navController,
                        initialTab = 1,
                        composer = composer,
                        changed = 0x1c0,
                        defaults = 0,
                    )
                }
            }
            8 -> {
                entry?.getId()?.let { eventID ->
                    LocationPicker.LocationRoute(
                        eventID = eventID,
                        navController = navController,
                        initialTab = 2,
                        composer = composer,
                        changed = 0x1c0,
                        defaults = 0,
                    )
                }
            }
            9 -> {
                // Search needs both the timezone and the event id; unlike routes 1, 4 and 5, there
                // is no "UTC" fallback.
                entry?.getTimezone()?.let { timezone ->
                    entry?.getId()?.let {
                        eventID ->
                        SearchScreenKt.showEventSearch(
                            navController,
                            eventID,
                            timezone,
                            composer,
                            8,
                        )
                    }
                }
            }
            else -> {

                // Reached by every routeId outside 0 to 9, including negative values.
                ChannelCard(
                    nav = navController,
                    eventID = entry?.getId(),
                    openPolls = true,
                    allowChat = false,
                    showback = NavBackAction(navController, 2),
                    composer = composer, changed = 0x188, defaults = 8,
                )
            }
        }
    }

    /**
     * No branch reads scope or changed; every screen's flags come from the constants above.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        renderScreen(scope, backStackEntry, composer)
    }
}
