/*
 * Answers one yes/no question about a MessageCommand chosen by kind: 0 to 2 as listed, and any
 * other kind reads pinMessage.
 */
package app.command

import app.message.MentionInfo

internal class StateFlagSupplier(private val owner: MessageCommand, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        0 -> owner.parentMessageId > 0
        1 -> owner.pushOption == MentionInfo.SUPPRESS
        2 -> owner.replyToChannel
        else -> owner.pinMessage
    }
}
