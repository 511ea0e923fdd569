package app.events.screens

import android.content.Context
import androidx.activity.ComponentActivity

/**
 * The events screen's dismiss (app.actions2.ActionLambda kind 10, an R8 merge with the chat SDK's
 * stores: mapped member by member): finishes the activity of [context] and the ones below it.
 */
class FinishAffinityAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // If context is not that type, nothing is finished.
        (context as? ComponentActivity)?.finishAffinity()
    }
}
