/*
 * Keys each message by its messageId and ignores the index, so a key stays with its message when
 * the list shifts.
 */
package com.galnotro.chat_library.ui.screens

import com.sendbird.android.message.BaseMessage
import kotlin.jvm.functions.Function2

private object MessageItemKey : Function2<Int, BaseMessage, Any> {
    override fun invoke(index: Int, item: BaseMessage): Any = item.messageId
}
