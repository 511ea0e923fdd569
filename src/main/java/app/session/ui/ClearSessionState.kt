/*
 * Builds a callback that clears the selection and the view model's session id, details and cache,
 * then refreshes.
 */
package app.session.ui

import androidx.compose.runtime.MutableState

internal fun <T> clearSessionState(selection: MutableState<T?>): () -> Unit = {
    selection.value = null
    getViewModel().sessionId = null
    getViewModel().sessionDetails = null
    getViewModel().sessionCache.reset()
    getViewModel().refresh()
}
