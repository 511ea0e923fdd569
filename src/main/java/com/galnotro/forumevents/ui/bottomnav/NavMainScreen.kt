package com.galnotro.forumevents.ui.bottomnav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.activity.compose.LocalActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.r_2
import androidx.navigation.navArgument
import android.net.Uri
import app.businesscard.BusinessCardScreens
import app.calendar.ui.MyCalendarScreen
import app.core.EventDefaults
import app.screens.HomeScreenKt
import app.businesscard.BusinessCardScreens2
import app.businesscard.BusinessCardsScreen
import app.businesscard.ExchangeBusinessCardsSheet
import app.compose.screens.BraviVanRoute
import app.compose.screens.BusinessCardsListRoute
import app.compose.screens.ChatDetailsRoute
import app.compose.screens.ElreNoComposerRoute
import app.compose.screens.ElreNoViewRoute
import app.compose.screens.EventDetailsRoute
import app.compose.screens.EventsListingRoute
import app.compose.screens.EventsRoute
import app.compose.screens.ExchangeBusinessCardRoute
import app.compose.screens.GroupDetailsRoute
import app.compose.screens.HelpCenterRoute
import app.compose.screens.HomeRoute
import app.compose.screens.InviteToConversationRoute
import app.compose.screens.NotificationsSettingsRoute
import app.compose.screens.SearchRoute
import app.compose.screens.WebViewPageRoute
import app.compose.screens.WelcomeScreenRoute
import app.compose.screens.BilateralDetailRoute
import app.compose.screens.BusinessCardDetailRoute
import app.compose.screens.BusinessCardSelectionPickerRoute
import app.compose.screens.MainScreenContent
import app.compose.screens.GroupChatRoute
import app.compose.screens.MessagesRoute
import app.compose.screens.MyDetailsRoute
import app.compose.screens.MyBusinessCardArtistDetailsRoute
import app.compose.screens.MyBusinessCardRoute
import app.compose.screens.MyBusinessCardSelectionIntroRoute
import app.compose.screens.MyProfileRoute
import app.compose.screens.NotificationsRoute
import app.compose.screens.ProgrammeRoute
import app.programme.programmeDestination
import app.compose.screens.Route
import app.compose.screens.LogOutScreenKt
import app.compose.screens.ScreenRouteContent
import app.compose.screens.SessionDetailRoute
import app.session.ui.SessionDetailScreen
import app.compose.screens.LocationPicker
import app.compose.screens.SpeakersRoute
import app.elreno.ElreNoEditScreen
import app.elreno.ElreNoViewScreen
import app.events.screens.EventListUi
import app.events.screens.EventDetailsKt
import app.events.screens.EventsScreenKt
import app.forum.ui.PermissionScaffold
import app.notifications.NotificationScreens
import app.participants.peopleScreens
import app.core.CurrentEvent
import app.core.HasData
import app.core.Idle
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.chat_library.ui.screens.ConversationDetailsScreen
import com.galnotro.chat_library.ui.screens.CreateChannelLoadingScreen
import com.galnotro.chat_library.ui.screens.GroupChannelsList
import com.galnotro.chat_library.ui.screens.GroupConversationScreen
import com.galnotro.chat_library.ui.screens.GroupDetailsScreen
import com.galnotro.chat_library.ui.screens.InviteToChannelScreen
import com.galnotro.chat_library.ui.screens.SendBirdCreateChatConversation
import com.galnotro.models_library.BusinessCard
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import app.web.UrlDestination
import screens.AgendaRoute
import screens.MeetingRequestsRoute
import screens.OrganizationsRoute
import screens.ParticipantsRoute

/**
 * MainActivity's screen: its root content (MainScreenContent: the shared view model, the
 * limited-access sheet and the app-wide effects, among them following a deep link) around the
 * bottom bar with its tabs over the navigation graph. The graph holds the tab routes and the
 * routes MainActivity opens from notifications and deep links; the screens behind them belong to
 * their parts, and until they are joined each route shows its title.
 */
@Composable
fun NavMainScreen(
    onStartNfcScan: () -> Unit,
    scope: CoroutineScope,
    sfId: String?,
    onControllerCreated: (NavHostController) -> Unit,
    onTicketShare: () -> Unit,
    content: @Composable () -> Unit,
) {
    val activity = LocalContext.current as MainActivity
    remember(activity, sfId) {
        MainScreenContent(activity, sfId.orEmpty()) { navController ->
            SideEffect { onControllerCreated(navController) }
            MainScaffold(navController, onStartNfcScan, content)
        }
    }()
}

