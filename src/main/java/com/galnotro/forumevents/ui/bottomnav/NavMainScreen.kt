package com.galnotro.forumevents.ui.bottomnav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import android.net.Uri
import app.businesscard.BusinessCardScreens
import app.calendar.ui.MyCalendarScreen
import app.core.EventDefaults
import app.businesscard.BusinessCardScreens2
import app.businesscard.BusinessCardsScreen
import app.businesscard.ExchangeBusinessCardsSheet
import app.compose.ComposeBridge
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
import app.compose.screens.DefaultRoute
import app.compose.screens.Route
import app.compose.screens.LogOutScreenKt
import app.compose.screens.ScreenRouteContent
import app.compose.screens.SessionDetailRoute
import app.session.ui.SessionDetailScreen
import app.compose.screens.SpeakersRoute
import app.events.screens.EventDetailsKt
import app.forum.ui.PermissionScaffold
import app.notifications.NotificationScreens
import app.participants.peopleScreens
import app.core.CurrentEvent
import app.core.EventPrefs
import app.core.HasData
import app.core.Idle
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.chat_library.ui.screens.ConversationDetailsScreen
import com.galnotro.chat_library.ui.screens.GroupChannelsList
import com.galnotro.chat_library.ui.screens.GroupConversationScreen
import com.galnotro.chat_library.ui.screens.GroupDetailsScreen
import com.galnotro.chat_library.ui.screens.SendBirdCreateChatConversation
import com.galnotro.models_library.BusinessCard
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import screens.AgendaRoute
import screens.MeetingRequestsRoute
import screens.OrganizationsRoute
import screens.ParticipantsRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compose.screens.ComposableLambdas
import app.compose.screens.ComposableRouteContent
import app.compose.screens.DetailScreenRoute
import app.compose.screens.FilterComposableContent
import app.compose.screens.MemberDetailRoute
import app.compose.screens.NavGraphAction
import app.compose.screens.ScreenRoute

