/*
 * Routes story events to the receiver's c and sends nothing at all while c is null. The success
 * and failure callbacks are used only for product events. The success listener is not handed over
 * directly but wrapped first.
 */
package app.peltedor.ui2

import androidx.navigation.compose.w_2
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import app.peltedor.ui2.q_2

/** Ürün olaylarını alıcının ürün dinleyicisine iletir. */
class StoryProductHandler(
    private val receiver: q_2
) : (PeltedorEvent, ((STRCart?) -> Unit)?, ((Exception?) -> Unit)?, STRCart?, STRCartItem?) -> Unit {

    override fun invoke(
        peltedorEvent: PeltedorEvent,
        peltedorProductListener: ((STRCart?) -> Unit)?,
        storyProductFail: ((Exception?) -> Unit)?,
        cart: STRCart?,
        cartItem: STRCartItem?,
    ) {
        // Only the three product-change events reach peltedorUpdateCartEvent with cart data and
        // both callbacks. Every other event is forwarded without them.
        when (peltedorEvent) {
            PeltedorEvent.StoryProductUpdated,
            PeltedorEvent.StoryProductAdded,
            PeltedorEvent.StoryProductRemoved -> {
                // The listener is wrapped together with 2 and the receiver, even when the listener
                // is null. This means ok is never null, while storyProductFail is passed on as it
                // arrived and may be null.
                val ok = w_2(2, receiver, peltedorProductListener)
                receiver.c?.peltedorUpdateCartEvent(
                    receiver,
                    peltedorEvent,
                    cart,
                    cartItem,
                    ok,
                    storyProductFail
                )
            }
            else -> {
                receiver.c?.peltedorEvent(receiver, peltedorEvent)
            }
        }
    }
}
