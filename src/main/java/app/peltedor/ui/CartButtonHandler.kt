/*
 * Handles clicks on a layer item's cart buttons. Id 0 resumes playback and tracks a checkout
 * click. Other ids add the item to the cart when cart support is enabled and track a cart-button
 * click. Both cases send the current cart.
 */
package app.peltedor.ui

import app.peltedor.data.LayerItem
import peltedor.core.AnalyticsEvent

class CartButtonHandler(
    private val storyGroupView: BottomSheetConstants,
    private val storyItem: LayerItem, private val id: Int,
) : () -> Any? {

    override operator fun invoke(): Any? = when (id) {
        0 -> {
            storyGroupView.resume()
            storyGroupView.analyticsTracker.track(
                AnalyticsEvent.CheckoutButtonClicked,
                storyGroupView.peltedorGroupItem,
                storyGroupView.selectedPeltedorItem(),
                storyItem,
                cart = storyGroupView.cart,
            )
            Unit
        }
        else -> {
            // The click is tracked even when the cart is disabled and nothing is added.
            if (storyGroupView.storyConfig.product.isCartEnabled) {
                storyGroupView.addToCart(storyItem)
            }
            storyGroupView.analyticsTracker.track(
                AnalyticsEvent.CartButtonClicked,
                storyGroupView.peltedorGroupItem,
                storyGroupView.selectedPeltedorItem(),
                storyItem,
                cart = storyGroupView.cart,
            )
            Unit
        }
    }
}
