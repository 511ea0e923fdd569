/*
 * Forwards a send result and its flag to the wrapped request: mode 0 casts the key to
 * FileUploadRequest, any other mode to MessageSendRequest.
 */
package app.cache.message

import app.calendar2.AuthCredentials

internal class FileSentCallback(
    val mode: Int,
    val key: SendRequest
) : (AuthCredentials, Boolean) -> Unit {

    override fun invoke(p0: AuthCredentials, p1: Boolean) {
        // A key of the wrong class for its mode fails with ClassCastException.
        when (mode) {
            0 -> {
                (key as FileUploadRequest).onFileMessageSent(p0, p1)
            }

            else -> {
                (key as MessageSendRequest).onFileMessageSent(p0, p1)
            }
        }
    }
}
