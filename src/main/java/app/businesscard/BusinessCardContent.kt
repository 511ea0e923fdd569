/*
 * Renders a single business card screen in Compose: a fixed save-contact icon above a scrolling
 * column with the card header, connection date, social accounts, contact actions and an editable
 * note. Participant fields come from the `card` passed in, while category, fallback date, event
 * city and saved notes come from the repository state in `cardState`. The note editor reads
 * unsaved drafts from the shared `BusinessCardNotes.noteDrafts` flow, keyed by `cardId`, and hands
 * focus changes to a `ValueChangeHandler`. Composition must happen inside the app theme, because
 * every colour and text style is read from `AppTheme`.
 */
package app.businesscard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.BusinessCard
import androidx.navigation.NavController
import app.navigation.NavigationAction

/**
 * Holds everything one screen needs, so the screen can be called like a composable function with
 * the scaffold's padding.
 */
class BusinessCardContent(
    private val card: BusinessCard,
    private val context: Context,
    private val cardState: State<RepositoryDataState<BusinessCard>?>,
    private val navController: NavController,
    private val cardId: String
) {
    /**
     * Draws the screen. It reads `cardState.value` during composition, so a new repository state
     * recomposes the date, category and notes sections.
     */
    @Composable
    operator fun invoke(pv: PaddingValues) {
        // Applies the scaffold's inner padding once, outside the background, so the themed
        // background stays inside the content area.
        Box(modifier = Modifier.fillMaxSize().padding(pv)) {
            // The outer column holds only the spacer, the icon and the scrolling column, so the
            // save icon does not scroll away.
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background, shape = RectangleShape)
                    .padding(20.dp)
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // Sits at the end edge, and tapping it runs `SaveContactAction` on the card
                // currently shown.
                Icon(
                    painterResource(id = R.drawable.icon_24_box),
                    contentDescription = null,
                    tint = AppTheme.colors.onBackground,
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable(onClick = SaveContactAction(card, context))
                )
                // Only this inner column scrolls, and its bottom padding of 30dp keeps the last
                // action row clear of the screen edge.
                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 30.dp)
                ) {
                    // Every value below is read through a null-safe chain, so with no participant
                    // each of them is null and the header is drawn with empty fields.
                    val participant = card.getParticipant()
                    val cardBackground = participant?.getBusinessCardBackgroundUrl()
                    val profile = participant?.getThumbnailUrl()
                    val currentPosition = participant?.getPrimaryPosition()
                    val organization = currentPosition?.getOrganization()
                    val orgImage = organization?.getThumbnailUrl()
                    val name = participant?.getFullName()
                    val title = currentPosition?.getTitle()
                    val orgName = organization?.getName()
                    val socialMedia = card.socialMedia()
                    val email = participant?.getEmail()
                    val phone = participant?.getPhone()
                    // Category comes from the loaded repository state rather than from `card`, so
                    // it stays null until that state has data.
                    val category = cardState.value?.data?.artist()
                    ParticipantBusinessCard(
                        cardBackgroundUrl = cardBackground,
                        profilePicture = profile,
                        orgPicture = orgImage,
                        name = name,
                        title = title,
                        organization = orgName,
                        socialMedia = socialMedia,
                        email = email,
                        phoneNumber = phone,
                        businessCard = false,
                        category = category,
                        onAddConnectionToParticipantProfileClick = NavigationAction(navController, 3),
                    )

                    // Connected at Davos
                    val lastModified = BusinessCardScreens2.formatDate(card.getLastModifiedDate())
                    // This is the fallback when the card itself has no last-modified date.
                    val savedLastModified =
                        BusinessCardScreens2.formatDate(cardState.value?.data?.lastModifiedDate)
                    // The card's own date wins, and the saved one is used only when it is null.
                    // When both are null, the whole "connected at" line is left out.
                    val date = lastModified ?: savedLastModified
                    if (date != null) {
                        // The default city is used when the state, its data, its event or the
                        // event's city is null.
                        val event =
                            cardState.value?.data?.event?.run {
                                city
                            } ?: "Davos"
                        Text(
                            text = stringResource(id = R.string.connected_at_davos_on, event, date),
                            color = AppTheme.colors.onBackground,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = AppTheme.typography.caption
                        )
                    }

                    // Social accounts
                    BusinessCardScreens2.showSocialAccounts(
                        participant?.getSocialAccounts(),
                        Modifier.align(Alignment.CenterHorizontally),
                        currentComposer, 0, 0
                    )
                    // Decides whether to show the "contact details not visible" notice. The social
                    // icons above get the unfiltered list, but this check ignores the excluded
                    // platforms.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        val excludedSocialAccounts = arrayListOf("klout", "wechat", "weibo")
                        // For example, a participant whose only account is "wechat" ends up with
                        // an empty list here, so this counts as having no visible social accounts.
                        val socialAccounts = participant?.getSocialAccounts()
                            ?.map { account -> account.getSocialMedia() }
                            ?.filter { socialAccount ->
                                // filter excluded social accounts
                                !excludedSocialAccounts.contains(socialAccount)
                            }
                        // The notice appears only when there is no phone and nothing is left after
                        // filtering. A null participant also meets this, because its phone and its
                        // list are both null.
                        if (participant?.getPhone() == null && (socialAccounts == null || socialAccounts.isEmpty())) {
                            // Gives the notice a rounded outline-coloured background, with 12dp of
                            // space above it.
                            Box(
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .background(AppTheme.colors.outline, RoundedCornerShape(12.dp))
                            ) {
                                Row(
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    BusinessCardNotice(
                                        text = stringResource(R.string.contact_details_not_visible),
                                        icon = R.drawable.icon_16_conflict,
                                        modifier = Modifier
                                    )
                                }
                            }
                        }
                    }
                    // Profile and message rows need a participant, while the email and phone rows
                    // below depend only on their own values.
                    if (participant != null) {
                        BusinessCardActionRow(
                            icon = R.drawable.icon_24_user,
                            text = stringResource(id = R.string.view_full_profile),
                            action = ViewParticipantAction(navController, participant)
                        )
                        BusinessCardActionRow(
                            icon = R.drawable.icon_24_message,
                            text = stringResource(id = R.string.send_message),
                            action = PlaceholderAction.emptyAction
                        )
                    }
                    // Each contact row is shown only when its value exists. The email launcher is
                    // given an extra argument of 0 that the phone launcher is not given.
                    if (email != null) {
                        BusinessCardActionRow(
                            icon = R.drawable.icon_24_mail,
                            text = email,
                            action = ContactActionLauncher(context, email, 0)
                        )
                    }
                    if (phone != null) {
                        BusinessCardActionRow(
                            icon = R.drawable.icon_24_phone,
                            text = phone,
                            action = ContactActionLauncher(context, phone)
                        )
                    }

                    // notes
                    val draftNotes = BusinessCardNotes.noteDrafts.collectAsState()
                    // Picks this card's draft out of the collected draft map. It is recomputed
                    // only when the map changes, and is null when no draft exists for `cardId`.
                    val selectedState = remember { derivedStateOf { draftNotes.value[cardId] } }
                    // Holds the note heading and editor, 12dp apart.
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // null while the card state is not loaded yet
                        val notes = cardState.value?.let { it.data?.getNotes() ?: "" }
                        // `notes` is null only when `cardState` has no value yet. A loaded state
                        // with no data or no notes gives an empty string, so the editor still
                        // appears.
                        if (notes != null) {
                            Text(
                                text = stringResource(id = R.string.add_a_note_to_self),
                                color = AppTheme.colors.onBackground,
                                style = AppTheme.typography.subtitle
                            )
                            // The text is seeded once per composition slot, with an unsaved draft
                            // taking priority over the saved notes. For example, a draft "call
                            // back" and saved notes "met" start the field with "call back". Later
                            // changes to notes or drafts do not replace what is being typed.
                            val textState = remember {
                                mutableStateOf(selectedState.value ?: notes)
                            }
                            // The handler is rebuilt whenever the saved notes, the card id or
                            // either state object changes, so it always holds the current values
                            // when focus changes.
                            val focusHandler = remember(textState, notes, selectedState, cardId) {
                                ValueChangeHandler(notes, cardId, textState, selectedState)
                            }
                            // Typing only updates the local `textState`. Any save or draft update
                            // is left to `focusHandler`, which the field calls when its focus
                            // changes.
                            TextField(
                                value = textState.value,
                                onValueChange = {
                                    textState.value = it
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(12.dp))
                                    .onFocusChanged(focusHandler),
                                textStyle = AppTheme.typography.body,
                                placeholder = CardLambdas.cardLambda as @Composable () -> Unit,
                                minLines = 4,
                                shape = MaterialTheme.shapes.large.copy(
                                    bottomEnd = ZeroCornerSize,
                                    bottomStart = ZeroCornerSize
                                ),
                                colors = TextFieldDefaults.textFieldColors(
                                    textColor = AppTheme.colors.text,
                                    backgroundColor = AppTheme.colors.background,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
