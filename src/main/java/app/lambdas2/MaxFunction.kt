/*
 * Returns the larger of two numbers, each truncated to Int first.
 */
package app.lambdas2

object MaxFunction : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any =
        Math.max((first as Number).toInt(), (second as Number).toInt())
}
