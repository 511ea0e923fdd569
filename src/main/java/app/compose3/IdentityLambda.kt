/*
 * Returns its argument unchanged; INSTANCE is a shared instance with arity 1, while the
 * constructor accepts any arity.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class IdentityLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = value

    companion object {
        @JvmField
        val INSTANCE = IdentityLambda(1)
    }
}
