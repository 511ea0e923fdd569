package app.callbacks

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Runs [animation] from the current state of [animatable]; the animation is ended on
 * completion as well as on cancellation.
 */
fun b_2(
    animatable: d_2,
    initialVelocity: Any?,
    animation: j_2,
    startTime: Long,
    block: ((d_2) -> Unit)?,
): suspend () -> l_2 = {
    try {
        // The velocity is converted to a vector before any state is reset.
        animatable.c.c = animatable.a.a.invoke(initialVelocity) as t_2
        animatable.e.value = animation.g()
        animatable.d.value = true
        val state = animatable.c
        val endState = o_2(state.a, state.b.value, e_2.k(state.c), state.d, Long.MIN_VALUE, state.f)
        val clamped = Ref.BooleanRef()
        e_2.d(endState, animation, startTime, a_2(animatable, endState, block, clamped, 0))
        // 1 when the value had to be clamped to the bounds, 2 otherwise.
        val reason = if (clamped.element) 1 else 2
        // The animatable is ended on the normal path as well as in the catch block, and the
        // cancellation is then rethrown.
        d_2.b(animatable)
        l_2(endState, reason)
    } catch (e: CancellationException) {
        d_2.b(animatable)
        throw e
    }
}
