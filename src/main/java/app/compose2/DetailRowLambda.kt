/*
 * Replays one c_2.p call with the captured strings, count and weight; the collapsible toolbar
 * calls it with the same argument shape.
 */
package app.compose2

import gp.TwoArgFunction
import kotlin.jvm.internal.Lambda
import app.state.Composer
import app.state.RuntimeHelpers

class DetailRowLambda(
    @JvmField val title: String,
    @JvmField val value: String,
    @JvmField val label: String,
    @JvmField val description: String,
    @JvmField val count: Int,
    @JvmField val weight: Float,
    @JvmField val flags: Int
) : Lambda<Any?>(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val host = p1 as Composer
        (p2 as Number).toInt()
        // The caller's change value is ignored, and flags gets bit 0 set first.
        com.bumptech.glide.c_2.p(title, value, label, description, count, weight, host, RuntimeHelpers.updateChangedFlags(flags or 1))
        return Unit
    }
}
