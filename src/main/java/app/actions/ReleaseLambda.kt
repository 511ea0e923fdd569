/*
 * Releases the captured resource when invoked; does nothing when it is null.
 */
package app.actions

import callbacks.ResourceHandle

internal class ReleaseLambda(val resource: ResourceHandle?, val kind: Int) : () -> Unit {
    override fun invoke() { resource?.release() }
}
