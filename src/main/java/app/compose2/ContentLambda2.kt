/*
 * Puts one of two c_2 calls behind a single two-argument lambda, and kind decides which captured
 * values are cast and passed. The public constructors fix both kind and the types stored in source
 * and content, so the casts in invoke match what was stored.
 */
package app.compose2

import gp.OneArgFunction
import gp.TwoArgFunction
import java.io.Serializable
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import app.state.Composer
import app.state.RuntimeHelpers
import uo.Pair
import z0.Modifier

class ContentLambda2 private constructor(
    @JvmField val kind: Int,
    @JvmField val source: Serializable,
    @JvmField val count: Int,
    @JvmField val weight: Float,
    @JvmField val content: Any?,
    @JvmField val flags: Int,
    @JvmField val extra: Int
) : Lambda<Any?>(2), TwoArgFunction {

    // kind 0: an array of pairs laid out with a modifier
    constructor(tabs: Array<Pair<*, *>>, modifier: Modifier, count: Int, weight: Float, flags: Int, extra: Int) :
        this(0, tabs, count, weight, modifier, flags, extra)

    // kind 1: a text with a one-argument callback
    constructor(text: String, count: Int, weight: Float, callback: OneArgFunction, flags: Int, extra: Int) :
        this(1, text, count, weight, callback, flags, extra)

    /**
     * The generic entry only unboxes its arguments and hands them to the typed invoke.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(host: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The callee gets a copy of the array rather than the captured array itself; flags
                // gets bit 0 set before updating, and extra is passed unchanged.
                val tabs = source as Array<Pair<*, *>>
                com.bumptech.glide.c_2.c(Arrays.copyOf(tabs, tabs.size), content as Modifier, count, weight, host, RuntimeHelpers.updateChangedFlags(flags or 1), extra)
            }
            else ->
                com.bumptech.glide.c_2.e(source as String, count, weight, content as OneArgFunction, host, RuntimeHelpers.updateChangedFlags(flags or 1), extra)
        }
    }
}