/**
 * MainActivity's screen: its root content (MainScreenContent: the shared view model, the
 * limited-access sheet and the app-wide effects, among them following a deep link) around the
 * bottom bar with its tabs over the navigation graph. The graph holds the tab routes and the
 * routes MainActivity opens from notifications and deep links; a route the first commit's route
 * contents cover runs on its content, the others on their parts' screens (the welcome and help
 * centre routes, whose screens are not in the tree, show their titles).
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
        // The stored current event, which the graph's contents take with the signed-in user.
        val prefs = LogOutScreenKt.getSharedMainViewModel().userFlow.collectAsState()
        // The graph the app registers (app/ui/lambdas/BranchingLambda.kt, branch 5), by the in-tree
        // route classes: a route the first commit's contents cover (ScreenRoute, DetailScreenRoute,
        // ComposableRouteContent, FilterComposableContent, ComposableLambdas) is registered with its
        // content, as branch 5 does; the others with their parts' screens.
        NavHost(navController, startDestination = HomeRoute.HOME.route, Modifier.padding(padding)) {
            // DetailScreenRoute 0: HomeScreen, or the events list without a current event; nothing until the stored event is read
            composable(HomeRoute.HOME.route, content = graphContent(prefs, untilRead = true) { event, user -> DetailScreenRoute(event, navController, user, 0) })
            composable( // FilterComposableContent: SessionsScreen with the route's preset filter and tab
                ProgrammeRoute(null, 3).route,
                listOf(navArgument("preset_filter") { nullable = true }, navArgument("index") { nullable = true }),
                content = graphLambda(prefs) { event, user -> FilterComposableContent(navController, event, user).content },
            )
            composable(SearchRoute.SEARCH.route, content = graphContent(prefs) { event, _ -> ScreenRoute(event, navController, 9) }) // ScreenRoute 9: the current event's search, shown only with its timezone (events)
            composable( // ScreenRoute 1: the indoor map
                BraviVanRoute("4", "").route, listOf(navArgument("building_id") { nullable = true }, navArgument("poi_id") { nullable = true }),
                content = graphContent(prefs) { event, _ -> ScreenRoute(event, navController, 1) },
            )
            composable(MeetingRequestsRoute.route) { app.meetingrequest.MeetingRequestsScreen(navController) } // the meeting requests list (meetings)
            composable(EventsRoute.EVENTS.route, content = graphLambda(prefs) { _, user -> ComposableRouteContent(navController, user, 0).content }) // ComposableRouteContent 0: EventsScreen with the user's id (events)
            // ComposableRouteContent 1: the events listing (EventListUi.eventDetailScreen) of the {whereTo} tab for the user,
            // on the events route's view model while that route is on the back stack (else on this entry's)
            composable(EventsListingRoute("").route, content = graphLambda(prefs) { _, user -> ComposableRouteContent(navController, user, 1).content })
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
            composable(ParticipantsRoute.route, content = graphContent(prefs) { event, _ -> ScreenRoute(event, navController, 6) }) // ScreenRoute 6: people list, first tab (people); the Connect tab's route
            composable(DefaultRoute.DEFAULT.route, content = graphContent(prefs) { event, _ -> ScreenRoute(event, navController, 6) }) // the shortlist (NavigationStep kind 26, the Connect screen's Shortlist entry): ScreenRoute 6 on its participants tab's shortlist
            composable(SpeakersRoute.SPEAKERS.route, content = graphContent(prefs) { event, _ -> ScreenRoute(event, navController, 7) }) // ScreenRoute 7: people list, speakers tab (people)
            composable(OrganizationsRoute.route, content = graphContent(prefs) { event, _ -> ScreenRoute(event, navController, 8) }) // ScreenRoute 8: people list, organisations tab (people)
            // ScreenRoute 2: an organisation's screen with the current event's id and name (people)
            composable(app.compose.screens.OrganizationRoute("").route, content = graphContent(prefs) { event, _ -> ScreenRoute(navController, event, 2) })
            // ScreenRoute 3: a participant's profile, ParticipantScreen, at the current event (people)
            composable(MemberDetailRoute("").route, content = graphContent(prefs) { event, _ -> ScreenRoute(navController, event, 3) })
            composable(MyProfileRoute.INSTANCE.route, content = graphContent(prefs) { event, user -> DetailScreenRoute(navController, user, event, 0) }) // DetailScreenRoute 1: my profile with the user and the current event (people)
            // DetailScreenRoute 2: my details on the activity's profile view model, the one its section editors save through (people)
            composable(
                MyDetailsRoute(false).route + "?needs_refresh={needs_refresh}",
                listOf(navArgument("needs_refresh") { type = NavType.BoolType; defaultValue = true }),
                content = graphContent(prefs) { event, user -> DetailScreenRoute(navController, event, user, 0) },
            )
            composable(NotificationsRoute.INSTANCE.route) { NotificationScreens.NotificationScreen(navController, currentComposer, 0) } // notifications (meetings)
            composable(BilateralDetailRoute("").route) { entry -> app.repository.MeetingRequestScreen(navController, entry.arguments?.getString("bilateral_id").orEmpty()) } // meeting request detail (meetings)
            composable(ElreNoViewRoute("").route, content = graphContent(prefs) { event, _ -> ScreenRoute(navController, event, 4) }) // ScreenRoute 4: personal entry (meetings)
            composable(ElreNoComposerRoute("").route, content = graphContent(prefs) { event, _ -> ScreenRoute(navController, event, 5) }) // ScreenRoute 5: personal entry editor (meetings)
            composable(MessagesRoute.MESSAGES.route) { GroupChannelsList() } // chat inbox
            // ScreenRouteContent 3: the conversation; the meeting-request form is not in the graph yet (meetings), so it is not offered
            composable(GroupChatRoute("").route) { entry ->
                GroupConversationScreen(entry.arguments?.getString("channel_url") ?: "", CurrentEvent.eventId, false, { })
            }
            composable(ChatDetailsRoute.INSTANCE.route) { ConversationDetailsScreen(false, { }) } // conversation details
            composable(GroupDetailsRoute.GROUP_DETAILS.route) { GroupDetailsScreen() } // group details
            composable(InviteToConversationRoute.INVITE_TO_CONVERSATION.route, content = graphSingleton(ComposableLambdas.inviteToChannelContent)) // ComposeDestination 0: invite
            // ComposeDestination 2: a new conversation with the participants the route names (comma-separated ids)
            composable("chat_loading/{channels}", content = graphSingleton(ComposableLambdas.channelsLoadingContent))
            // The inbox's "+" button: create a conversation
            composable("createconversationgroup") { SendBirdCreateChatConversation(navController, LocalViewModelStoreOwner.current) }
            composable(BusinessCardsListRoute.INSTANCE.route) { BusinessCardsScreen.show(navController, CurrentEvent.eventId, onStartNfcScan) } // the business cards list (cards)
            composable(ExchangeBusinessCardRoute.EXCHANGE_BUSINESS_CARDS.route) { ExchangeBusinessCardsSheet(onStartNfcScan) } // badge scan and exchange (cards)
            composable("view_profile_pic_dialog?img_url={img_url}&full_name={full_name}") { ScreenRouteContent(navController, 0)(this, it) } // ScreenRouteContent 0: ProfilePictureComposable's picture; nothing in the tree builds this route
            // ScreenRouteContent or ComposeDestination 1 (app.home.OpenScreen): what they show is not in the tree
            routePlaceholder(WelcomeScreenRoute.WELCOME_SCREEN)
            routePlaceholder(HelpCenterRoute.HELP_CENTER)
            // ComposeDestination 3: the web view page; the url travels encoded in the route.
            composable(WebViewPageRoute("").route, content = graphSingleton(ComposableLambdas.webViewPageContent))
            peopleScreens(navController)
            // A card travels in the route as its JSON (MainActivity after a badge scan, the cards list).
            composable(BusinessCardDetailRoute("").route) { entry ->
                Gson().fromJson(entry.arguments?.getString("detail"), BusinessCard::class.java)?.let { card ->
                    BusinessCardScreens2.showBusinessCard(navController, card, currentComposer, 0)
                }
            }
            // My business card (ComposableRouteContent 2), its customisation (intro, then the background picker:
            // DetailScreenRoute 3, the card in the arguments) and an artist's details (ComposeDestination 4).
            composable(
                MyBusinessCardRoute(true).route + "?edit_profile={edit_profile}",
                listOf(navArgument("edit_profile") { type = NavType.BoolType; defaultValue = true }),
                content = graphLambda(prefs) { _, user -> ComposableRouteContent(navController, user, 2).content },
            )
            composable(MyBusinessCardSelectionIntroRoute("").route) { entry ->
                Gson().fromJson(entry.arguments?.getString("detail"), BusinessCard::class.java)?.let { card ->
                    BusinessCardScreens.businessCardIntro(card, { chosen ->
                        navController.navigate(BusinessCardSelectionPickerRoute(Uri.encode(Gson().toJson(chosen))).path)
                    }, currentComposer, 0)
                }
            }
            composable(BusinessCardSelectionPickerRoute("").route, listOf(pickerDetailArgument),
                content = graphContent(prefs) { event, user -> DetailScreenRoute(user, event, navController, 0) })
            composable(MyBusinessCardArtistDetailsRoute("").route, content = graphSingleton(ComposableLambdas.artistDetailsContent))
        }
        content()
    }
}

/**
 * A route's content as the graph gives it: the first commit's content class ([make]) for the stored current event
 * (none without one) and the signed-in user as they are when the route shows; [untilRead]: nothing shows until the
 * stored event is read ([prefs] Idle), as nothing can be decided before.
 */
private fun graphContent(
    prefs: State<Any?>,
    untilRead: Boolean = false,
    make: (EventPrefs?, String) -> (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    if (!untilRead || prefs.value !is Idle) {
        make((prefs.value as? HasData)?.eventPrefs, CurrentUserManagement.getUser()?.userId.orEmpty())(this, entry, currentComposer, 0)
    }
}

/** As graphContent, for a content class that gives its content as a composable lambda. */
private fun graphLambda(
    prefs: State<Any?>,
    make: (EventPrefs?, String) -> @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    make((prefs.value as? HasData)?.eventPrefs, CurrentUserManagement.getUser()?.userId.orEmpty())(this, entry)
}

/** One of the graph's shared contents (ComposableLambdas: branch 5's ScreenSingletons), as the route's content type. */
private fun graphSingleton(content: ComposableLambda): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    ComposeBridge.sheetSlot(content)

/**
 * The picker route's argument: the card, as CustomNavType reads it (NavGraphAction's kinds 3-5 set that type),
 * held once as branch 5 holds each business-card argument.
 */
private val pickerDetailArgument = navArgument("detail") { NavGraphAction.BOOLEAN_ARG_ACTION(this) }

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
