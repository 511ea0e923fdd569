/*
 * A three-argument function that calls t on the second argument with the packed value from the
 * third. It then passes the resulting size, unpacked into two ints, to scope.i with an empty map
 * and s.y_2(1, placeable).
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class OffsetCalculator(
    @JvmField val predicate: Function1<Any?, Any?>,
    @JvmField val stateHolder: t.t1_2<*>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as s1.p0_2
        val placeable = (p2 as s1.m0_2).t((p3 as n2.a_2).a)

        // While looking ahead, the size collapses to zero unless the predicate accepts the target state
        val packedSize = if (scope.T()) {
            val targetState = stateHolder.c.value
            val keep = predicate.invoke(targetState) as Boolean
            // A 0L result unpacks below to 0 and 0.
            if (!keep) 0L else yg.b_2.c(placeable.a, placeable.b)
        } else {
            yg.b_2.c(placeable.a, placeable.b)
        }

        // The upper 32 bits become the first size and the lower 32 bits the second.
        val sizeX = (packedSize shr 32).toInt()
        val sizeY = (packedSize and 4294967295L).toInt()
        val lambdaArg = s.y_2(1, placeable)
        return scope.i(sizeX, sizeY, emptyMap(), lambdaArg)
    }
}
