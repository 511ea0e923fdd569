package com.galnotro.forumevents.ui.bottomnav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import app.compose.screens.BilateralDetailRoute
import app.compose.screens.BottomNavItem
import app.compose.screens.BusinessCardDetailRoute
import app.compose.screens.ConnectBottomNavItem
import app.compose.screens.MainScreenContent
import app.compose.screens.MapsBottomNavItem
import app.compose.screens.SearchBottomNavItem
import app.compose.screens.GroupChatRoute
import app.compose.screens.HomeBottomNavItem
import app.compose.screens.MemberDetailRoute
import app.compose.screens.MessagesRoute
import app.compose.screens.MyDetailsRoute
import app.compose.screens.MyProfileRoute
import app.compose.screens.NotificationsRoute
import app.compose.screens.ProgrammeBottomNavItem
import app.compose.screens.ProgrammeRoute
import app.programme.programmeDestination
import app.compose.screens.Route
import app.compose.screens.SessionDetailRoute
import app.compose.screens.SpeakersRoute
import app.participants.peopleScreens
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.CoroutineScope
import screens.AgendaRoute
import screens.OrganizationsRoute
import screens.ParticipantsRoute

/** The bottom tabs, in bar order. */
val bottomNavItems: List<BottomNavItem>
    get() = listOf(
        HomeBottomNavItem.HOME_TAB,
        ProgrammeBottomNavItem.INSTANCE,
        SearchBottomNavItem.INSTANCE,
        MapsBottomNavItem.INSTANCE,
        ConnectBottomNavItem.CONNECT,
    )

/**
 * MainActivity's screen: its root content (MainScreenContent: the shared view model, the
 * limited-access sheet and the app-wide effects, among them following a deep link) around the
 * bottom bar with the five tabs over the navigation graph. The graph holds the tab routes and the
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
            MainScaffold(navController, content)
        }
    }()
}

@Composable
private fun MainScaffold(navController: NavHostController, content: @Composable () -> Unit) {
    val items = bottomNavItems
    Scaffold(
        bottomBar = { MainBottomBar(navController, items) },
    ) { padding ->
        NavHost(navController, startDestination = HomeBottomNavItem.HOME_TAB.route.route, Modifier.padding(padding)) {
            items.forEach { item ->
                val route = item.route
                if (route is ProgrammeRoute) programmeDestination(route, navController)
                else routePlaceholder(route) { stringResource(item.titleRes) }
            }
            listOf(
                MyProfileRoute.INSTANCE, MessagesRoute.MESSAGES, NotificationsRoute.INSTANCE, SpeakersRoute.SPEAKERS,
                AgendaRoute, ParticipantsRoute, OrganizationsRoute, SessionDetailRoute(""), MemberDetailRoute(""), GroupChatRoute(""),
                BilateralDetailRoute(""), BusinessCardDetailRoute(""), MyDetailsRoute(false),
            ).forEach { route -> routePlaceholder(route) { route.toString().substringBefore('(') } }
            peopleScreens(navController)
        }
        content()
    }
}

@Composable
private fun MainBottomBar(navController: NavHostController, items: List<BottomNavItem>) {
    val entry by navController.currentBackStackEntryAsState()
    val currentRoute = entry?.destination?.route
    BottomNavigation {
        items.forEach { item ->
            val selected = currentRoute == item.route.route
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    // A tab with a check opens only when the check answers true.
                    if (item.onClick == null || item.onClick.invoke() == true) {
                        navController.navigate(item.route.path) {
                            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                },
                icon = {
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(if (selected) item.selectedIconRes else item.unselectedIconRes)
                    )
                    LottieAnimation(composition, Modifier.size(24.dp))
                },
                label = { Text(stringResource(item.titleRes)) },
            )
        }
    }
}

/** Registers [route]'s pattern with a screen that shows [title]; query arguments are optional. */
private fun NavGraphBuilder.routePlaceholder(route: Route, title: @Composable () -> String) {
    val queryArguments = Regex("[?&]([^=&]+)=\\{").findAll(route.route).map { match ->
        navArgument(match.groupValues[1]) {
            type = NavType.StringType
            nullable = true
        }
    }.toList()
    composable(route.route, queryArguments) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(title())
        }
    }
}
