package app.channel.sync

/**
 * Hedefin `k` değerini dağıtıcıya iletir: tür 0 için `c`, diğer türler için `d` çağrılır.
 */
class ChannelDispatchAction(
    private val target: uj.g_2,
    private val kind: Int
) : (gk.b_2) -> Unit {
    override fun invoke(dispatcher: gk.b_2) {
        // Both branches pass the same target.k; only the dispatcher method differs.
        when (kind) {
            0 -> dispatcher.c(target.k)
            else -> dispatcher.d(target.k)
        }
    }
}
