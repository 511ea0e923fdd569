/*
 * Runs sessionExpiryCheck on the IO dispatcher and suspends until it finishes.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun expiryCheckRunner() {
    withContext(Dispatchers.IO) { sessionExpiryCheck() }
}
