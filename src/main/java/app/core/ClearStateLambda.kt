/*
 * Closes the given ProducerScope when invoked; both switch indices do the same.
 */
package app.core

import kotlinx.coroutines.channels.ProducerScope

class ClearStateLambda(
    private val scope: ProducerScope<*>,
    private val switchIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (switchIndex) {
            0 -> scope.close()
            else -> scope.close()
        }
    }
}
