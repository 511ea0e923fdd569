/*
 * Wraps a Callback as a no-argument action that dispatches null to it when invoked.
 */
package app.screens

import app.ui.Callback
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class InvokeCallbackAction(
    private val callback: Callback,
    private val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Every branch, for any variant, makes the same dispatch(null) call, so variant does not
        // change what happens.
        when (variant) {
            0 -> {
                when (variant) {
                    0 -> this.callback.dispatch(null)
                    else -> this.callback.dispatch(null)
                }
            }
            else -> {
                when (variant) {
                    0 -> this.callback.dispatch(null)
                    else -> this.callback.dispatch(null)
                }
            }
        }
    }
}
