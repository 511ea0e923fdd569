/*
 * Runs one of several small actions chosen by kind, reading target as a different type for each
 * kind. Kind 0 sets an OnBackPressedCallback's enabled state from flag, and kind 1 toggles a
 * Compose view's focus. Kinds 2 and 3 run loadAllPendingMessages, kind 2 on a MessageDao and kind
 * 3 on a PendingMessageDao. Any other kind returns whether a message has a positive id while flag
 * is false. loadAllPendingMessages reads pending messages oldest first, writes failed copies of
 * those that must not stay pending, then queries again.
 */
package app.ui

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.AndroidComposeView
import app.cache.message.MessageDao
import app.cache.message.PendingMessageDao
import app.config.ResendConfig
import app.log.LogCategory
import app.log.Logger2
import app.message.BaseMessage2
import app.message.MessageStatus
import request.MessageCloner

/**
 * Action shared by several call sites; [kind] selects which one runs and how
 * [target] and [flag] are read.
 */
class PendingMessageAction(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean
) : () -> Any? {

    /**
     * Fixes kind to 1, the focus toggle.
     */
    constructor(view: AndroidComposeView, flag: Boolean) : this(1, view, flag)

    /** Marks stale pending messages as failed, then returns the messages still pending. */
    fun loadAllPendingMessages(): List<BaseMessage2> {
        // Only kind 2 reads target as a MessageDao; every other kind takes the PendingMessageDao
        // branch, which repeats the same steps on that store.
        when (kind) {
            2 -> {
                val messageDao = target as MessageDao
                Logger2.log(LogCategory.DB, "loadAllPendingMessages")
                val pending = messageDao.query(MessageDao.whereClause(null, MessageStatus.PENDING), "created_at ASC", -1)
                // Messages created at or after threshold count as recent: with a window of 60000
                // ms and a current time of 1000000, threshold is 940000.
                val threshold = System.currentTimeMillis() - ResendConfig.autoResendWindowMillis
                for (message in pending) {
                    val resendable = message.autoResendable
                    val requestId = message.requestId
                    // A message that is not auto-resendable fails at once with error code 800180,
                    // written back under its original requestId.
                    if (!resendable) {
                        MessageCloner.cloneMessage(message)?.apply {
                            status = MessageStatus.FAILED
                            errorCode = 800180
                            messageDao.update(this, requestId)
                        }
                        continue
                    }
                    // With flag set, recent resendable messages stay pending (created at 950000
                    // against 940000 is kept); with flag clear, every resendable message is
                    // failed.
                    if (flag && message.createdAt >= threshold) {
                        continue
                    }
                    // The message is cloned before it is changed; if cloneMessage returns null, no
                    // update runs and the message stays pending.
                    MessageCloner.cloneMessage(message)?.apply {
                        status = MessageStatus.FAILED
                        autoResendable = false
                        messageDao.update(this, requestId)
                    }
                }
                Logger2.log(LogCategory.DB, "loadAllPendingMessages")
                // Querying again after the updates returns only the messages still pending, in
                // created_at order.
                return messageDao.query(MessageDao.whereClause(null, MessageStatus.PENDING), "created_at ASC", -1)
            }
            else -> {
                val pendingDao = target as PendingMessageDao
                Logger2.log(LogCategory.DB, "loadAllPendingMessages")
                val pending = pendingDao.query(PendingMessageDao.whereClause(null, MessageStatus.PENDING), "created_at ASC", -1)
                val threshold = System.currentTimeMillis() - ResendConfig.autoResendWindowMillis
                for (message in pending) {
                    val resendable = message.autoResendable
                    val requestId = message.requestId
                    if (!resendable) {
                        MessageCloner.cloneMessage(message)?.apply {
                            status = MessageStatus.FAILED
                            errorCode = 800180
                            pendingDao.update(this, requestId)
                        }
                        continue
                    }
                    if (flag && message.createdAt >= threshold) {
                        continue
                    }
                    MessageCloner.cloneMessage(message)?.apply {
                        status = MessageStatus.FAILED
                        autoResendable = false
                        pendingDao.update(this, requestId)
                    }
                }
                Logger2.log(LogCategory.DB, "loadAllPendingMessages")
                return pendingDao.query(PendingMessageDao.whereClause(null, MessageStatus.PENDING), "created_at ASC", -1)
            }
        }
    }

    /**
     * Kinds 0 and 1 return Unit, kinds 2 and 3 return the pending list, and any other kind returns
     * a Boolean.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> (target as OnBackPressedCallback).isEnabled = flag
            1 -> {
                // flag true clears focus, and false requests it.
                val view: View = target as AndroidComposeView
                if (flag) {
                    view.clearFocus()
                } else {
                    view.requestFocus()
                }
            }
            2 -> return loadAllPendingMessages()
            3 -> return loadAllPendingMessages()
            else -> return (target as BaseMessage2).messageId > 0L && !flag
        }
        return Unit
    }
}
