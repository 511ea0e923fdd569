/*
 * Draws many different Compose screens, bottom sheets and lazy-list items from one class. The
 * constructor stores three untyped slots plus an integer kind, and each branch casts those slots
 * back to the types that kind expects. Callers enter through invoke(first, second), which draws
 * kind 0 itself, sends kinds 2 and 11 to renderSheet and kinds 7, 9 and 12 to renderPage, and
 * hands every other kind to the item overload of invoke with a LazyItemScope and an index. The
 * slot types a caller stores must match what the chosen kind casts, or a ClassCastException is
 * thrown during composition. For list kinds, the index must be within the bounds of the list held
 * in the slot that branch reads.
 */
package app.filter

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.articles.openArticle
import app.async.ArticleRow
import app.event.EventAboutSheet
import app.event.EventParticipantsSheet
import app.event.openParticipantProfile
import app.networking.BusinessCardShareSection
import app.networking.MyBusinessCard
import app.networking.MyBusinessCardData
import app.networking.NetworkingViewModel
import app.networking.editBusinessCard
import app.networking.openMember
import app.networking.shareBusinessCard
import app.notifications.notificationItems
import app.participant.ForumEngagementSheet
import app.participant.InCommonFollowsSheet
import app.participant.InCommonTopicsSheet
import app.participant.InterestsSheet
import app.participant.MeetingRequestSheet
import app.participant.ParticipantAboutSheet
import app.participant.SpeakerAtSheet
import app.participant.openParticipant
import app.search.BestMatches
import app.search.OrganizationSearchItem
import app.search.ParticipantSearchItem
import app.search.RecentSearches
import app.search.SearchResultList
import app.search.SearchType
import app.search.SessionSearchItem
import app.search.searchState
import app.sessions.isSameSession
import app.sheets.SheetActions
import app.theme.AppColors
import app.theme.appColors
import app.theme.appTypography
import app.theme.extendedColors
import app.ui.components.BackArrowButton
import app.ui.components.BackIcon
import app.ui.components.BubbleTabData
import app.ui.components.BubbleTabs
import app.ui.components.BusinessCardView
import app.ui.components.DayChip
import app.ui.components.FilterValueCard
import app.ui.components.LoadingIndicator
import app.ui.components.MemberConnectionBadge
import app.ui.components.ParticipantRow
import app.ui.components.PersonRow
import app.ui.components.ScreenTitle
import app.ui.components.SearchField
import app.ui.components.SectionSpacer
import app.ui.components.SessionCard
import app.ui.components.SessionRow
import app.ui.components.TitleText
import app.ui.components.parseHexColor
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.getDurationText
import com.galnotro.forumevents.data.models.getLocationText
import com.galnotro.forumevents.data.models.getStartZonedDateTime
import com.galnotro.models_library.Article
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.Event
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Member
import com.galnotro.models_library.Notification
import com.galnotro.models_library.Participant
import com.galnotro.models_library.PossibleValueFilterObject
import com.galnotro.models_library.Session
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

// One renderer shared by several screens and list items; `kind` selects which one is drawn.
@Suppress("UNCHECKED_CAST")
class EventContentRenderer(primary: Any?, tertiary: Any?, secondary: Any?, kind: Int) {
    /**
     * The branch selector. Branches cast the slots without checking their types first, so this
     * value must agree with what the caller stored in them.
     */
    val kind: Int = kind
    /**
     * The primary constructor takes its slots in the order primary, tertiary, secondary, so
     * positional callers must follow that order. Which slot holds a controller, a list, a callback
     * or a state depends on kind.
     */
    val primary: Any? = primary
    val secondary: Any? = secondary
    val tertiary: Any? = tertiary

    /**
     * Stores navController as primary, event as tertiary and tagState as secondary, which is the
     * layout that the kind 2 branch of renderSheet casts.
     */
    constructor(event: Event, tagState: MutableState<String>, navController: NavHostController) :
        this(navController, event, tagState, 2)

    /**
     * Stores navController as primary, values as tertiary and filterModel as secondary. The kind 4
     * item branch indexes values and passes the controller and model to selectFilterValue on
     * click.
     */
    constructor(values: List<PossibleValueFilterObject>, navController: NavHostController, filterModel: FilterModel) :
        this(navController, values, filterModel, 4)

    /**
     * Stores items as primary, onClick as tertiary and extra as secondary. The parameter names do
     * not fix the meaning: kind 3 reads a list from the onClick slot and a Context from extra, and
     * kind 10 reads a NavController from the onClick slot.
     */
    constructor(items: List<*>, extra: Any?, onClick: (Any?) -> Unit, kind: Int) :
        this(items, onClick, extra, kind)

