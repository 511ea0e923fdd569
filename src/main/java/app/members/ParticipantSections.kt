package app.members

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.ComposeBridge
import app.compose.screens.MemberDetailRoute
import app.contact.launchContactLink
import app.participants.EditAction
import app.theme.AppTheme
import app.ui.components.SquareStackItemData
import coil.compose.AsyncImage
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import com.galnotro.models_library.Session
import com.galnotro.models_library.SocialMedia
import com.galnotro.models_library.Topic
import kotlinx.coroutines.flow.FlowCollector

/*
 * The participant profile's section bodies (app/members/ParticipantScreenKt), written from its calls. The
 * bodies of other parts' merged lambdas that the profile builds are written here for the kinds it uses:
 * SectionRenderer 6 (ContactRows), 7 (InCommonFollowsList) and 8 (SpeakerAtList), ForumSectionLambda 3
 * (EngagementsContent), ForumContentLambda 3 (InCommonContent), ContentSlotLambda 1 (SpeakerAtSheetBody).
 * Each class hands a composable lambda to the composer the profile's Java code passes in.
 */

/** A round icon over its label; a tap runs [onClick]. */
@Composable
fun ActionButton(icon: Int, text: String, enabled: Boolean, modifier: Modifier? = null, onClick: () -> Unit) {
    Column(
        (modifier ?: Modifier).clickable(enabled = enabled, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Surface(Modifier.size(48.dp), CircleShape, color = AppTheme.colors.iconBackground) {
            Box(contentAlignment = Alignment.Center) {
                Icon(painterResource(icon), contentDescription = null, tint = AppTheme.colors.iconTint)
            }
        }
        Text(text, color = AppTheme.colors.textPrimary, style = AppTheme.typography.caption)
    }
}

/** A row of [image] beside [title] and [subtitle] (the summaries of topics and people in common). */
@Composable
fun SummaryRow(modifier: Modifier, title: String, label: String? = null, subtitle: String, image: @Composable () -> Unit) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        image()
        Column(Modifier.weight(1f)) {
            Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.titleFont)
            if (label != null) Text(label, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
            Text(subtitle, color = AppTheme.colors.textSecondary, style = AppTheme.typography.bodySmall, maxLines = 2)
        }
    }
}

/** A tappable row of [icon] and [text]. */
@Composable
private fun IconRow(icon: Int, text: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Icon(painterResource(icon), contentDescription = null, tint = AppTheme.colors.iconTint)
        Text(text, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
    }
}

/** A participant row: name and position; a tap opens their profile. */
@Composable
private fun PersonRow(navController: NavController, participant: Participant, onOpen: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable {
        onOpen()
        navController.navigate(MemberDetailRoute(participant.id).path)
    }) {
        Text(participant.fullName.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.titleFont)
        participant.positionTitle?.let { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.bodySmall) }
    }
}

@Composable
private fun SessionRow(session: Session) {
    Column(Modifier.fillMaxWidth()) {
        Text(session.name.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.titleFont)
        session.startDatetime?.let { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.bodySmall) }
    }
}

@Composable
private fun TopicRow(topic: Topic) {
    Text(topic.name.orEmpty(), Modifier.fillMaxWidth(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
}

/** Runs [body] as a composable slot of arity 2 on the caller's composer. */
private fun run2(body: @Composable () -> Unit, composer: Composer, changed: Int) =
    ComposeBridge.sheetSlot<(Composer, Int) -> Unit>(body).invoke(composer, changed)

/** Runs [body] as a sheet slot (a ColumnScope receiver) on the caller's composer. */
private fun run3(body: @Composable ColumnScope.() -> Unit, scope: ColumnScope, composer: Composer, changed: Int) =
    ComposeBridge.sheetSlot<(ColumnScope, Composer, Int) -> Unit>(body).invoke(scope, composer, changed)

/** The contact section's rows (SectionRenderer kind 6): the e-mail, then one row per social account. */
class ContactRows(private val email: String?, private val socials: List<SocialMedia>?, private val context: Context?) :
    (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        val ctx = context ?: LocalContext.current
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            if (email != null) IconRow(R.drawable.icon_24_mail, email) { launchContactLink(ctx, email) }
            socials?.forEach { social ->
                // Matching ignores case; an unlisted network shows the message icon.
                val icon = when (social.socialMedia?.lowercase()) {
                    "facebook" -> R.drawable.icon_24_social_facebook
                    "instagram" -> R.drawable.icon_24_social_instagram
                    "youtube" -> R.drawable.icon_24_social_youtube
                    "tiktok" -> R.drawable.icon_24_social_tiktok
                    "linkedin" -> R.drawable.icon_24_social_linkedin
                    "twitter" -> R.drawable.icon_24_social_twitter
                    else -> R.drawable.icon_24_message
                }
                IconRow(icon, social.socialMedia.orEmpty()) { social.socialAccount?.let { launchContactLink(ctx, it) } }
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) = run2(body, composer, changed)
}

/** The forum engagements section's body (ForumSectionLambda kind 3): a summary that opens the engagements sheet. */
class EngagementsContent(private val topics: List<*>, private val editAction: EditAction) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        ParticipantScreenKt.TopicsSummary(R.string.engaged_id, 0x40, currentComposer, editAction, "FORUM_ENGAGEMENT_SHEET", topics)
    }

    override fun invoke(composer: Composer, changed: Int) = run2(body, composer, changed)
}

/**
 * The in-common section's body (ForumContentLambda kind 3): the followed profiles both follow (opening
 * their sheet), then the topics both are interested in.
 */
