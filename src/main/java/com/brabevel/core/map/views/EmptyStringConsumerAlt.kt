/*
 * Second do-nothing string callback; its invoke discards the argument unused.
 */
package com.brabevel.core.map.views

internal object EmptyStringConsumerAlt : (String) -> Unit {

    override fun invoke(uuid: String) {
        // intentional
    }
}
