/*
 * Runs block, throwing TimeoutCancellationException if it takes longer than 5,000 milliseconds.
 */
package app.core

import kotlinx.coroutines.withTimeout

suspend fun <T> timeoutCoroutine(block: suspend () -> T): T =
    withTimeout(5_000) {
        block()
    }
