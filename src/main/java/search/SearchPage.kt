package search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.screens.MemberDetailRoute
import app.compose.screens.SessionDetailRoute
import app.theme.AppTheme
import app.ui.components.BubbleTabData
import app.ui.components.EventItem
import app.ui.components.EventItemType
import app.ui.components.PlacementItemHolder
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.formatSessionDateRange
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Member
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session
import java.util.Locale

/*
 * The search page and the composables it and SearchScreenKt call that exist nowhere in the tree
 * under any name, written from their calls. The page is EventContentRenderer's kind 12 body (that
 * merged class stays out: its other kinds draw about 50 composables of other features), drawn
 * alone as the notifications route draws kind 9: the sheet route that hosts it (SheetScreensKt's
 * LabeledSheetRoute, nav part) is out of the build.
 */

/**
 * The search field over, for a blank query, the recent and trending searches, and otherwise the
 * result tabs: 0 best matches, 1 sessions, 2 participants, 3 organizations.
 */
@Composable
fun SearchPage(navController: NavController, query: MutableState<String>, selectedTab: MutableIntState) {
    // Drawn alone, the page has no sheet scaffold whose padding it would take.
    Column(
        Modifier
            .background(AppTheme.colors.background)
            .padding(bottom = 8.dp)
            .fillMaxSize()
    ) {
        Box(Modifier.padding(top = 12.dp, bottom = 12.dp)) {
            SearchField(
                query.value,
                stringResource(R.string.search),
                Modifier.padding(start = 20.dp, end = 20.dp),
                onValueChange = remember(query) { { text: String -> query.value = text } }
            )
        }
        // A blank or whitespace-only query resets the tab to best matches. The next non-blank
        // query therefore always opens on tab 0.
        if (query.value.isBlank()) {
            selectedTab.intValue = 0
            Spacer(Modifier.height(12.dp))
            // RecentSearches is SearchScreenKt.showTrendingSearches.
            SearchScreenKt.showTrendingSearches(navController, remember(query) { { text: String -> query.value = text } }, currentComposer, 0)
        } else {
            Spacer(Modifier.height(12.dp))
            val tabs = arrayListOf(
                BubbleTabData(stringResource(R.string.best_matches), "bestMatchesButton", remember(selectedTab) { { selectedTab.intValue = 0 } }),
                BubbleTabData(stringResource(R.string.sessions), "participantsButton", remember(selectedTab) { { selectedTab.intValue = 1 } }),
                BubbleTabData(stringResource(R.string.participants), "speakersButton", remember(selectedTab) { { selectedTab.intValue = 2 } }),
                BubbleTabData(stringResource(R.string.organizations), "organizationsButton", remember(selectedTab) { { selectedTab.intValue = 3 } }),
            )
            BubbleTabs(tabs, selectedIndex = selectedTab.intValue)
            Column(
                Modifier
                    .padding(start = 20.dp, end = 20.dp)
                    .fillMaxWidth()
            ) {
                // BestMatches is SearchScreenKt.showSearchResults and SearchResultList is
                // SearchScreenKt.showResultsList; the search state's sessions, participants and
                // organizations are the view model's three pagers, and each result type's key is
                // the IdSelector of its type.
                val viewModel = SearchScreenKt.getViewModel()
                when (selectedTab.intValue) {
                    0 -> SearchScreenKt.showSearchResults(navController, currentComposer, 0)
                    1 -> SearchScreenKt.showResultsList(
                        query.value, viewModel.sessionsLoader, IdSelector.SESSION_ID,
                        stringResource(R.string.sessions).lowercase(Locale.ROOT), Modifier,
                        ResultRowContent(0, navController), currentComposer, 0, 16
                    )
                    2 -> SearchScreenKt.showResultsList(
                        query.value, viewModel.membersLoader, IdSelector.MEMBER_ID,
                        stringResource(R.string.participants).lowercase(Locale.ROOT), Modifier,
                        ResultRowContent(1, navController), currentComposer, 0, 16
                    )
                    3 -> SearchScreenKt.showResultsList(
                        query.value, viewModel.organizationsLoader, IdSelector.ORGANIZATION_ID,
                        stringResource(R.string.organizations).lowercase(Locale.ROOT), Modifier,
                        ResultRowContent(2, navController), currentComposer, 0, 16
                    )
                    else -> {}
                }
            }
        }
    }
}

/** The query field; [hint] shows while it is empty. */
@Composable
fun SearchField(value: String, hint: String, modifier: Modifier, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().testTag("searchField"),
        placeholder = { Text(hint) },
        leadingIcon = { Icon(painterResource(R.drawable.icon_24_search), null) },
        singleLine = true,
    )
}

