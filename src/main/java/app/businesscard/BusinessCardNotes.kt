package app.businesscard

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The notes the user keeps on the business cards they received: the latest text per card id
 * (drafts the detail screen starts from) and saving it with the card's request (forum API
 * PATCH business_cards/requests/{account_id}).
 */
object BusinessCardNotes {
    val noteDrafts = MutableStateFlow<Map<String, String>>(emptyMap())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Keeps the note (first: card id, second: text) and sends it to the forum API; a failed save drops it again. */
    fun post(change: Pair<String, String>) {
        noteDrafts.update { it + change }
        scope.launch {
            val saved = try {
                ConnectivityClient.apiService.sendBusinessCardRequest(change.first, change.second).isSuccessful
            } catch (e: Exception) {
                Timber.w(e, "saving the business card note failed")
                false
            }
            // A note the forum API did not take is no draft to start from: the card shows its saved notes again.
            if (!saved) noteDrafts.update { if (it[change.first] == change.second) it - change.first else it }
        }
    }
}
