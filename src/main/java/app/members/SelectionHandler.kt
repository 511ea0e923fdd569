/*
 * Takes an EventItem, passes navigator and the item's id to c_2.p1, and returns.
 */
package app.members

import app.ui.components.EventItem

class SelectionHandler(val navigator: c7.f0_2) : kotlin.jvm.internal.Lambda<Any?>(1), gp.c_2 {

    override fun invoke(value: Any?): Any? {
        val item = value as EventItem
        com.bumptech.glide.c_2.p1(navigator, item.id)
        return uo.p_2.a
    }
}
