package app.channel.sync

/**
 * Mesaj listesini koleksiyona iletir: çift türlerde `MESSAGE_FILL` ile `J`,
 * tek türlerde `EVENT_MESSAGE_SENT` ile `L` çağrılır.
 */
class MessageFillAction(
    private val channel: uj.v_2,
    private val messages: ArrayList<pl.f_2>,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * The collection argument is only cast; calls always go to the captured channel. Kinds 0, 2, 4
     * and 6 fill, and every other kind reports sent messages.
     */
    fun dispatchMessages(collection: uj.v_2) {
        when (kind) {
            0, 2, 4, 6 -> channel.J(uj.x_2.MESSAGE_FILL, messages, true)
            else -> channel.L(uj.x_2.EVENT_MESSAGE_SENT, messages, true)
        }
    }

    override fun invoke(event: Any?) {
        dispatchMessages(collection = event as uj.v_2)
    }
}
