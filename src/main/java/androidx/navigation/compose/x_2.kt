/*
 * Keeps the arguments of a nav host render call so the call can be repeated. The two-argument
 * invoke casts the composer and the change flags, then the typed invoke passes every captured
 * field to NavHostContent.render in declaration order.
 */
package androidx.navigation.compose

import kotlin.jvm.internal.Lambda
import layout.LayoutAlignment
import layout.LayoutModifier
import navhost.NavHostContent
import navigation.NavigationController
import navigation.NavigationGraph
import runtime.ChangeFlags
import runtime.ComposeContext

/**
 * Re-runs the nav host content with the captured arguments.
 */
class x_2(
    @JvmField val l: NavigationController,
    @JvmField val m: NavigationGraph,
    @JvmField val n: LayoutModifier,
    @JvmField val o: LayoutAlignment,
    @JvmField val p: (Any?) -> Any?,
    @JvmField val q: (Any?) -> Any?,
    @JvmField val r: (Any?) -> Any?,
    @JvmField val s: (Any?) -> Any?,
    @JvmField val t: Int,
    @JvmField val u: Int,
    @JvmField val k: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as ComposeContext, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: ComposeContext, changed: Int) {
        // t is passed with its lowest bit set, through ChangeFlags.update, and u is passed
        // unchanged.
        NavHostContent.render(
            l,
            m,
            n,
            o,
            p, q,
            r, s,
            composer,
            ChangeFlags.update(t or 1), u
        )
    }
}
