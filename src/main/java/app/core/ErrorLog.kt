package app.core

import timber.log.Timber

/**
 * Logs a caught exception (written from its callers in data/models).
 */
fun Throwable.log() {
    Timber.e(this)
}
