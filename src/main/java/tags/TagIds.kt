package tags

import timber.log.Timber

/** Records the id read from a scanned badge tag in the app's log. */
fun recordTagId(id: Long) {
    Timber.i("NFC badge tag id %d", id)
}
