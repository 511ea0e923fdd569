/*
 * Holds notification helpers that share the "General" channel and the app launcher icon. The
 * general variant derives its id from the current second and falls back to app strings when the
 * text is blank. The chat variant takes its id from the payload, so posting again with the same
 * payload replaces the earlier notification. Both variants give each PendingIntent a random
 * request code. Alongside these are two Preferences keys, a flow that times out after 15 seconds,
 * and a composable that publishes the system bar insets to its content.
 */
package app.core

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.ui.LocalBottomSystemBarPadding
import app.ui.LocalTopSystemBarPadding
import com.galnotro.forumevents.App
import com.galnotro.forumevents.R
import java.time.Instant
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout

object NotificationHelper2 {

    /**
     * Shared DataStore key.
     */
    val globalNotificationsKey = booleanPreferencesKey("areGlobalNotificationsEnabled")

    /**
     * Shared DataStore key.
     */
    val sendbirdPushKey = booleanPreferencesKey("isSendbirdPushMessagingEnabled")

    /**
     * Runs the producer for [name] on the IO dispatcher and times out after 15 seconds.
     */
    @OptIn(FlowPreview::class)
    fun collectWithTimeout(name: String) =
        channelFlow(NameFlowProducer(name, null))
            .flowOn(Dispatchers.IO)
            .timeout(15.seconds)

    /**
     * Shows a general notification
     */
    fun showNotification(
        context: Context,
        title: String?,
        message: String?,
        intent: Intent,
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Epoch seconds truncated to Int, so two notifications posted within the same second share
        // an id, and the later one replaces the earlier.
        val notificationId = Instant.now().epochSecond.toInt()
        // A null or blank title falls back to the app name, and a null or blank message falls back
        // to a generic text; this variant sets the accent color and the group but no category.
        val notification: Notification = NotificationCompat.Builder(context, "General")
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setColor(
                ContextCompat.getColor(App.instance.applicationContext, R.color.accent),
            )
            .setGroup("NotificationGroup")
            .setContentTitle(
                title?.takeIf { !it.isBlank() }
                    ?: App.instance.resources.getString(R.string.forum_live_app_name),
            )
            .setContentText(
                message?.takeIf { !it.isBlank() }
                    ?: context.resources.getString(R.string.you_received_a_notifications),
            )
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    Random.nextInt(),
                    intent,
                    PendingIntent.FLAG_MUTABLE,
                ),
            )
            .build()
        // If a notification with this id is already showing, posting replaces it instead of adding
        // a second one.
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Shows a chat notification: the intent carries the chat payload ("sendbird") and the message,
     * and one notification is kept a channel payload, so a newer message replaces the older one.
     */
    fun showNotification(
        context: Context,
        title: String?,
        message: String?,
        sendbirdPayload: String,
        chatMessage: String?,
        isChat: Boolean,
        intent: Intent,
    ) {
        // The extras are written into the caller's own Intent object, which the caller sees
        // changed after this returns.
        intent.putExtra("sendbird", sendbirdPayload)
        intent.putExtra("message", chatMessage)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification: Notification = NotificationCompat.Builder(context, "General")
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCategory(if (isChat) NotificationCompat.CATEGORY_MESSAGE else null)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(
                PendingIntent.getActivity(context, Random.nextInt(), intent, PendingIntent.FLAG_MUTABLE),
            )
            .build()
        // The id is the payload's hashCode, so two messages with the same payload string leave a
        // single notification that shows the latest one.
        notificationManager.notify(sendbirdPayload.hashCode(), notification)
    }

    /**
     * Provides the top and bottom system bar paddings to [content].
     */
    @Composable
    fun RenderContent(
        content: @Composable () -> Unit,
    ) {
        // Both values are read during composition, so a change in the system bar insets recomposes
        // this with the new paddings.
        val topPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
        val bottomPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
        // Descendants read the paddings through these composition locals instead of querying the
        // window insets themselves.
        CompositionLocalProvider(
            LocalTopSystemBarPadding provides topPadding,
            LocalBottomSystemBarPadding provides bottomPadding,
        ) {
            content()
        }
    }
}
