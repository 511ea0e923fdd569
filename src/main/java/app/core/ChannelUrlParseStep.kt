package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ChannelUrlParseStep(
    private val context: Context, private val json: String, private val appId: String,
    private val token: String
) : suspend (CoroutineScope) -> Unit? {

    override suspend operator fun invoke(scope: CoroutineScope): Unit? {

        // Throws on malformed JSON; an absent key reads as null.
        val root = JSONObject(json)
        val channel = root.optJSONObject("channel")

        // Nothing to open without a channel URL.
        val url = channel?.opt("channel_url") as String? ?: return null

        // Opening runs on Main; returning Unit marks success, null a missing URL.
        withContext(Dispatchers.Main, ChannelOpenStep(context, appId, url, token))

        return Unit
    }

}
