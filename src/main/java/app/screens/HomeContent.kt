package app.screens

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import app.compose.screens.NavigationStep
import app.businesscard.ExchangeBusinessCardsSheet
import app.core.CurrentEvent
import app.core.EventDefaults
import app.detail.DetailPane
import app.notifications.notificationsBadgeFlow
import app.participants.EditAction
import com.galnotro.connectivity_library.utils.RepositoryDataState
import app.theme.AppTheme
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.models_library.Article
import com.galnotro.models_library.Document
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.PossibleValueFilterObject
import com.galnotro.models_library.ProfileInfo
import com.galnotro.models_library.UsefulInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Locale

/*
 * The home screen's content and sheets. HomeScreen (HomeScreenKt.java) builds them through
 * merged composable lambdas that cannot compile as a whole (app/screens/DetailSheetLambda: its
 * organisation-sheet and toolbar kinds call OrganizationSheets, DetailHeaders and toolbar lambdas
 * that exist nowhere or stay out; app/ui2/ScreenLambda, app/compose/screens/SectionRenderer and
 * app/meetingrequest/DialogContentLambda: their other kinds name dozens of classes that exist
 * nowhere). What HomeScreen uses of them is written here from those branches, each named.
 */

/**
 * The sheets of the home route, by tag (DetailSheetLambda kind 0, its renderSheet): the tag is
 * kept as the selected sheet; [documentCategory] and [usefulInfo] carry the choice of one sheet
 * to the next. An unknown tag gets a 1 dp spacer.
 */
@Composable
fun HomeSheet(
    tag: String,
    sheetActions: EditAction,
    navController: NavHostController,
    documentCategory: MutableState<String?>,
    usefulInfo: MutableState<Pair<String?, String?>?>,
    businessCardsLabel: String,
    selectedSheet: MutableState<String?>,
) {
    selectedSheet.value = tag
    when (selectedSheet.value) {
        "DOCUMENTS_CATEGORIES" -> {
            val onCategorySelected = remember(documentCategory) { { category: Any? -> documentCategory.value = category as String? } }
            HomeScreenKt.documentCategoriesSheet(sheetActions, onCategorySelected, currentComposer, 0)
        }
        "TRACKS" -> HomeScreenKt.tracksSheet(sheetActions, navController, currentComposer, 0)
        "FEATURED_DOCUMENTS" -> HomeScreenKt.featuredDocuments(sheetActions, navController, currentComposer, 0)
        "DOCUMENTS" -> HomeScreenKt.documentsByCategory(documentCategory.value, sheetActions, navController, currentComposer, 0)
        "ARTICLES" -> HomeScreenKt.articlesSheet(sheetActions, currentComposer, 0)
        "USEFUL_INFO_DETAILS" -> HomeScreenKt.usefulInfoDetailsSheet(usefulInfo.value?.first, usefulInfo.value?.second, sheetActions, currentComposer, 0)
        "USEFUL_INFO" -> {
            // The picked entry is what the USEFUL_INFO_DETAILS sheet then reads from the same state.
            val onInfoSelected = remember(usefulInfo) {
                { info: Any? ->
                    @Suppress("UNCHECKED_CAST")
                    usefulInfo.value = info as Pair<String?, String?>?
                }
            }
            HomeScreenKt.usefulInfoSheet(sheetActions, onInfoSelected, currentComposer, 0)
        }
        "BUSINESS_CARDS" -> HomeScreenKt.businessCardsSheet(businessCardsLabel, sheetActions, currentComposer, 0)
        else -> Spacer(Modifier.size(1.dp))
    }
}

/**
 * The current event's pane (DetailSheetLambda kind 1): its dates parsed as ISO dates (a missing or
 * malformed one is left out), its registration badge, the actions (the navigation actions NavigationStep's
 * kinds 18, 20, 21 and 22: messages, only with the "messaging:access" permission, notifications with
 * the unread count, my profile and the event's details), and the home header (CollapsibleHomeHeader, with the stories bar
 * of [eventId] for [userId]) as its content.
 */
