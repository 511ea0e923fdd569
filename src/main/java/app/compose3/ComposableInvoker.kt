/*
 * Stores the arguments of one of two calls and repeats that call when invoked with a composer.
 * Each constructor sets mode, 1 for the first and 0 for the second, and keeps its arguments in
 * shared untyped fields. The invoke method casts those fields back to the types that constructor
 * took. It then calls j0.s1_2.c for mode 1 or pc.d_2.b for mode 0. The Function2 invoke is the
 * entry point and unpacks its two arguments before delegating.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class ComposableInvoker : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * The constructors set this once, and the invoke method reads it to choose a branch, so the
     * field types must match the constructor that set it.
     */
    @JvmField val mode: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val modifier: z0.r_2
    @JvmField val enabled: Boolean
    @JvmField val extra: Any?
    @JvmField val callback: Any?
    @JvmField val changedBits: Int
    @JvmField val defaultBits: Int

    /**
     * The two constructors take their parameters in different orders, each matching the call it is
     * later passed to.
     */
    constructor(
        primary: a2.a_2,
        secondary: Function0<Any?>,
        modifier: z0.r_2,
        enabled: Boolean,
        extra: x.m_2,
        callback: j0.g2_2,
        changedBits: Int,
        defaultBits: Int
    ) : super(2) {
        this.mode = 1
        this.primary = primary
        this.secondary = secondary
        this.modifier = modifier
        this.enabled = enabled
        this.extra = extra
        this.callback = callback
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    constructor(
        enabled: Boolean,
        modifier: z0.r_2,
        primary: s.y0_2,
        secondary: s.z0_2,
        extra: String,
        callback: Function3<Any?, Any?, Any?, Any?>,
        changedBits: Int,
        defaultBits: Int
    ) : super(2) {
        this.mode = 0
        this.enabled = enabled
        this.modifier = modifier
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
        this.callback = callback
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be an m0.m_2 and p2 a Number, or the casts throw; the Int value of p2 becomes
        // the changed argument.
        invoke(p1 as m0.m_2, (p2 as Number).toInt())
        return Unit
    }

    // Recomposes the captured call with the same arguments
    fun invoke(composer: m0.m_2, changed: Int) {
        if (mode == 0) {
            // Bit 0 is set in the stored changedBits before it passes through m0.s_2.o, while
            // defaultBits passes unchanged. The changed argument of this method is used by neither
            // branch.
            pc.d_2.b(
                enabled,
                modifier,
                primary as s.y0_2,
                secondary as s.z0_2,
                extra as String,
                callback as Function3<Any?, Any?, Any?, Any?>,
                composer,
                m0.s_2.o(changedBits or 1),
                defaultBits
            )
        } else {
            // This branch handles the stored mask the same way as mode 0, but passes the fields in
            // the first constructor's order.
            j0.s1_2.c(
                primary as a2.a_2,
                secondary as Function0<Any?>,
                modifier,
                enabled,
                extra as x.m_2,
                callback as j0.g2_2,
                composer,
                m0.s_2.o(changedBits or 1),
                defaultBits
            )
        }
    }
}
