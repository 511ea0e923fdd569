package chat

import android.content.Context

/**
 * Context of the chat glue's preferences, set by App once the chat context is known.
 */
object ChatPreferences {
    lateinit var context: Context
}
