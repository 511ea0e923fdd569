/*
 * Holds one shared one-argument function that returns its argument unchanged, including null.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class IdentityFunction(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField val instance = IdentityFunction(1)
    }

    override fun invoke(value: Any?): Any? = value
}
