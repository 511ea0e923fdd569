package app.calendar2

import android.app.Activity
import android.widget.Toast
import com.galnotro.forumevents.App

/**
 * A task posted to the main thread: kind 1 shows [target], a message, as a long toast; kind 2
 * finishes [target], an activity.
 */
class MainThreadTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> Toast.makeText(App.instance, target as String, Toast.LENGTH_LONG).show()
            else -> (target as Activity).finish()
        }
    }
}
