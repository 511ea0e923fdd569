package app.chat3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import links.LinkMetadata

/**
 * Title, description and image of the page this link points at, or null when it cannot be read.
 */
@Suppress("UNCHECKED_CAST")
suspend fun String.fetchLinkMetadata(): LinkMetadata? = coroutineScope {
    (LinkPreviewFetcher(this@fetchLinkMetadata, null) as suspend (CoroutineScope) -> LinkMetadata?).invoke(this)
}
