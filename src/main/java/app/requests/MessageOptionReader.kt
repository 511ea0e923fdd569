/*
 * Maps kind to one yes/no test on a FileMessageRequest: 0 positive parentMessageId, 1 positive
 * fileSize, 2 requireAuth, 3 pushTriggerOption equal to f0_2.SUPPRESS, 4 replyToChannel, anything
 * else pinMessage.
 */
package app.requests

import app.message.f0_2

class MessageOptionReader(val settings: FileMessageRequest, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (this.kind) {
            0 -> settings.parentMessageId > 0L
            1 -> settings.fileSize > 0
            2 -> settings.requireAuth
            3 -> settings.pushTriggerOption == f0_2.SUPPRESS
            4 -> settings.replyToChannel
            else -> settings.pinMessage
        }
    }
}
