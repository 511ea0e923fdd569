/*
 * A one-argument callback that casts its argument by variant and posts an m_2 runnable holding the
 * holder, doOnUpdate and that value to the view's message queue, so it runs later on the view's UI
 * thread rather than inside this call.
 */
package peltedor.cart

import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import peltedor.cartitems.CartItemsView

public class CartPostLambda(
    private val view: CartItemsView,
    private val holder: BottomSheetHolder,
    private val doOnUpdate: Function0<*>,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val p = variant
        when (p) {
            0 -> {
                // This cast throws on null as well as on a wrong type, unlike the nullable STRCart
                // cast in the other branch.
                val result = p1 as STRCartEventResult
                view.post(androidx.emoji2.text.m_2(holder, doOnUpdate, result, 18))
                return
            }
            else -> {
                val cart = p1 as STRCart?
                view.post(androidx.emoji2.text.m_2(cart, holder, doOnUpdate, 19))
                return
            }
        }
    }
}
