/*
 * Invokes the optional callback, if given, and does nothing else.
 */
package com.brabevel.core.map.views

internal class PTRMapFragmentRemoveAnnotations(private val callback: (() -> Unit)?) : () -> Unit {

    override operator fun invoke() {
        if (this.callback != null) {
            this.callback.invoke()
        }
    }
}
