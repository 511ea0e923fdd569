/*
 * Serves as one callback object for three unrelated results, chosen by kind. With the first
 * constructor, kind 0 receives an STRCartEventResult and records a failed add. Kind 1 receives the
 * updated STRCart and records a successful add. Both report the item, its index, the worker's
 * group, the current story, the layer item and the cart to the tracker, then pass the argument
 * unchanged to onResult. The second constructor always sets kind 2 and turns each animation frame
 * into a scroll step, keeping the last animated value in shared float refs between calls.
 */
package app.peltedor.ui

import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import kotlin.jvm.internal.Ref
import app.peltedor.data.LayerItem
import tracking.TrackingEvent

internal class CartResultCallback : (Any?) -> Unit {
    /**
     * Selects the branch in invoke. The untyped fields below are cast back to the types set by
     * whichever constructor filled them, so the first constructor must be given 0 or 1.
     */
    val kind: Int
    val owner: Any?
    val item: Any?
    val index: Int
    val callback: Any?
    val onResult: Any?

    constructor(
        owner: MapDataWorker,
        item: STRCartItem,
        index: Int,
        callback: LayerItem?,
        onResult: (Any?) -> Unit,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.item = item
        this.index = index
        this.callback = callback
        this.onResult = onResult
    }

    constructor(lastValue: Ref.FloatRef, scrollScope: v.z1_2, velocityLeft: Ref.FloatRef, flingBehavior: so.k_2, index: Int) {
        kind = 2
        owner = lastValue
        item = scrollScope
        callback = velocityLeft
        onResult = flingBehavior
        this.index = index
    }

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val callback2 = arg as STRCartEventResult
                val worker = owner as MapDataWorker
                val item = item as STRCartItem
                val index = index
                worker.tracker.trackCartEvent(TrackingEvent.ProductCartAddFailed, item, index, worker.peltedorGroupItem, MapDataWorker.currentStory(worker), callback as LayerItem?, worker.cart)
                (onResult as (Any?) -> Unit).invoke(callback2)
            }
            1 -> {
                val cart = arg as STRCart
                val worker = owner as MapDataWorker
                val item = item as STRCartItem
                val index = index
                worker.tracker.trackCartEvent(TrackingEvent.ProductCartAdded, item, index, worker.peltedorGroupItem, MapDataWorker.currentStory(worker), callback as LayerItem?, worker.cart)
                (onResult as (Any?) -> Unit).invoke(cart)
            }
            else -> {
                // Scrolls by the animated delta and stops the animation when there is no current item,
                // when the fling helper asks for it, or when the scroll could not consume the delta.
                val animateTo = arg as t.m_2<*, *>
                val animationValue = animateTo.e
                // The step is the change since the previous frame: a last value of 100 and a
                // current value of 112.5 give 12.5.
                val calculatedVelocity = (animationValue.value as Number).toFloat() - (owner as Ref.FloatRef).element
                val scrollScope = item as v.z1_2
                val oldVv = scrollScope.a(calculatedVelocity)
                // Stored only after the scroll, so the next frame measures its step from this one.
                owner.element = (animationValue.value as Number).toFloat()
                (callback as Ref.FloatRef).element = (animateTo.b() as Number).toFloat()
                val flingBehavior = onResult as so.k_2
                val currentItem = flingBehavior.a.d()
                if (currentItem == null) {
                    animateTo.a()
                } else {
                    val scrollBy = so.h_2(1, scrollScope)
                    if (so.k_2.b(flingBehavior, animateTo, currentItem, index, scrollBy)) {
                        animateTo.a()
                    } else if (Math.abs(calculatedVelocity - oldVv) > 0.5f) {
                        animateTo.a()
                    }
                }
            }
        }
    }
}
