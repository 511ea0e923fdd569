/*
 * Builds a click callback that starts the stream player screen with the selected asset's play URL,
 * and does nothing when no asset or URL is set.
 */
package app.session.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.galnotro.forumevents.ui.SessionStreamActivity
import com.galnotro.models_library.SessionStreams

internal fun openStreamAction(context: Context, selectedAsset: MutableState<SessionStreams.Asset?>): () -> Unit = {
    val playUrl = selectedAsset.value?.playUrl
    if (playUrl != null) {
        val intent = Intent(context, SessionStreamActivity::class.java)
        intent.putExtra("arg_play_url", playUrl)
        context.startActivity(intent)
    }
}
