/*
 * Kind 0 matches when other.r() equals message.n, kind 1 when their p values are equal, and any
 * other kind passes message to the argument's a and returns Unit.
 */
package app.channel.sync

class MessageMatcher(
    val kind: Int,
    val message: pl.f_2
) :
    Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> matches(p1 as pl.f_2)
            1 -> matches(p1 as pl.f_2)
            else -> {
                (p1 as ck.d_2).a(message)
                Unit
            }
        }
    }

    fun matches(other: pl.f_2): Boolean {
        return when (kind) {
            0 -> other.r() == message.n
            else -> other.p == message.p
        }
    }
}