class InCommonContent(private val follows: List<*>?, private val topics: List<*>?, private val editAction: EditAction) :
    (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            val people = follows?.filterIsInstance<Participant>()?.ifEmpty { null }
            if (people != null) {
                // The count uses every profile; those without a photo or name are left out of the stack or names.
                SummaryRow(
                    Modifier.clickable { editAction.show("IN_COMMON_FOLLOWS_SHEET") },
                    stringResource(R.string.mutual_followed_profiles, people.size),
                    null,
                    people.mapNotNull { it.fullName }.joinToString(),
                ) { ImageStack(people.mapNotNull { it.thumbnailUrl }) }
            }
            ParticipantScreenKt.TopicsSummary(R.string.mutual_topic_interests, 0x40, currentComposer, editAction, "IN_COMMON_TOPICS_SHEET", topics)
        }
    }

    override fun invoke(composer: Composer, changed: Int) = run2(body, composer, changed)
}

/** The in-common follows sheet (SectionRenderer kind 7): every profile both follow; a tap opens it. */
class InCommonFollowsList(private val followsState: State<*>, private val navController: NavController, private val editAction: EditAction) :
    (ColumnScope, Composer, Int) -> Unit {
    private val body: @Composable ColumnScope.() -> Unit = {
        val follows = ((followsState.value as RepositoryDataState<*>?)?.data as List<*>?).orEmpty().filterIsInstance<Participant>()
        Text(stringResource(R.string.in_common), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        follows.forEach { PersonRow(navController, it) { editAction.dismiss() } }
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = run3(body, scope, composer, changed)
}

/** The speaker-at section's rows (SectionRenderer kind 8): the first sessions the participant speaks at. */
class SpeakerAtList(private val listState: LazyListState, private val sessions: List<*>?, private val navController: NavController?) :
    (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            sessions.orEmpty().filterIsInstance<Session>().forEach { SessionRow(it) }
        }
    }

    override fun invoke(composer: Composer, changed: Int) = run2(body, composer, changed)
}

/** The speaker-at sheet (ContentSlotLambda kind 1): every session the participant speaks at. */
class SpeakerAtSheetBody(private val sessionsState: State<*>) : (ColumnScope, Composer, Int) -> Unit {
    private val body: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.speaker_at), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        ((sessionsState.value as RepositoryDataState<*>?)?.data as List<*>?).orEmpty().filterIsInstance<Session>().forEach { SessionRow(it) }
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = run3(body, scope, composer, changed)
}

/** The interests section's body: the first topics in a row. */
class DetailSectionContent(private val listState: LazyListState, private val topics: List<*>, private val kind: Int) :
    (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(topics.filterIsInstance<Topic>()) { topic ->
                Surface(shape = CircleShape, color = AppTheme.colors.mist) {
                    Text(topic.name.orEmpty(), Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = AppTheme.colors.textPrimary, style = AppTheme.typography.bodySmall)
                }
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) = run2(body, composer, changed)
}

/** The stacked pictures of a topics summary. */
class TopicTileImage(private val images: List<SquareStackItemData>, private val kind: Int) : (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = { ImageStack(images.map { it.url }) }

    override fun invoke(composer: Composer, changed: Int) = run2(body, composer, changed)
}

/** The interests sheet: a filter field over the participant's topics that match it. */
class SheetLambda(private val filterState: MutableState<String>, private val topicsState: State<*>) :
    (ColumnScope, Composer, Int) -> Unit {
    private val body: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.interests), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        OutlinedTextField(filterState.value, { filterState.value = it }, Modifier.fillMaxWidth(), singleLine = true)
        (topicsState.value as List<*>?).orEmpty().filterIsInstance<Topic>().forEach { TopicRow(it) }
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = run3(body, scope, composer, changed)
}

/** The interests sheet's list: the participant's topics whose name contains [filter], ignoring case. */
class TopicsFilterBlock(private val model: ParticipantViewModel, private val filter: String, unused: Any?) :
    suspend (FlowCollector<List<Topic>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Topic>>) {
        val participant = (model.membersFlow.liveData.value as RepositoryDataState<*>?)?.data as Participant?
        collector.emit(participant?.insights.orEmpty().filter { it.name.orEmpty().contains(filter, ignoreCase = true) })
    }
}

/** The message button: a conversation with the participant (the chat part's chat_loading route). */
class SearchQueryAction(private val kind: Int, private val navController: NavController, private val participantId: String) : () -> Unit {
    override fun invoke() {
        navController.navigate("chat_loading/$participantId")
    }
}

/** The profile's composable singletons: the follow dialog's button row, empty (the dialog's body holds its actions). */
object ParticipantScreenSingletons {
    @JvmField
    val dialogButton: @Composable () -> Unit = {}
}

/** The meeting request sheet's answer to its created request: the profile ignores it. */
object MemberListTransform {
    @JvmField
    val ignoreString: (String) -> Unit = {}
}

@Composable
private fun ImageStack(urls: List<String>) {
    Box {
        urls.take(3).forEachIndexed { i, url ->
            AsyncImage(url, contentDescription = null, modifier = Modifier.padding(start = (i * 16).dp).size(32.dp).clip(CircleShape))
        }
    }
}


/** The profile's message dialog: [title] while it is set; dismissing clears it. */
@Composable
fun TitleDialog(navController: NavController, title: String?, onDismiss: () -> Unit) {
    if (title != null) {
        AlertDialog(
            onDismissRequest = onDismiss,
            text = { Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body) },
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}
