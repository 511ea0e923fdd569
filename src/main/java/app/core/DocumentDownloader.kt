package app.core

import com.galnotro.models_library.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads [document] under "title.extension", reporting to [callback],
 * and hands the saved file on to the main thread.
 */
fun downloadDocument(
    document: Document,
    callback: (Int) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val url = document.url
    val fileName = "${document.title}.${document.extension}"
    val path: String? = com.bumptech.glide.c_2.R0(url, fileName, callback)
    if (path != null) {
        // With no path nothing was saved and the handler is skipped; otherwise it runs on the main
        // thread.
        withContext(Dispatchers.Main) {
            onDocumentDownloaded(path)
        }
    }
}