@Composable
fun HomeEventPane(
    paddingValues: PaddingValues,
    sheetActions: EditAction,
    navController: NavHostController,
    eventId: String,
    userId: String,
    profileInfo: ProfileInfo?,
    usefulInfo: MutableState<Pair<String?, String?>?>,
) {
    // The unread notifications' count, asked each time home shows (opening the inbox resets it).
    val badge by remember { notificationsBadgeFlow().catch { emit(RepositoryDataState.GotError(it)) } }.collectAsState(null)
    val startDate = runCatching { LocalDate.parse(EventDefaults.startDate) }.getOrNull()
    val endDate = runCatching { LocalDate.parse(EventDefaults.endDate) }.getOrNull()
    val permissions = CurrentUserManagement.currentUser()?.permissions()
    val onMessagesClick: (() -> Unit)? = if (permissions != null && permissions.contains("messaging:access")) {
        NavigationStep(navController, 18)
    } else {
        null
    }
    // The registration status is the current event's first opportunity's (EventStore); an unknown
    // or missing one shows no badge.
    val status: Pair<Int, Color>? = when (EventDefaults.status?.lowercase(Locale.ROOT)) {
        "cancellation in progress" -> Pair(R.string.cancellation_in_progress, StatusYellow)
        "closed/registered" -> Pair(R.string.registered, StatusGreen)
        "registration in progress" -> Pair(R.string.registration_in_progress, StatusYellow)
        "replacement in progress" -> Pair(R.string.replacement_in_progress, StatusGray)
        "closed/replaced" -> Pair(R.string.registration_replaced, StatusGray)
        "closed/cancelled" -> Pair(R.string.registration_cancelled, StatusRed)
        "closed/declined" -> Pair(R.string.invitation_declined, StatusRed)
        "invitation sent" -> Pair(R.string.invited, StatusYellow)
        else -> null
    }
    val statusBadge: (@Composable () -> Unit)? = status?.let { (textRes, color) ->
        {
            Text(
                stringResource(textRes),
                Modifier.padding(vertical = 8.dp).clip(RoundedCornerShape(12.dp)).background(color).padding(horizontal = 10.dp, vertical = 4.dp),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.primaryText,
            )
        }
    }
    DetailPane.detailPane(
        Modifier.padding(paddingValues),
        EventDefaults.name,
        startDate,
        endDate,
        // An exact, case-sensitive match.
        EventDefaults.format == "Virtual",
        // The event's place (city, country), as EventStore keeps it.
        EventDefaults.locationText,
        null,
        null,
        statusBadge,
        onMessagesClick,
        NavigationStep(navController, 20),
        CurrentUserManagement.currentUser()?.userId(),
        NavigationStep(navController, 21),
        // The details route takes the current event as its JSON (the details load the rest by its id).
        NavigationStep(navController, 22),
        (badge as? RepositoryDataState.HaveData<Int?>)?.payload,
    ) {
        CollapsibleHomeHeader(eventId, userId, profileInfo, sheetActions, navController, usefulInfo)
    }
}

private val StatusYellow = Color(0xFFFFE7A3)
private val StatusGreen = Color(0xFFCDEFD9)
private val StatusGray = Color(0xFFEBEBEB)
private val StatusRed = Color(0xFFFDD9D9)

/** A header row: icon, title and description (written from its caller, the business card header). */
@Composable
fun showSectionHeader(title: String, description: String, iconRes: Int, modifier: Modifier) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(iconRes), null, Modifier.size(24.dp))
        Column(Modifier.padding(start = 12.dp)) {
            Text(title, style = AppTheme.typography.subtitle, color = AppTheme.colors.primaryText)
            Text(description, style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
        }
    }
}

/**
 * The status bar's icons for a screen (l3_2.z, a merged static that exists nowhere; written from
 * its callers, which pass the composition's view): dark icons when [darkIcons], else light ones.
 */
@Composable
fun statusBarIcons(view: View, darkIcons: Boolean) {
    SideEffect {
        var context: Context? = view.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        val window = (context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIcons
    }
}

/**
 * What ContactErrorLog's onStartEvent runs for a suspend effect of HomeScreen (a compiled
 * `suspend () -> Unit`): launches it in the scope each start.
 */
fun launchEachStart(effect: Any): (CoroutineScope) -> Unit = { scope ->
    @Suppress("UNCHECKED_CAST")
    scope.launch { (effect as suspend () -> Unit)() }
}

/** The business cards sheet (ScreenLambda's scan-sheet kind): the exchange sheet, whose button starts the badge scan for [eventId]. */
@Composable
fun HomeBusinessCardsContent(eventId: String, sheetActions: EditAction) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { sheetActions.dismiss() }
    val context = androidx.compose.ui.platform.LocalContext.current
    ExchangeBusinessCardsSheet {
        val intent = Intent().setClassName(context, "com.galnotro.forumevents.nfc.NfcScanActivity")
        intent.action = "android.nfc.action.TAG_DISCOVERED"
        intent.putExtra("NfcScanActivity_eventId", eventId.ifEmpty { CurrentEvent.eventId })
        launcher.launch(intent)
    }
}

/** A list row: its title, tapped to open (the rows of the home sections and sheets). */
@Composable
private fun SheetRow(title: String, onClick: () -> Unit) {
    Text(
        title,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        style = AppTheme.typography.body,
        color = AppTheme.colors.primaryText,
    )
}

/** Rows with a divider between them, not after the last. */
@Composable
private fun <T> DividedRows(items: List<T>, row: @Composable (T) -> Unit) {
    items.forEachIndexed { index, item ->
        row(item)
        if (index != items.lastIndex) Divider(color = AppTheme.colors.divider)
    }
}

