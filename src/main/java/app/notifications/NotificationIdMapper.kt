package app.notifications

import com.galnotro.models_library.Notification

/**
 * Maps a notification to its id unchanged.
 */
object NotificationIdMapper : (Notification) -> Any? {
    override fun invoke(notification: Notification): Any? {
        return notification.id
    }
}
