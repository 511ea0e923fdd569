/*
 * Wraps a settable callback as a no-argument function; getOut must be assigned before invoke is
 * called, or the lateinit access throws.
 */
package com.galnotro.connectivity_library

class AuthRunOutLambda : Function0<Unit> {

    lateinit var getOut: () -> Unit

    override fun invoke() {
        getOut()
    }
}