/** The documents section's rows (ScreenLambda kind 7): each opens the sheet of its section. */
@Composable
fun HomeDocumentSections(sections: List<Pair<Int, String>>, sheetActions: EditAction) {
    Column {
        DividedRows(sections) { (titleRes, tag) ->
            SheetRow(stringResource(titleRes)) { sheetActions.show(tag, ModalBottomSheetValue.Expanded) }
        }
    }
}

/** The articles sheet (SectionRenderer kind 2): a heading, then the articles, each opening in the browser. */
@Composable
fun HomeArticles(listState: LazyListState, articles: List<*>, context: Context) {
    Text(stringResource(R.string.articles), style = AppTheme.typography.sectionTitle, color = AppTheme.colors.primaryText)
    Spacer(Modifier.height(8.dp))
    LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        items(articles.map { it as Article }) { article ->
            SheetRow(article.attributes?.title.orEmpty()) { OpenArticleInBrowserAction(article, context).invoke() }
        }
    }
}

/** The document categories sheet (SectionRenderer kind 3): a category is kept and its documents sheet opens. */
@Composable
fun HomeDocumentCategories(categories: List<*>, onItemSelected: (Any?) -> Unit, sheetActions: EditAction) {
    Text(stringResource(R.string.documents), style = AppTheme.typography.heading, color = AppTheme.colors.primaryText)
    Spacer(Modifier.height(8.dp))
    LazyColumn {
        items(categories.map { it as String }) { category ->
            SheetRow(category) {
                onItemSelected(category)
                sheetActions.show("DOCUMENTS", ModalBottomSheetValue.Expanded)
            }
        }
    }
}

/**
 * A list of documents (SectionRenderer kind 4 and DialogContentLambda kind 1): tapping one selects
 * it; while [progress] holds a value, a progress bar shows over the list.
 */
@Composable
fun HomeDocuments(title: String, subtitle: String?, documents: List<*>?, selection: MutableState<*>?, progress: State<*>) {
    Text(title, style = AppTheme.typography.heading, color = AppTheme.colors.primaryText)
    if (subtitle != null) {
        Spacer(Modifier.height(24.dp))
        Text(subtitle, style = AppTheme.typography.body, color = AppTheme.colors.secondaryText)
    }
    Spacer(Modifier.height(8.dp))
    Box(Modifier.fillMaxWidth()) {
        LazyColumn {
            items(documents.orEmpty().map { it as Document }) { document ->
                SheetRow(document.title.orEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    (selection as MutableState<Document?>?)?.value = document
                }
            }
        }
        val value = progress.value as Float?
        if (value != null) {
            LinearProgressIndicator(value, Modifier.fillMaxWidth())
        }
    }
}

/** The useful information sheet (SectionRenderer kind 5): entries with a title; one is kept and its details sheet opens. */
@Composable
fun HomeUsefulInfos(infos: List<*>, onOpen: (Any?) -> Unit, sheetActions: EditAction) {
    Text(stringResource(R.string.useful_information), style = AppTheme.typography.header, color = AppTheme.colors.primaryText)
    Spacer(Modifier.height(12.dp))
    Column(Modifier.fillMaxWidth()) {
        DividedRows(infos.map { it as UsefulInfo }.filter { it.title != null }) { info ->
            SheetRow(info.title!!) {
                onOpen(Pair(info.title, info.text))
                sheetActions.show("USEFUL_INFO_DETAILS", ModalBottomSheetValue.Expanded)
            }
        }
    }
}

/**
 * The useful information section of the home header (TopicsScreenKt kind 4, which exists nowhere;
 * written from its caller): the shown entries, each handing its title and text to [onOpen], and
 * a toggle between the first four and all when there are more.
 */
@Composable
fun HomeUsefulInfoSection(shown: List<*>, all: List<*>, expanded: MutableState<Boolean>, onOpen: (Any?, Any?) -> Any?) {
    Column(Modifier.fillMaxWidth()) {
        DividedRows(shown.map { it as UsefulInfo }) { info ->
            SheetRow(info.title.orEmpty()) { onOpen(info.title, info.text) }
        }
        if (all.size > 4) {
            SheetRow(stringResource(if (expanded.value) R.string.home_show_less else R.string.home_show_more)) {
                expanded.value = !expanded.value
            }
        }
    }
}

/**
 * The tracks (EventsViewModels kinds 0 and 1, which exist nowhere; written from their callers): a
 * track opens the programme filtered by it.
 */
@Composable
fun HomeTracks(tracks: List<*>, navController: NavHostController, filterModel: FilterModel) {
    Column(Modifier.fillMaxWidth()) {
        DividedRows(tracks.map { it as PossibleValueFilterObject }) { track ->
            SheetRow(track.value.orEmpty()) {
                val filter = FilterModel()
                filter.copyFromFilter(filterModel)
                filter.valuesToBeSentToTheServer = arrayListOf(track.value.orEmpty())
                HomeScreenKt.navigateToFilter(navController, filter)
            }
        }
    }
}

/** A sheet's body text (SheetContentLambda's SheetBodyText, written from its caller). */
@Composable
fun SheetBodyText(text: String) {
    Text(text, style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
}
