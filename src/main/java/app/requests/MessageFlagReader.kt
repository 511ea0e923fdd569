/*
 * Reads one yes/no condition from a UserMessageRequest's params, picked by kind: 0 a positive
 * parentMessageId, 1 pushNotificationDeliveryOption equal to f0_2.SUPPRESS, 2 replyToChannel,
 * anything else isPinnedMessage.
 */
package app.requests

import app.message.f0_2

class MessageFlagReader(val message: UserMessageRequest, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (this.kind) {
            0 -> message.params.parentMessageId > 0L
            1 -> message.params.pushNotificationDeliveryOption == f0_2.SUPPRESS
            2 -> message.params.replyToChannel
            else -> message.params.isPinnedMessage
        }
    }
}
