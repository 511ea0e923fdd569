/*
 * Each branch acts only when the receiver is a ChatViewModelHolder and channel is an sj.c0_2, and
 * picks its case from the ordinal of uj.b1_2(context, messages[0].u()).b. The branches edit the
 * view model's sentMessages and pendingMessages lists in place and then call notifyChange with a
 * matching ChangeType, while unsent messages go to removeUnsentMessages or updateUnsentMessages.
 * messages must not be empty, because its first element is read before any check.
 */
package app.channel.sync

import app.chat3.ChangeType
import app.chat3.ChatViewModelHolder

/**
 * Applies added (kind 0), deleted (kind 1) or updated (any other kind) messages to the chat
 * view model, choosing the list to change from the status carried by the first message.
 */
class MessageListUpdater(
    val channel: sj.f_2,
    val context: uj.x_2,
    val messages: List<pl.f_2>,
    val kind: Int
) :
    Function1<wj.b_2, Unit> {
    override fun invoke(b: wj.b_2) {
        when (kind) {
            0 -> {
                (b as? ChatViewModelHolder)?.apply {
                    if (channel is sj.c0_2) {
                        with(viewModel) {
                            // Only the first message's status is read, so the whole batch is
                            // handled as if every message had that status.
                            uj.b1_2(context, messages[0].u()).b.ordinal.let {
                                when (it) {
                                    3 -> {
                                        messages.forEach { message ->
                                            sentMessages.let { list ->
                                                val idx = if (list.isEmpty() || list.first().t > message.t) {
                                                    0
                                                } else if (list.last().t >= message.t) {
                                                    // insert right after the first neighbour pair that encloses the message's timestamp
                                                    (0 until list.size - 1).firstOrNull { i ->
                                                        list[i].t < message.t && message.t < list[i + 1].t
                                                    }?.let { found -> found + 1 } ?: list.size
                                                } else {
                                                    list.size
                                                }
                                                if (idx > -1) {
                                                    list.add(idx, message)
                                                }
                                            }
                                        }
                                        with(this@with) {
                                            // One notification covers the whole batch, and
                                            // afterMessagesAdded runs after it.
                                            notifyChange(ChangeType.ADD_MESSAGE)
                                            afterMessagesAdded()
                                        }
                                    }
                                    // Ordinal 1 appends the batch to pendingMessages in the order
                                    // given, without sorting.
                                    1 ->
                                        this@with.pendingMessages.addAll(messages).also {
                                            notifyChange(ChangeType.ADD_PENDING_MESSAGE)
                                        }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                (b as? ChatViewModelHolder)?.apply {
                    if (channel is sj.c0_2) {
                        with(viewModel) {
                            uj.b1_2(context, messages[0].u()).b.ordinal.let {
                                when (it) {
                                    3 ->
                                        with(sentMessages) {
                                            // Positions are taken before any removal so they refer
                                            // to the original list; if two sent messages share an
                                            // n, the later index wins.
                                            val pendingMessageMap =
                                                this.withIndex().map { item ->
                                                    item.value.n to
                                                        item.index
                                                }.toMap()
                                            val newList = mutableListOf<pl.f_2>().apply {
                                                addAll(this@with)
                                            }
                                            // Removal works on the copy, fetching the element at
                                            // the original index from the unchanged list; a
                                            // message whose n is not in the map is ignored.
                                            messages.forEach { message ->
                                                pendingMessageMap[message.n]?.let { idx ->
                                                    newList.remove(this[idx])
                                                }
                                            }
                                            // The list is refilled in place, so the same list
                                            // object stays in the view model.
                                            clear()
                                            addAll(newList)
                                            notifyChange(ChangeType.DELETE_MESSAGE)
                                        }
                                    // Ordinal 2 hands the batch to removeUnsentMessages; other
                                    // ordinals do nothing.
                                    2 ->
                                        this@with.removeUnsentMessages(messages)
                                    else ->
                                        { }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (b as? ChatViewModelHolder)?.apply {
                    if (channel is sj.c0_2) {
                        with(viewModel) {
                            uj.b1_2(context, messages[0].u()).b.ordinal.let {
                                when (it) {
                                    3 ->
                                        with(pendingMessages) {
                                            // Pending messages are keyed by s() and sent messages
                                            // by n, both mapped to positions taken before anything
                                            // changes.
                                            val successMessageMap = withIndex().map { item ->
                                                item.value.s() to item.index
                                            }.toMap()
                                            sentMessages.withIndex().map { item ->
                                                item.value.n to item.index
                                            }.toMap().let { pendingMessageMap ->
                                                val newSuccessList = mutableListOf<pl.f_2>().apply {
                                                    addAll(pendingMessages)
                                                }
                                                // A message whose s() matches a pending one is
                                                // appended to sentMessages and its pending copy is
                                                // removed. Otherwise a sent message with the same n
                                                // is replaced at its index, and a message matching
                                                // neither is dropped.
                                                messages.forEach { message ->
                                                    successMessageMap[message.s()]?.let { idx ->
                                                        sentMessages.add(message)
                                                        newSuccessList.remove(this[idx])
                                                    } ?: pendingMessageMap[message.n]?.let { idx ->
                                                        sentMessages[idx] = message
                                                    }
                                                }
                                                // pendingMessages is rebuilt from the copy, so the
                                                // moved entries disappear from it.
                                                clear()
                                                addAll(newSuccessList)
                                                notifyChange(ChangeType.UPDATE_SUCCESS_MESSAGE)
                                            }
                                        }
                                    // Ordinals 1 and 2 update unsent messages, 4 removes them, and
                                    // all other ordinals change nothing.
                                    1 ->
                                        this@with.updateUnsentMessages(messages)
                                    2 ->
                                        this@with.updateUnsentMessages(messages)
                                    4 ->
                                        this@with.removeUnsentMessages(messages)
                                    else ->
                                        {
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