/** One chip a tab; the chip at [selectedIndex] is highlighted, and a chip's click runs its action. */
@Composable
fun BubbleTabs(tabs: List<BubbleTabData>, selectedIndex: Int) {
    Row(Modifier.padding(horizontal = 20.dp).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        tabs.forEachIndexed { index, tab ->
            val selected = index == selectedIndex
            Text(
                tab.text,
                Modifier
                    .testTag(tab.tag)
                    .background(if (selected) AppTheme.colors.accent else AppTheme.colors.divider, RoundedCornerShape(16.dp))
                    .clickable { tab.action.invoke() }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (selected) AppTheme.colors.onAccent else AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}

/** A result row: its title and, when there is one, a second line. */
@Composable
private fun ResultRow(title: String, subtitle: String?, onClick: (() -> Unit)?) {
    Column(
        Modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(vertical = 10.dp)
    ) {
        Text(title, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        if (!subtitle.isNullOrBlank()) Text(subtitle, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
    }
}

/**
 * A session result with its dates ("d MMMM, HH:mm"); its click opens the session and records it
 * as a recent search (SessionClickAction's kind 2).
 */
@Composable
fun SessionSearchItem(session: Session, navController: NavController) {
    ResultRow(session.name ?: "", session.formatSessionDateRange("d MMMM, HH:mm")) {
        navController.navigate(SessionDetailRoute(session.id).path)
        SearchScreenKt.getViewModel().pendingLoads.addItem(EventItem(session.id, session.name, "", session.photoUrl, EventItemType.Session))
    }
}

/** A participant result with position and organisation; its click opens the profile and records it. */
@Composable
fun ParticipantSearchItem(member: Member, navController: NavController) {
    ResultRow(member.fullName ?: member.name ?: "", listOfNotNull(member.positionTitle, member.organizationName).filter { it.isNotBlank() }.joinToString(", ")) {
        navController.navigate(MemberDetailRoute(member.id).path)
        SearchScreenKt.getViewModel().pendingLoads.addItem(EventItem(member.id, member.fullName, "", member.photoUrl, EventItemType.Participant))
    }
}

/**
 * An organisation result with its city and country; its click opens the organisation's screen and
 * records it (ActionLambda kind 28's body).
 */
@Composable
fun OrganizationSearchItem(organization: BaseOrganization, navController: NavController) {
    ResultRow(organization.name ?: "", listOf(organization.city, organization.country).filterNot { it.isNullOrBlank() }.joinToString()) {
        navController.navigate(app.compose.screens.OrganizationRoute(organization.id).path)
        SearchScreenKt.getViewModel().pendingLoads.addItem(EventItem(organization.id, organization.name, "", organization.photoUrl, EventItemType.Organization))
    }
}




/** The recent searches, newest first; a row's click goes to [onItemClick]. */
@Composable
fun RecentSearchesList(holder: PlacementItemHolder, modifier: Modifier, onItemClick: (EventItem) -> Unit) {
    val items by holder.items.observeAsState()
    @Suppress("UNCHECKED_CAST")
    Column(modifier) {
        (items as List<EventItem>?).orEmpty().forEach { item -> ResultRow(item.text ?: "", item.subtitle) { onItemClick(item) } }
    }
}

/** A titled section of the trending sessions (most popular first). */
@Composable
fun TrendingSection(title: String, sessions: List<Session>, navController: NavController, modifier: Modifier) {
    Column(modifier) {
        Text(title, style = AppTheme.typography.cardTitle, color = AppTheme.colors.textPrimary)
        sessions.forEach { SessionSearchItem(it, navController) }
    }
}

/** The best matches: sessions, participants and organisations as the search returned them. */
@Composable
fun BestMatchesList(results: List<Search.Object>, navController: NavController, modifier: Modifier) {
    LazyColumn(modifier) {
        items(results) { result ->
            when (val document = result.document) {
                is Session -> SessionSearchItem(document, navController)
                is Member -> ParticipantSearchItem(document, navController)
                is BaseOrganization -> OrganizationSearchItem(document, navController)
                else -> {}
            }
        }
    }
}

/** The empty state: the icon over the message. */
@Composable
fun SearchEmptyState(modifier: Modifier, iconRes: Int, text: String) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(painterResource(iconRes), null)
        Text(text, style = AppTheme.typography.bodySmall, color = AppTheme.colors.emptyStateText)
    }
}
