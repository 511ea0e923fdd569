/*
 * Switches to Dispatchers.IO and runs ChannelUrlParseStep there. It returns null when the JSON
 * holds no channel URL, and Unit once the channel open step has run.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelLoadStep(
    private val context: Context,
    private val json: String, private val appId: String,
    private val token: String
) : suspend (CoroutineScope) -> Unit? {
    override suspend operator fun invoke(scope: CoroutineScope): Unit? {
        return withContext(Dispatchers.IO, ChannelUrlParseStep(context, json, appId, token))
    }
}
