/*
 * Zero-argument callback that asks its owning overlay controller to clear the destination.
 */
package com.brabevel

internal class PathSessionCloseAction(
    private val owner: PathOverlayController
) : Function0<Unit> {

    override fun invoke() {
        owner.clearDestination()
    }
}