    /**
     * The two arguments mean different things per branch: a tag and SheetActions for sheets,
     * padding and SheetActions for pages, and a LazyItemScope and a numeric index for list items.
     * Kind 0 ignores both.
     */
    @Composable
    operator fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // Observing the viewModel's filterModel LiveData makes this screen recompose when
                // the filter model changes. The same state also drives FilterResetButton.
                val filterState = viewModel.filterModel.observeAsState()
                val navController = primary as NavHostController
                val onFilterApplied = tertiary as (FilterModel?) -> Unit
                val sheetActions = secondary as SheetActions
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.FilterBackground)
                        .padding(top = 64.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Row(Modifier.padding(horizontal = 16.dp)) {
                        BackArrowButton(onClick = { navController.popBackStack() })
                        // The title reads the LiveData value directly instead of through
                        // filterState. It falls back to an empty title while no filter model is
                        // set.
                        ScreenTitle(
                            title = viewModel.filterModel.value?.displayKeyForVerticalFilters ?: "",
                            actions = { FilterResetButton(navController, filterState) }
                        )
                    }
                    // Choosing a filter first reports it through the tertiary callback and then
                    // dismisses the sheet, in that order.
                    FilterOptionsList(
                        navController,
                        filterState.value,
                        { filter -> onFilterApplied(filter); sheetActions.dismiss() }
                    )
                }
            }
            2, 11 -> renderSheet(first as String, second as SheetActions)
            // Every remaining kind, including unknown ones, is treated as a list item. Here second
            // may be any Number and is narrowed to Int, so a Long index is accepted too.
            7, 9, 12 -> renderPage(first as PaddingValues, second as SheetActions)
            else -> invoke(first as LazyItemScope, (second as Number).toInt())
        }
    }

    /**
     * Full-screen pages laid out inside the given padding. Kind 7 is the business-card page, kind
     * 9 the notifications page, and any other kind the search page.
     */
    @Composable
    fun renderPage(pv: PaddingValues, sheetActions: SheetActions) {
        // Render content based on type
        when (kind) {
            // Here primary is the NavHostController and tertiary a State holding the repository
            // result for the card. Secondary is the NetworkingViewModel that the edit and share
            // actions use.
            7 -> {
                val navController = primary as NavHostController
                val cardState = tertiary as State<RepositoryDataState<*>>
                val networkingViewModel = secondary as NetworkingViewModel
                // The Box lets the loading indicator, which is drawn after the scrolling column,
                // sit on top of it.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(extendedColors().screenBackground)
                        .padding(pv)
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        TopBar(
                            modifier = Modifier.padding(vertical = 16.dp),
                            title = stringResource(R.string.my_business_card),
                            navigationIcon = { BackIcon() },
                            onNavigationClick = { navController.popBackStack() }
                        )
                        SectionSpacer()
                        // While the data is null, for example during loading, the chain of safe
                        // calls passes a null participant rather than failing.
                        MyBusinessCard(
                            (cardState.value.data as MyBusinessCardData?)?.participant,
                            sheetActions,
                            { editBusinessCard(networkingViewModel, navController) }
                        )
                        SectionSpacer()
                        val cardData = cardState.value.data as MyBusinessCardData?
                        BusinessCardShareSection(
                            cardData?.participant,
                            cardData?.details,
                            { shareBusinessCard(networkingViewModel, navController) }
                        )
                    }
                    // The card content stays visible underneath while the repository reports
                    // Loading. Other states show no indicator.
                    if (cardState.value is RepositoryDataState.Loading) {
                        LoadingIndicator()
                    }
                }
            }
            9 -> {
                // Here primary holds a possibly null State of the repository result and tertiary
                // the LazyListState that keeps the scroll position. Secondary is the NavController
                // passed on to the notification items.
                val notificationsState = primary as State<RepositoryDataState<*>?>
                val listState = tertiary as LazyListState
                val navController = secondary as NavController
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(extendedColors().cardBackground)
                        .statusBarsPadding()
                        .padding(top = 15.dp)
                        .padding(horizontal = 20.dp)
                ) {
                    Column {
                        TitleText(stringResource(R.string.notifications), appTypography().title)
                        Spacer(Modifier.height(20.dp))
                        // weight(1f) gives this Box all the height left in the Column after the
                        // title and the spacer.
                        Box(Modifier.weight(1f)) {
                            // Nothing is listed while the state or its data is null.
                            val notifications = notificationsState.value?.data as List<Notification>?
                            if (notifications != null) {
                                // Unseen notifications are listed apart from the seen ones
                                val (unseen, seen) = notifications.partition { !it.seen }
                                // partition keeps the source order inside each group. For seen
                                // flags false, true, false, the unseen group gets items one and
                                // three and the seen group gets item two.
                                LazyColumn(modifier = Modifier.padding(top = 16.dp), state = listState) {
                                    notificationItems(unseen, seen, navController)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Here primary is the NavController, tertiary the query text state and secondary
                // the index of the selected result tab.
                val navController = primary as NavController
                val query = tertiary as MutableState<String>
                val selectedTab = secondary as MutableIntState
                Column(
                    Modifier
                        .background(extendedColors().screenBackground)
                        .padding(bottom = 8.dp)
                        .fillMaxSize()
                        .padding(pv)
                ) {
                    Box(Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                        // The change handler is remembered per query state, so the same lambda
                        // instance is reused across recompositions.
                        SearchField(
                            query.value,
                            stringResource(R.string.search),
                            Modifier.padding(start = 20.dp, end = 20.dp),
                            onValueChange = remember(query) { { text: String -> query.value = text } }
                        )
                    }
                    if (query.value.isBlank()) {
                        // A blank query, whether empty or whitespace only, resets the tab to best
                        // matches during composition. Results therefore reopen on the first tab
                        // the next time the user types.
                        selectedTab.intValue = 0
                        Spacer(Modifier.height(12.dp))
                        RecentSearches(navController, remember(query) { { text: String -> query.value = text } })
                    } else {
                        Spacer(Modifier.height(12.dp))
                        // The order of the tabs must match the index each onClick writes and the
                        // when below: 0 best matches, 1 sessions, 2 participants, 3 organizations.
                        val tabs = arrayListOf(
                            BubbleTabData(
                                stringResource(R.string.best_matches),
                                "bestMatchesButton",
                                remember(selectedTab) { { selectedTab.intValue = 0 } }
                            ),
                            BubbleTabData(
                                stringResource(R.string.sessions),
                                "participantsButton",
                                remember(selectedTab) { { selectedTab.intValue = 1 } }
                            ),
                            BubbleTabData(
                                stringResource(R.string.participants),
                                "speakersButton",
                                remember(selectedTab) { { selectedTab.intValue = 2 } }
                            ),
                            BubbleTabData(
                                stringResource(R.string.organizations),
                                "organizationsButton",
                                remember(selectedTab) { { selectedTab.intValue = 3 } }
                            )
                        )
                        BubbleTabs(tabs, selectedIndex = selectedTab.intValue)
                        Column(
                            Modifier
                                .padding(start = 20.dp, end = 20.dp)
                                .fillMaxWidth()
                        ) {
                            // Each results list gets the current query, its own part of
                            // searchState, its SearchType and a lower-cased label. Any index
                            // outside 0 to 3 shows nothing.
                            when (selectedTab.intValue) {
                                0 -> BestMatches(navController)
                                1 -> SearchResultList(
                                    query.value,
                                    searchState().sessions,
                                    SearchType.SESSIONS,
                                    stringResource(R.string.sessions).lowercase(Locale.ROOT),
                                    itemContent = { item -> SessionSearchItem(item, navController) }
                                )
                                2 -> SearchResultList(
                                    query.value,
                                    searchState().participants,
                                    SearchType.PARTICIPANTS,
                                    stringResource(R.string.participants).lowercase(Locale.ROOT),
                                    itemContent = { item -> ParticipantSearchItem(item, navController) }
                                )
                                3 -> SearchResultList(
                                    query.value,
                                    searchState().organizations,
                                    SearchType.ORGANIZATIONS,
                                    stringResource(R.string.organizations).lowercase(Locale.ROOT),
                                    itemContent = { item -> OrganizationSearchItem(item, navController) }
                                )
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks sheet content by a string tag. The tag is first written into the tag state held in a
     * slot, so the owner of that state can read which sheet is open, and the branch then switches
     * on it.
     */
    @Composable
    fun renderSheet(tag: String, sheetActions: SheetActions) {
        // Render the appropriate sheet content
        when (kind) {
            // For event sheets, an unknown tag renders a 1dp box, so the sheet still has some
            // content.
            2 -> {
                val tagState = secondary as MutableState<String>
                tagState.value = tag
                when (tagState.value) {
                    "ABOUT_SHEET" -> EventAboutSheet(tertiary as Event, sheetActions)
                    "PARTICIPANTS_SHEET" -> {
                        val navController = primary as NavHostController
                        EventParticipantsSheet(sheetActions, { openParticipantProfile(navController, it) })
                    }
                    else -> Box(Modifier.size(1.dp))
                }
            }
            else -> {
                // Kind 11, reached through invoke, lands here. Tertiary is the tag state, primary
                // the participant and secondary the NavController.
                val tagState = tertiary as MutableState<String?>
                tagState.value = tag
                val participant = primary as Participant?
                if (participant != null) {
                    val navController = secondary as NavController
                    when (tagState.value) {
                        "P_ABOUT_SHEET" -> ParticipantAboutSheet(participant, sheetActions)
                        "SPEAKER_AT_SHEET" -> SpeakerAtSheet(sheetActions)
                        "INTERESTS_SHEET" -> InterestsSheet(sheetActions)
                        "IN_COMMON_FOLLOWS_SHEET" -> InCommonFollowsSheet(navController, sheetActions)
                        "IN_COMMON_TOPICS_SHEET" -> InCommonTopicsSheet(sheetActions)
                        "FORUM_ENGAGEMENT_SHEET" -> ForumEngagementSheet(sheetActions)
                        "MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET" -> MeetingRequestSheet(participant, sheetActions)
                        else -> Box(Modifier.size(1.dp))
                    }
                }
            }
        }
    }

    /**
     * Draws the list element at index for the item kinds. No branch uses itemScope, and index must
     * be within the list that the branch reads from its slot.
     */
    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        // Render the appropriate item content
        when (kind) {
            // The divider is drawn under every row except the last, judged by the list in
            // secondary. The dividers only line up with the rows when that list has the same size
            // as the primary list.
            1 -> {
                val member = (primary as List<Member>)[index]
                val onMemberClick = tertiary as (Member) -> Unit
                PersonRow(
                    member.photoUrl,
                    member.name,
                    member.positionTitle,
                    member.organization?.name,
                    null,
                    false,
                    emptyArray(),
                    { onMemberClick(member) }
                )
                if (index < (secondary as List<*>).lastIndex) {
                    Divider(
                        modifier = Modifier
                            .padding(start = 44.dp, top = 12.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        color = AppColors.LightDivider,
                        thickness = 1.dp
                    )
                }
            }
            // Secondary is the Context used to open the article, and the tertiary list's last
            // index hides the final divider. Missing attributes pass null fields to ArticleRow.
            3 -> {
                val article = (primary as List<Article>)[index]
                val context = secondary as Context
                ArticleRow(
                    article.attributes?.title,
                    article.attributes?.images?.rowImgUrl,
                    null,
                    article.attributes?.topic?.name,
                    Modifier.clickable { openArticle(article, context) }
                )
                if (index != (tertiary as List<*>).lastIndex) {
                    Divider(
                        modifier = Modifier.padding(top = 16.dp),
                        color = appColors().divider,
                        thickness = 1.dp
                    )
                }
            }
            4 -> {
                val filterObject = (tertiary as List<PossibleValueFilterObject>)[index]
                val value = filterObject.value
                // docCount arrives as a string, and a missing or non-numeric value counts as zero.
                // So "12" gives 12 and "abc" gives 0, and the plural text below is picked for that
                // count.
                val sessionCount = filterObject.docCount?.toIntOrNull() ?: 0
                parseHexColor(filterObject.color ?: "#8295B0")
                val sessionsText = pluralStringResource(R.plurals.session, sessionCount, sessionCount)
                // The modifier order matters. The outer 4dp padding leaves room for the shadow,
                // the shadow clips the following background to the 20dp rounded shape, and the
                // 12dp inner padding and the click area sit inside that shape.
                FilterValueCard(
                    value,
                    sessionsText,
                    filterObject.photoUrl,
                    Modifier
                        .width(300.dp)
                        .padding(4.dp)
                        .shadow(4.dp, RoundedCornerShape(20.dp), spotColor = Color.Black.copy(alpha = 0.15f))
                        .background(extendedColors().cardBackground)
                        .padding(12.dp)
                        .clickable {
                            // Tapping a card passes its value to selectFilterValue together with
                            // the navigation controller and the filter model.
                            selectFilterValue(value, primary as NavHostController, secondary as FilterModel)
                        }
                )
            }
            5 -> {
                // Secondary is the DateTimeFormatter for the start date, and tertiary is the click
                // callback.
                val session = (primary as List<Session>)[index]
                val date = session.getStartZonedDateTime()?.format(secondary as DateTimeFormatter)
                val time = session.getDurationText("HH:mm") ?: ""
                // The subtitle joins date and time with a comma: "Mon" and "10:00" give "Mon,
                // 10:00". Without a start date it is the time text alone, and a null time becomes
                // an empty string.
                val subtitle = if (date != null) "$date, $time" else time
                val onSessionClick = tertiary as (Session) -> Unit
                SessionRow(
                    Modifier.clickable { onSessionClick(session) },
                    session.name ?: "",
                    subtitle,
                    session.getLocationText() ?: "",
                    2,
                    null,
                    false,
                    session.cancelled,
                    false,
                    null,
                    null,
                    null
                )
                // Unlike the member and article kinds, this divider follows every row, including
                // the last.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    color = Color(0xFFE9E9EA),
                    thickness = 1.dp
                )
            }
            6 -> {
                // These member rows show a connection badge as their only action. Tapping opens
                // the member using the NetworkingViewModel in tertiary and the NavController in
                // secondary.
                val member = (primary as List<Member>)[index]
                PersonRow(
                    member.photoUrl,
                    member.fullName,
                    member.positionTitle,
                    member.organizationName,
                    null,
                    false,
                    arrayOf({ MemberConnectionBadge(member) }),
                    { openMember(tertiary as NetworkingViewModel, secondary as NavController, member) }
                )
            }
            8 -> {
                // Secondary is the NavController whose back action each card receives, and
                // tertiary is the card click callback. Participant and organization fields are
                // read with safe calls, so a card without a participant still renders with empty
                // values.
                val card = (primary as List<BusinessCard>)[index]
                val participant = card.participant
                val organization = participant?.primaryPosition?.organization
                val navController = secondary as NavController
                val onCardClick = tertiary as (BusinessCard) -> Unit
                BusinessCardView(
                    participant?.businessCardBackgroundUrl,
                    participant?.thumbnailUrl,
                    organization?.thumbnailUrl,
                    participant?.fullName,
                    participant?.primaryPosition?.title,
                    organization?.name,
                    card.socialMedia(),
                    card.participant?.email,
                    card.participant?.email,
                    false,
                    card.artist(),
                    { navController.popBackStack() },
                    Modifier.clickable { onCardClick(card) }
                )
                // Spaces consecutive cards 16dp apart.
                Spacer(Modifier.height(16.dp))
            }
            10 -> {
                // These participant rows have no actions. Tapping calls openParticipant with the
                // NavController in tertiary and the SheetActions in secondary.
                val participant = (primary as List<Participant>)[index]
                ParticipantRow(
                    imageUrl = participant.thumbnailUrl,
                    title = participant.fullName,
                    actions = emptyArray(),
                    onClick = { openParticipant(tertiary as NavController, participant, secondary as SheetActions) }
                )
            }
            13 -> {
                // The image prefers photoUrl and falls back to thumbnailUrl. The last argument
                // says whether this session matches the Session in secondary, as decided by
                // isSameSession.
                val session = (primary as List<Session>)[index]
                val onSessionClick = tertiary as (Session) -> Unit
                SessionCard(
                    Modifier
                        .width(300.dp)
                        .height(300.dp)
                        .clickable { onSessionClick(session) },
                    session.photoUrl ?: session.thumbnailUrl,
                    R.drawable.event_placeholder,
                    session.name,
                    session.getDurationText("d MMMM, HH:mm"),
                    isSameSession(secondary as Session, session)
                )
            }
            else -> {
                // Day chips: primary is the list of dates, tertiary the currently selected date or
                // null, and secondary the state that a tap updates.
                val date = (primary as List<LocalDate>)[index]
                val selected = remember { mutableStateOf(false) }
                // selected is remembered per item but overwritten on every composition, so it
                // always reflects whether this date equals tertiary. A null tertiary selects no
                // chip.
                selected.value = (tertiary as LocalDate?) == date
                // The narrow style gives a very short day label in the device locale, such as "M"
                // for Monday in English. dayNumber has no padding, so the fifth gives "5".
                val dayName = date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault())
                val dayNumber = date.dayOfMonth.toString()
                // enabled starts as true and nothing in this branch changes it.
                val enabled = remember { mutableStateOf(true) }
                val selectedDate = secondary as MutableState<LocalDate>
                DayChip(
                    Modifier,
                    dayName,
                    dayNumber,
                    true,
                    selected,
                    enabled,
                    false,
                    { selectedDate.value = date }
                )
            }
        }
    }
}