@Composable
private fun MainScaffold(navController: NavHostController, onStartNfcScan: () -> Unit, content: @Composable () -> Unit) {
    Scaffold(
        // The bottom tabs (PermissionScaffold: the maps tab only for a profile with the maps permission,
        // at an event with a map).
        bottomBar = { PermissionScaffold(navController, currentComposer, 0) },
    ) { padding ->
        // The graph the app registers (app/ui/lambdas/BranchingLambda.kt, branch 5), by the in-tree
        // route classes; each line names the content the graph gives the route. A route whose screen
        // belongs to another part shows its title until that part lands.
        NavHost(navController, startDestination = HomeRoute.HOME.route, Modifier.padding(padding)) {
            composable(HomeRoute.HOME.route) { entry -> HomeRouteContent(navController, entry) } // DetailScreenRoute 0: HomeScreen, or the events list
            programmeDestination(ProgrammeRoute(null, 3), navController) // FilterComposableContent: SessionsScreen
            composable(SearchRoute.SEARCH.route) { // ScreenRoute 9: the current event's search, shown only with its timezone (events)
                EventDefaults.id?.let { id -> EventDefaults.timezone?.let { timezone -> search.SearchScreenKt.showEventSearch(navController, id, timezone, currentComposer, 8) } }
            }
            composable(BraviVanRoute("4", "").route, listOf(navArgument("building_id") { nullable = true }, navArgument("poi_id") { nullable = true })) { entry -> app.bravivan.IndoorMapHost(entry.arguments?.getString("poi_id").orEmpty()) } // ScreenRoute 1: the indoor map
            composable(MeetingRequestsRoute.route) { app.meetingrequest.MeetingRequestsScreen(navController) } // the meeting requests list (meetings)
            composable(app.meetingrequest.MeetingRequestComponents.ROUTE.route) { app.meetingrequest.MeetingRequestFlow(navController) } // the Connect tab: the meeting request create flow (meetings)
            composable(EventsRoute.EVENTS.route) { EventsScreenKt.EventsScreen(navController, CurrentUserManagement.getUser()?.userId ?: "", currentComposer, 0) } // ComposableRouteContent 0: EventsScreen with the user's id (events)
            // ComposableRouteContent 1: the events listing (EventListUi.eventDetailScreen) of the {whereTo} tab for the user,
            // on the events route's view model while that route is on the back stack (else on this entry's)
            composable(EventsListingRoute("").route) { entry ->
                val parentEntry = remember(entry) {
                    try {
                        navController.getBackStackEntry(EventsRoute.EVENTS.path)
                    } catch (e: Exception) {
                        null
                    }
                }
                entry.arguments?.getString("whereTo")?.let { whereTo ->
                    EventListUi.eventDetailScreen(navController, CurrentUserManagement.getUser()?.userId ?: "", whereTo, parentEntry, currentComposer, 0)
                }
            }
            // ScreenRouteContent: event details (events), the event as its JSON; should_go_home says the page is the current event's own
            composable(
                EventDetailsRoute("", false).route,
                listOf(navArgument("event_json_object") { nullable = true }, navArgument("should_go_home") { type = NavType.BoolType; defaultValue = false }),
            ) { entry ->
                EventDetailsKt.EventDetailsScreen(navController, entry.arguments?.getString("event_json_object").orEmpty(),
                    entry.arguments?.getBoolean("should_go_home") ?: false, currentComposer, 0)
            }
            composable(SessionDetailRoute("").route) { entry -> SessionDetailScreen(navController, entry.arguments?.getString("session_id").orEmpty()) } // session detail (events)
            composable(AgendaRoute.route) { // my calendar (events): MyCalendarScreen; a row opens by its kind (NavigatorAction 8)
                MyCalendarScreen(CurrentUserManagement.getUser()?.id ?: "", EventDefaults.id.orEmpty(), EventDefaults.timezone ?: "UTC",
                    { navController.navigate(ProgrammeRoute(null, 3).path) }, app.navigation.NavigatorAction(navController, 8))
            }
            composable(ParticipantsRoute.route) { EventDefaults.id?.let { LocationPicker.LocationRoute(it, navController, null) } } // ScreenRoute 6: people list, first tab (people)
            composable(SpeakersRoute.SPEAKERS.route) { EventDefaults.id?.let { LocationPicker.LocationRoute(it, navController, 1) } } // ScreenRoute 7: people list, speakers tab (people)
            composable(OrganizationsRoute.route) { EventDefaults.id?.let { LocationPicker.LocationRoute(it, navController, 2) } } // ScreenRoute 8: people list, organisations tab (people)
            // ScreenRoute 2: an organisation's screen with the current event's id and name (people)
            composable(app.compose.screens.OrganizationRoute("").route) { entry ->
                entry.arguments?.getString("org_id")?.let { orgId ->
                    app.organization.OrganizationSheets.OrganizationScreen(navController, orgId, EventDefaults.id, EventDefaults.name, currentComposer, 8)
                }
            }
            // ScreenRoute 3, ParticipantScreen on MemberDetailRoute (member/{member_id}): in peopleScreens below
            composable(MyProfileRoute.INSTANCE.route) { app.participants.MyProfileScreen.MyProfile(navController, CurrentUserManagement.getUser()?.userId ?: "", CurrentEvent.eventId, currentComposer, 0) } // DetailScreenRoute 1: my profile with the user and the current event (people)
            // DetailScreenRoute 2: my details on the activity's profile view model, the one its section editors save through (people)
            composable(
                MyDetailsRoute(false).route + "?needs_refresh={needs_refresh}",
                listOf(navArgument("needs_refresh") { type = NavType.BoolType; defaultValue = true }),
            ) { entry ->
                app.participants.MyDetailsScreen(navController, entry.arguments?.getBoolean("needs_refresh") ?: true, LocalActivity.current as ViewModelStoreOwner)
            }
            composable(NotificationsRoute.INSTANCE.route) { NotificationScreens.NotificationScreen(navController, currentComposer, 0) } // notifications (meetings)
            composable(BilateralDetailRoute("").route) { entry -> app.repository.MeetingRequestScreen(navController, entry.arguments?.getString("bilateral_id").orEmpty()) } // meeting request detail (meetings)
            composable(ElreNoViewRoute("").route) { ElreNoViewScreen(navController, it.arguments?.getString("entry").orEmpty()) } // personal entry (meetings)
            composable(ElreNoComposerRoute("").route) { ElreNoEditScreen(navController, it.arguments?.getString("entry") ?: "empty") } // personal entry editor (meetings)
            composable(MessagesRoute.MESSAGES.route) { GroupChannelsList() } // chat inbox
            // ScreenRouteContent 3: the conversation; the meeting-request form is not in the graph yet (meetings), so it is not offered
            composable(GroupChatRoute("").route) { entry ->
                GroupConversationScreen(entry.arguments?.getString("channel_url") ?: "", CurrentEvent.eventId, false, { })
            }
            composable(ChatDetailsRoute.INSTANCE.route) { ConversationDetailsScreen(false, { }) } // conversation details
            composable(GroupDetailsRoute.GROUP_DETAILS.route) { GroupDetailsScreen() } // group details
            composable(InviteToConversationRoute.INVITE_TO_CONVERSATION.route) { InviteToChannelScreen() } // ComposeDestination 0: invite
            // ComposeDestination 2: a new conversation with the participants the route names (comma-separated ids)
            composable("chat_loading/{channels}") { entry ->
                entry.arguments?.getString("channels")?.takeIf { it.isNotBlank() }?.let { CreateChannelLoadingScreen(it.split(",")) }
            }
            // The inbox's "+" button: create a conversation
            composable("createconversationgroup") { SendBirdCreateChatConversation(navController, LocalViewModelStoreOwner.current) }
            composable(BusinessCardsListRoute.INSTANCE.route) { BusinessCardsScreen.show(navController, CurrentEvent.eventId, onStartNfcScan) } // the business cards list (cards)
            composable(ExchangeBusinessCardRoute.EXCHANGE_BUSINESS_CARDS.route) { ExchangeBusinessCardsSheet(onStartNfcScan) } // badge scan and exchange (cards)
            composable("view_profile_pic_dialog?img_url={img_url}&full_name={full_name}") { ScreenRouteContent(navController, 0)(this, it) } // ScreenRouteContent 0: ProfilePictureComposable's picture; nothing in the tree builds this route
            routePlaceholder(WelcomeScreenRoute.WELCOME_SCREEN) // ScreenRouteContent (its content is not in the tree)
            routePlaceholder(HelpCenterRoute.HELP_CENTER) // ScreenRouteContent (its content is not in the tree)
            // ComposeDestination 3: the web view page; the url travels encoded in the route.
            composable(WebViewPageRoute("").route) { entry -> entry.arguments?.getString("url")?.let { UrlDestination(it) } }
            peopleScreens(navController)
            // A card travels in the route as its JSON (MainActivity after a badge scan, the cards list).
            composable(BusinessCardDetailRoute("").route) { entry ->
                Gson().fromJson(entry.arguments?.getString("detail"), BusinessCard::class.java)?.let { card ->
                    BusinessCardScreens2.showBusinessCard(navController, card, currentComposer, 0)
                }
            }
            // My business card, its customisation (intro, then the background picker) and an artist's details.
            composable(
                MyBusinessCardRoute(true).route + "?edit_profile={edit_profile}",
                listOf(navArgument("edit_profile") { type = NavType.BoolType; defaultValue = true }),
            ) { entry ->
                BusinessCardScreens.businessCardScreen(navController, CurrentUserManagement.getUser()?.id ?: "",
                    entry.arguments?.getBoolean("edit_profile") ?: true, currentComposer, 0)
            }
            composable(MyBusinessCardSelectionIntroRoute("").route) { entry ->
                Gson().fromJson(entry.arguments?.getString("detail"), BusinessCard::class.java)?.let { card ->
                    BusinessCardScreens.businessCardIntro(card, { chosen ->
                        navController.navigate(BusinessCardSelectionPickerRoute(Uri.encode(Gson().toJson(chosen))).path)
                    }, currentComposer, 0)
                }
            }
            composable(BusinessCardSelectionPickerRoute("").route) { entry ->
                Gson().fromJson(entry.arguments?.getString("detail"), BusinessCard::class.java)?.let { card ->
                    BusinessCardScreens.businessCardEditor(card, CurrentUserManagement.getUser()?.id ?: "", CurrentEvent.eventId,
                        navController, currentComposer, 0)
                }
            }
            composable(MyBusinessCardArtistDetailsRoute("").route) { entry ->
                BusinessCardScreens.artistDetails(entry.arguments?.getString("artist") ?: "", currentComposer, 0)
            }
        }
        content()
    }
}

