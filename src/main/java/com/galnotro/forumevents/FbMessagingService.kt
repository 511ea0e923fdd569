/*
 * Handles Firebase push messages and token refreshes, and creates the "General" notification
 * channel when the service starts. Messages are shown only if a saved auth state can be restored.
 * A message whose data has a "sendbird" key becomes a chat notification with a loading title; any
 * other message uses its own title and body. Both kinds open IntroActivity with the routing
 * extras. A new token is re-registered only according to the saved notification settings.
 */
package com.galnotro.forumevents

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.repositories.MyProfileRepository
import app.core.DataStores
import app.core.NotificationHelper2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import util.ContextProvider

class FbMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Messages that arrive while no auth state can be restored are dropped without any
        // notification.
        if (AuthStateManager.restoreAuthState()) {
            val notification = remoteMessage.notification
            val data = remoteMessage.data

            val resourceType = data["resourceType"]
            val resourceId = data["resourceId"]
            val actionType = data["actionType"]

            val sendBirdUrl = data["sendbird"]
            val message: String? = data["message"]
            if (sendBirdUrl != null) {
                // Blocks the message-handling thread until the chat notification has been shown.
                runBlocking {
                    val text = getString(R.string.chat_loading)

                    val intent = Intent(this@FbMessagingService, IntroActivity::class.java).apply {
                        // Setting the package keeps the intent inside this app.
                        `package` = packageName
                        putExtra("actionType", actionType)
                    }

                    NotificationHelper2.showNotification(
                            this@FbMessagingService,
                            text,
                            text,
                            sendBirdUrl,
                            message,
                            true,
                            intent
                    )
                }
            } else {
                // Title and body are null for data-only messages and are passed on as they are.
                val title = notification?.title
                val body = notification?.body
                val intent = Intent(this, IntroActivity::class.java)
                intent.setPackage(packageName)
                // These keys match the extras that App.postActivityLaunch writes.
                intent.putExtra("resource_type", resourceType)
                intent.putExtra("resourceId", resourceId)
                intent.putExtra("actionType", actionType)

                NotificationHelper2.showNotification(
                        this,
                        title,
                        body,
                        intent
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        // Blocks until the first stored settings value arrives; a null value means the token is
        // not registered anywhere.
        val settings = runBlocking {
            DataStores.savedNotificationSettings().first()
        }

        if (settings != null && settings.areGlobalNotificationsEnabled) {
            runBlocking { MyProfileRepository.registerFwsNotificationsToken(token).first() }

            // The chat push token is registered only when global notifications and Sendbird push
            // are both enabled, and only after the profile registration's first emission.
            if (settings.isSendbirdPushMessagingEnabled) {
                runBlocking { NotificationHelper2.collectWithTimeout(token).first() }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val audioAttributes = AudioAttributes
                .Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

        val notificationChannel = NotificationChannel(
                "General", ContextProvider.appContext().resources.getString(R.string.notification_channel_name_general),
                NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setShowBadge(true)
            enableVibration(true)
            setSound(soundUri, audioAttributes)
        }
        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only if it is missing, so settings from an earlier creation are
        // kept.
        if (notificationManager.getNotificationChannel("General") == null) {
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
