/*
 * Accepts an Event and does nothing, through a single shared, file-private instance.
 */
package com.brabevel.core.management

import events.Event

private class NoOpListenerAction : (Event) -> Unit {

    override fun invoke(event: Event) = Unit

    companion object {

        val instance =
                NoOpListenerAction()

    }

}