/**
 * The home route's content (DetailScreenRoute 0): with no current event (no stored event prefs, or
 * prefs without an id) the route gives way to the events list, popped first so that the list
 * replaces it (the navigation actions r_2's kind 19); with one, HomeScreen (app/screens/HomeScreenKt) shows it for the signed-in user.
 * Until the stored prefs are read
 * (Idle) nothing is decided, and once read they only move the route while it is the one shown
 * (the prefs arrive after the route composes, when another route may have been opened already).
 */
@Composable
private fun HomeRouteContent(navController: NavHostController, entry: NavBackStackEntry) {
    val prefsState by LogOutScreenKt.getSharedMainViewModel().userFlow.collectAsState()
    val prefs = prefsState
    if (prefs is Idle) return
    val eventID = (prefs as? HasData)?.eventPrefs?.id
    if (eventID.isNullOrBlank()) {
        LaunchedEffect(Unit) {
            if (navController.currentBackStackEntry != entry) return@LaunchedEffect
            r_2(navController, 19)()
        }
    } else {
        HomeScreenKt.HomeScreen(navController, eventID, CurrentUserManagement.getUser()?.userId().orEmpty(), currentComposer, 0)
    }
}

/** Registers [route]'s pattern with a screen that shows its name until its part's screen joins. */
private fun NavGraphBuilder.routePlaceholder(route: Route) =
    routePlaceholder(route.route, route.toString().substringBefore('('))

/** Registers [pattern] with a screen that shows [title]; query arguments are optional. */
private fun NavGraphBuilder.routePlaceholder(pattern: String, title: String) {
    val queryArguments = Regex("[?&]([^=&]+)=\\{").findAll(pattern).map { match ->
        navArgument(match.groupValues[1]) {
            type = NavType.StringType
            nullable = true
        }
    }.toList()
    composable(pattern, queryArguments) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(title)
        }
    }
}
