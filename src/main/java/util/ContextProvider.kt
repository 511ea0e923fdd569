package util

import android.content.Context
import com.galnotro.forumevents.App

/**
 * The application context, for code that has no context of its own at hand.
 */
object ContextProvider {
    @JvmStatic
    fun appContext(): Context = App.instance.applicationContext
}
