/*
 * Function whose shared instances negate a numeric input as an Int, for example 5 to -5; kind 0
 * ignores its input and returns null.
 */
package app.calendar

import kotlin.jvm.functions.Function1

private class NegateIntFunction private constructor(private val kind: Int) : Function1<Any?, Int?> {

    override fun invoke(p1: Any?): Int? {
        return when (kind) {
            0 -> null
            1 -> -(p1 as Number).toInt()
            else -> -(p1 as Number).toInt()
        }
    }

    companion object {
        val NEGATE = NegateIntFunction(0)
        val NEGATE_ALT = NegateIntFunction(1)
        val NEGATE_DEFAULT = NegateIntFunction(2)
    }
}
