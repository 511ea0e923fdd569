/*
 * A no-argument callback that does nothing; INSTANCE is one shared instance with arity 0.
 */
package peltedor.cart

import kotlin.jvm.internal.Lambda

public class EmptyLambda(
    arity: Int
) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {
        return
    }

    companion object {
        @JvmField
        val INSTANCE: EmptyLambda = EmptyLambda(0)
    }
}
