/*
 * Each call builds a new coroutine scope on the Default dispatcher, named bar_view_thread for
 * debugging.
 */
package peltedor.core

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object BarViewScopeProvider : () -> CoroutineScope {
    override operator fun invoke(): CoroutineScope =
        CoroutineScope(Dispatchers.Default + CoroutineName("bar_view_thread"))
}
