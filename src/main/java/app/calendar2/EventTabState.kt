/*
 * Runs one of three actions on a tab or organizer string, chosen by kind: a non-empty check, the
 * starting index of a tab state, or opening a booking page for the signed-in user.
 */
package app.calendar2

import android.net.Uri
import com.galnotro.connectivity_library.model.CurrentUserManagement
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.mutableIntStateOf
import app.utils.invokeBrowserIntent
import util.ContextProvider

class EventTabState(
    val value: String?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> value != null && value.length > 0
            // Known tab names map to 0, 1 and 2; any other name falls back to 0, the same index as
            // "my_events".
            1 -> mutableIntStateOf(
                when (value!!) {
                    "my_events" -> 0
                    "upcoming_events" -> 1
                    "past_events" -> 2
                    else -> 0
                }
            )
            else -> {
                // Without a signed-in user nothing is opened, and the call still returns Unit.
                val user = CurrentUserManagement.loadCurrentUser()
                if (user != null) {
                    // The query carries the user's name, email and userId, with value sent as the
                    // salesforce_uuid parameter.
                    val url = Uri.parse("https://scheduling.example/organizer/booking")
                        .buildUpon()
                        .appendQueryParameter("name", user.fullName)
                        .appendQueryParameter("email", user.email)
                        .appendQueryParameter("salesforce_uuid", value)
                        .appendQueryParameter("utm_term", user.userId)
                        .toString()
                    ContextProvider.appContext().invokeBrowserIntent(url)
                }
                Unit
            }
        }
    }
}
