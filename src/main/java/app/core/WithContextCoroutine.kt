/*
 * Suspend block that runs IoContextBlock on Dispatchers.IO through withContext and returns its
 * result.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithContextCoroutine : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return withContext(Dispatchers.IO, IoContextBlock())
    }
}
