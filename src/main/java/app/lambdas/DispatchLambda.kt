/*
 * Picks behaviour by id: 0 casts the argument to PlaceScope and returns Unit, 1 turns a list of at
 * least two numbers into a PagerState, and any other id casts to Number and returns an empty list.
 */
package app.lambdas

import app.lambdas2.PlaceScope

class DispatchLambda(private val id: Int) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? = when (id) {
        0 -> { arg as PlaceScope; Unit }
        1 -> { run { val pos = arg as List<Number>; PagerState(pos[0].toInt(), pos[1].toInt()) } }
        else -> { (arg as Number).toInt(); emptyList<Nothing>() }
    }
    companion object {
        val unitAction = DispatchLambda (0)
        val pairFactory = DispatchLambda (1)
        val unitSink = DispatchLambda (2)
    }
}
