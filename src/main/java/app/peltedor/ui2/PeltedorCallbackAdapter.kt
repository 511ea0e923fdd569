/*
 * Adapts a four-argument callback to one of two receivers, chosen by kind. Kind 0 reads the
 * arguments as an event, group, story and component and passes them to b's peltedorEvent. Nothing
 * is sent when b is null. Every other kind reads them as a swipe, a start point, an end point and
 * an offset, and picks a callback from host.a by the swipe's ordinal.
 */
package app.peltedor.ui2

import app.peltedor.ui.a_2
import app.peltedor.ui.b0_2
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.analytics.PeltedorEvent
import app.peltedor.ui2.q_2

/**
 * Fonksiyon referansı: tür 0 alıcının `onStoryEvent` çağrısını,
 * diğer türler `onSwipe` çağrısını yürütür.
 */
class PeltedorCallbackAdapter(
    private val kind: Int,
    private val receiver: Any
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(event: Any?, group: Any?, story: Any?, component: Any?) {
        if (kind != 0) {
            val host = receiver as a_2
            val swipe = event as b0_2
            val startPoint = group as Pair<*, *>
            val endPoint = story as Pair<*, *>
            val offset = (component as Number).toFloat()
            // Swipe ordinals outside 2 to 5 reach no callback.
            val callbacks = host.a
            // 2 ve 3: yatay kaydırma, 4: yukarı kaydırma, 5: aşağı kaydırma
            when (swipe.ordinal) {
                2, 3 -> callbacks.e.invoke()
                4 -> callbacks.i.invoke(startPoint)
                // The distance is the end point's second value minus the start point's. With a NaN
                // offset only the distance decides: 400 goes to f, while exactly 350 goes to g
                // because the test is strictly greater. Any other offset passes the distance to h.
                5 -> {
                    val distance = (endPoint.second as Number).toFloat() - (startPoint.second as Number).toFloat()
                    if (offset.isNaN()) {
                        if (distance > 350f) {
                            callbacks.f.invoke()
                        } else {
                            callbacks.g.invoke()
                        }
                    } else {
                        callbacks.h.invoke(distance)
                    }
                }
            }
        } else {
            val host = receiver as q_2
            val event = event as PeltedorEvent
            val group = group as StoryGroup?
            val story = story as Story?
            val component = component as StoryComponent?
            host.b?.peltedorEvent(host, event, group, story, component)
        }
    }
}
