/*
 * Renders one chat message as a row with either an avatar or a blank gap, a bubble whose content
 * depends on the WEFMessageWrapper subtype, and an optional timestamp underneath. For user
 * messages, a LaunchedEffect keyed on the message finds the first URL in the text, fetches its
 * link metadata on the IO dispatcher and writes it into remembered state, which recomposes the
 * bubble to add a tappable image preview. Other subtypes either hand off to ViewSession,
 * MeetingRequests, ViewEvent or ViewContact, or draw text or a file thumbnail themselves. Taps
 * open an external app through ACTION_VIEW, navigate through ChatProvider's nav controller, or
 * call onAction. isCurrentUser decides whether content is pushed to the end or the start of each
 * row.
 */
package com.galnotro.chat_library.ui.elements

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.chat3.ChatViewModel
import app.chat3.ViewModelHelper
import app.chat3.fetchLinkMetadata
import com.galnotro.chat_library.ui.WEFMessageWrapper
import com.galnotro.chat_library.ui.screens.getMessageDate
import com.galnotro.forumevents.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.regex.Pattern
import links.LinkMetadata
import timber.log.Timber
import app.chat2.ChatProvider
import com.galnotro.chat_library.ui.theme.WEFTheme

@Composable
fun MessageRow(
    message: WEFMessageWrapper,
    isCurrentUser: Boolean,
    timestamp: Long,
    backgroundColor: Color,
    showUserName: Boolean,
    avatarView: (@Composable () -> Unit)? = null,
    onAction: ((String) -> Unit)? = null
) {
    // Obtained through ViewModelHelper on every recomposition and cast to ChatViewModel, so the
    // cast throws if a different type comes back.
    val groupChannelViewModel = ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel
    val context = LocalContext.current
    // Keying remember on the message resets the preview to null when the row is reused for another
    // message, so an old preview is never shown against new text.
    var metadata by remember(message) {
        mutableStateOf<LinkMetadata?>(null)
    }
    // Fetch the preview metadata of the first link in a user message
    LaunchedEffect(key1 = message, block = {
        var text = (message as? WEFMessageWrapper.User)?.userMessage?.message
         if (text != null) {
            val pattern = Pattern.compile(
                "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
                Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
            )
            val urlLinks = pattern.toRegex().findAll(text).map { it.value }.toList().firstOrNull()
            // With no link in the text, metadata stays null and the bubble shows text only.
            if (urlLinks != null) {
                // Logs the matched link before the fetch starts.
                Timber.d("fetchLinkMetadata for $urlLinks")
                // The fetch runs on the IO dispatcher, off the main thread. The assignment back to
                // state triggers recomposition, and if the message key changes first, the effect
                // is cancelled and this result is dropped.
                metadata =  withContext(Dispatchers.IO) {
                    urlLinks.fetchLinkMetadata()
                }
            }
        }
    })

    // Horizontal padding here insets the bubble, avatar and timestamp rows alike.
    Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp) ) {

        // Message row with avatar and message content
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isCurrentUser) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The avatar slot is used only for other users when names are shown. In every other
            // case a fixed 32dp plus 8dp gap keeps bubbles lined up with rows that do have an
            // avatar.
            if (!isCurrentUser && showUserName) {
                // Avatar for other users
                avatarView?.invoke()

                // This gap is added even when avatarView is null.
                Spacer(modifier = Modifier.width(8.dp))
            } else {
                // Spacers for alignment
                Spacer(modifier = Modifier.size(32.dp))
                Spacer(modifier = Modifier.width(8.dp))
            }

            // Message bubble
            Surface(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .widthIn(min = 48.dp),
                shape = MessageBubbleShape(isCurrentUser),
                color = backgroundColor
            ) {
                // Padding inside the bubble keeps content off the shaped edges.
                Column(
                    modifier = Modifier.padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each wrapper subtype chooses its own content. Subtypes not listed fall
                    // through to the empty else branch.
                    when (message) {
                        is WEFMessageWrapper.User -> {
                            // The non-null assertion throws if a User wrapper carries no
                            // userMessage.
                            Text(
                                text = message.userMessage!!.message,
                                style = WEFTheme.typography.messageBody,
                                color = WEFTheme.colors.messageText
                            )
                            // The preview appears only once metadata holds an image URL, and the
                            // link title serves as its content description.
                            metadata?.imageUrl?.let { imageUrl ->
                                AsyncImage(
                                    model = imageUrl,
                                    contentDescription = metadata?.title,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(150.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .clickable {
                                            // startActivity throws when no installed app can
                                            // handle the URI. Catching here keeps a tap on the
                                            // preview from crashing the screen.
                                            try {
                                                context.startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(
                                                            metadata?.url ?: ""
                                                        )
                                                    )
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        },
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }

                        is WEFMessageWrapper.Base -> {
                            // The localized label is prepended to the text, and alignment follows
                            // the sender side.
                            val baseMsg = message.baseMessage
                            Text(
                                text = stringResource(R.string.base_message) + ": " + baseMsg.message,
                                modifier = Modifier.align(if (isCurrentUser) Alignment.End else Alignment.Start),
                                color = Color.LightGray,
                                style = WEFTheme.typography.notice
                            )
                        }

                        is WEFMessageWrapper.BusinessCard -> {
                            // The card's nested user message is asserted non-null, so a card
                            // without one throws.
                            val userMsgForCard = message.businessCardMessage.userMessage
                            Text(
                                text = "" + userMsgForCard!!.message,
                                modifier = Modifier.align(if (isCurrentUser) Alignment.End else Alignment.Start),
                                color = WEFTheme.colors.messageText,
                                style = WEFTheme.typography.messageBody
                            )
                        }

                        is WEFMessageWrapper.Session -> {
                            val sessionMessage = message.sessionMessage
                            // Null photo URL, name or display time become empty strings. A tap
                            // navigates to the "session/{id}" route using the session message's
                            // id.
                            ViewSession(photoUrl = sessionMessage!!.photoUrl?:"",title = sessionMessage!!.name?:"" ,date = sessionMessage.displayTime?:"", onAction =  {
                                val id = message.sessionMessage!!.id
                                ChatProvider.getNavController().navigate("session/$id")
                            })
                        }

                        is WEFMessageWrapper.Meeting -> {
                            // A missing agenda item yields empty strings and an empty constituent
                            // list instead of failing. Null constituent names become empty
                            // strings.
                            val agendaItem = message.customMessage.agendaItem
                            val status = agendaItem?.status ?: ""
                            val startDatetime = agendaItem?.startDatetime ?: ""
                            val endDatetime = agendaItem?.endDatetime ?: ""
                            val listOfConstituents = agendaItem?.roles?.map { it.constituentName.orEmpty() } ?: listOf()
                            // The tap forwards the meeting id to onAction, and nothing happens
                            // when onAction is null.
                            MeetingRequests(status, startDatetime, endDatetime, listOfConstituents) {
                                    onAction?.invoke(message.customMessage.meetingId)
                            }
                        }

                        is WEFMessageWrapper.Event -> {
                            // The event message is passed with null as the second argument.
                            ViewEvent(message.eventMessage,null)

                        }

                        is WEFMessageWrapper.File -> {
                            // The file message behind the wrapper
                            val fileMessage = message.fileMessage

                            // Prefer a 200x200 thumbnail, else take the first one
                            var thumbnails = fileMessage.thumbnails
                             // For thumbnails [100x100, 200x200] the 200x200 one is chosen. For
                             // [100x100, 400x400] the first, 100x100, is chosen. For an empty list
                             // the result is null.
                             val thumbnailSize = thumbnails.firstOrNull { it.width == 200 && it.height == 200 }
                                    ?: thumbnails.firstOrNull()

                            // With no thumbnail the image model is null.
                            val thumbnailUrl = thumbnailSize?.url

                            // The placeholder drawable shows while loading, and the same drawable
                            // stands in on a load error.
                            AsyncImage(
                                model = thumbnailUrl,
                                placeholder = painterResource(com.galnotro.forumevents.R.drawable.default_channel_bg2),
                                error = painterResource(com.galnotro.forumevents.R.drawable.default_channel_bg2),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(200.dp)
                                    .clip(RoundedCornerShape(20.dp))
                                    .clickable {
                                        // Handle click to open file URL
                                        val url =
                                            Uri.parse(
                                                fileMessage.url
                                            )
                                        // The intent carries both the file URL and its MIME type,
                                        // so apps are matched by type as well as by URI.
                                        val intent =
                                            Intent(Intent.ACTION_VIEW).apply {
                                                // setDataAndType sets both values in one call,
                                                // because setData and setType each clear the other
                                                // on Android.
                                                setDataAndType(
                                                    url,
                                                    fileMessage.type
                                                )
                                            }
                                        // This flag grants the receiving app read access when the
                                        // URL is a content URI.
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        // As with the link preview, a missing handler is caught
                                        // and logged rather than crashing.
                                        try {
                                            context.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    },
                                contentScale = ContentScale.Crop
                            )
                        }

                        is WEFMessageWrapper.ForumProject -> {
                           // Forum projects show only a fixed localized label, aligned by sender
                           // side.
                           Text(
                                text = stringResource(R.string.forum_project),
                                modifier = Modifier.align(if (isCurrentUser) Alignment.End else Alignment.Start),
                                color =  Color.LightGray,
                                style = WEFTheme.typography.notice
                            )
                        }

                        is WEFMessageWrapper.Person -> {
                            // All contact fields come straight from the person message, and a tap
                            // navigates to the "member/{id}" route.
                            ViewContact(id = message.personMessage.id, photoUrl = message.personMessage.photoUrl, thumbnailUrl = message.personMessage.thumbnailUrl, organizationName = message.personMessage.organizationName,
                                positionTitle = message.personMessage.positionTitle, fullName = message.personMessage.fullName, onAction = { ChatProvider.getNavController().navigate("member/${message.personMessage.id}") })
                        }

                        // Other message types show nothing
                         else -> {
                         }
                    }
                }
            }
        }

        // Time text below the bubble
        if (showUserName) {
            // The timestamp row shares the showUserName flag with the avatar, so a row without an
            // avatar has no time either.
            Spacer(modifier = Modifier.height(4.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (isCurrentUser) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Spacers for alignment
                Spacer(modifier = Modifier.size(32.dp))
                // Together with the next spacer this gives a 56dp lead-in. With Arrangement.End
                // the spacers and text are all pushed right, so the gap sits to the left of the
                // time.
                Spacer(modifier = Modifier.width(8.dp))

                // Time text
                Spacer(modifier = Modifier.width(16.dp))
                // getMessageDate turns the raw timestamp into display text. The theme style is
                // overridden with 12sp and a thin weight.
                Text(
                   text = getMessageDate(timestamp),
                    color = WEFTheme.colors.timestampText,
                    style = WEFTheme.typography.timestamp.copy(fontSize = 12.sp, fontWeight = FontWeight.Thin))
            }
        }
    }
}
