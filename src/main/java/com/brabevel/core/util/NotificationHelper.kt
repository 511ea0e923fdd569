package com.brabevel.core.util

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

object NotificationHelper {

    /**
     * Channel id used when callers need a shared default channel.
     */
    const val DEFAULT_POINTR_NOTIFICATION_CHANNEL = "com.brabevel.core.INFO_CHANNEL"

    /**
     * @param isImportant If it is [true] it will generate [NotificationManagerCompat.IMPORTANCE_HIGH]
     * importance notifications, otherwise [NotificationManagerCompat.IMPORTANCE_DEFAULT] will be used and the channel
     * has no sound, lights or vibration. Once a channel notification is created with a certain importance level it will
     * stay the same for the entire lifecycle of the application.
     * */
    fun createNotificationChannel(context: Context, channel: String, isImportant: Boolean = false) {

        // NotificationManagerCompat does nothing for channels below API 26, where channels do not
        // exist.
        val notificationManager = NotificationManagerCompat.from(context)

        val channelDescription = "Pointr Service Notification"
        // The channel id is shown to the user as part of the channel name.
        val channelTitle = "Pointr Notification - $channel"

        val mChannel = if (isImportant) {
            NotificationChannelCompat.Builder(channel, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(channelTitle)
                .setDescription(channelDescription)
                .build()

        } else {
            // The default channel is meant to be silent. It has no sound, lights or vibration, so
            // repeated notifications do not disturb the user.
            NotificationChannelCompat.Builder(channel, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(channelTitle)
                .setDescription(channelDescription)
                .setSound(null, null)
                .setLightsEnabled(false)
                .setVibrationEnabled(false)
                .build()
        }

        // Creating an existing id again keeps the first importance. Only the name and description
        // can change afterwards.
        notificationManager.createNotificationChannel(mChannel)
    }
}
