package app.compose.screens

import android.app.Activity
import android.content.Context
import com.galnotro.forumevents.App
import com.galnotro.forumevents.IntroActivity
import kotlinx.coroutines.CoroutineScope

/** Runs the app's suspend step, opens the intro screen and finishes the calling activity. */
class FinishToIntroCoroutine(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // initSuspend finishes before the intro activity starts.
        App.initSuspend()
        // The next line casts context to Activity; any other Context throws ClassCastException.
        App.instance.postActivityLaunch(IntroActivity::class.java)
        (context as Activity).finish()
    }
}
