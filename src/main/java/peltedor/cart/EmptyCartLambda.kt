/*
 * A four-argument callback that ignores the cart item and quantity and never calls onSuccess or
 * onFailure. INSTANCE is a shared instance built with arity 4, matching the four parameters.
 */
package peltedor.cart

import com.appsamurai.peltedor.data.managers.product.STRCartItem
import kotlin.jvm.internal.Lambda

public class EmptyCartLambda(
    arity: Int
) : Lambda<Unit>(arity), Function4<STRCartItem?, Int, Function1<*, *>, Function1<*, *>, Unit> {

    override operator fun invoke(
        item: STRCartItem?,
        quantity: Int,
        onSuccess: Function1<*, *>,
        onFailure: Function1<*, *>
    ) {
        return
    }

    companion object {
        @JvmField
        public val INSTANCE: EmptyCartLambda = EmptyCartLambda(4)
    }
}
