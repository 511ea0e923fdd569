/*
 * Runs one of three store operations for a channel, picked by caseIndex, as a no-argument
 * function. Case 0 returns one Boolean per message in input order, case 1 returns Unit, and any
 * other index upserts every message and returns true. List elements are cast as they are used, so
 * an element of the wrong type throws when it is reached.
 */
package app.cache.message

import app.message.BaseMessage2
import app.message.MessageStatus
import app.message.UserMessage
import poll.Poll

class PendingMessageLambda(
    val messages: List<*>,
    val store: MessageDaoImpl,
    val channelUrl: String,
    val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            // For each message, whether it is stored and not yet succeeded
            0 -> {
                messages.map {
                    // A message counts as pending when a row in this channel has its request id
                    // and a status other than SUCCEEDED.
                    store.count(
                        "sendbird_message_table",
                        "channel_url = ? AND request_id = ? AND NOT sending_status = ?",
                        arrayOf(channelUrl, (it as BaseMessage2).requestId, MessageStatus.SUCCEEDED.value)
                    ) > 0
                }
            }
            // Applies poll updates to the stored user messages they belong to
            1 -> {
                messages as List<Poll>
                for (poll in messages) {
                    val msg = store.getMessage2(poll.messageId, channelUrl)
                    // Writes back only when the stored message is a UserMessage and updatePoll
                    // reports a change; any other result is skipped.
                    if (msg is UserMessage && msg.updatePoll(poll)) {
                        store.upsert3(msg, channelUrl)
                    }
                }
                Unit
            }
            else -> {
                messages as List<BaseMessage2>
                for (message in messages) {
                    store.upsert3(message, channelUrl)
                }
                true
            }
        }
    }
}
