/*
 * Reports cart changes for a layer item to analytics, wrapping each call's success and failure
 * callbacks so the tracker's outcome reaches them. Id 0 handles an existing cart item whose
 * quantity changed. Other ids handle a product being added, wrapping it in a new cart item. Both
 * build a "products" JSON array through ProductSerializer and pass along the cart and the cart
 * item.
 */
package app.peltedor.ui

import app.peltedor.data.LayerItem
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import peltedor.core.AnalyticsEvent

class CartUpdateHandler(
    private val storyGroupView: BottomSheetConstants,
    private val storyItem: LayerItem, private val id: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (id) {
        0 -> {
            val item = p1 as STRCartItem?
            val quantity = (p2 as Number).toInt()
            val s = p3 as (Any?) -> Unit
            val f = p4 as (Any?) -> Unit
            // A null item has a null quantity, so it is reported as an update rather than a
            // removal. Only an item with quantity 0 counts as removed.
            val eventType = if (item?.quantity == 0) AnalyticsEvent.ProductRemoved
                    else AnalyticsEvent.ProductUpdated
            // The tracker gets success and failure wrappers that differ only in the callback they
            // hold and a final 1 or 0.
            storyGroupView.analyticsTracker.track(
                analyticsEvent = eventType,
                storyGroupItem = storyGroupView.peltedorGroupItem,
                storyItem = storyGroupView.selectedPeltedorItem(),
                layerItem = storyItem,
                onSuccess = AnalyticsCallback(eventType, item, s, storyGroupView, quantity, storyItem, 1),
                onFail = AnalyticsCallback(eventType, item, f, storyGroupView, quantity, storyItem, 0),
                data = buildJsonObject {
                    putJsonArray("products") {
                        // Mode 0 serializes at most the first product, so a null item still adds
                        // one empty JSON object to the array.
                        ProductSerializer(listOfNotNull(item?.item), storyGroupView, 0)(this)
                    }
                },
                cart = storyGroupView.cart,
                cartItem = item,
            )
            Unit
        }
        else -> {
            val item = p1 as STRProductItem
            val quantity = (p2 as Number).toInt()
            val s = p3 as (Any?) -> Unit
            val f = p4 as (Any?) -> Unit
            // The quantity comes from the call, and the two trailing fields are left null.
            val cartItem = STRCartItem(item, quantity, null, null)
            storyGroupView.analyticsTracker.track(
                analyticsEvent = AnalyticsEvent.ProductAdded,
                storyGroupItem = storyGroupView.peltedorGroupItem,
                storyItem = storyGroupView.selectedPeltedorItem(),
                layerItem = storyItem,
                onSuccess = CartResultCallback(storyGroupView, cartItem, quantity, storyItem, s, 1),
                onFail = CartResultCallback(storyGroupView, cartItem, quantity, storyItem, f, 0),
                data = buildJsonObject {
                    putJsonArray("products") {
                        ProductSerializer(listOf(item), storyGroupView, 1)(this)
                    }
                },
                cart = storyGroupView.cart,
                cartItem = cartItem
            )
            Unit
        }
    }
}
