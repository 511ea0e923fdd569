package app.core

import com.galnotro.models_library.Document
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine openDocument launches (written from that caller): hands [document] to [action].
 */
class MeetingRequestLambda(
    private val document: Document,
    private val action: (Document) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action(document)
    }
}
