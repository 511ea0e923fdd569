/*
 * Shows a timed "copied" confirmation on a text view, or gives a read status to a channel's older
 * stored messages, with kind choosing which. Constructor slots are untyped and are cast inside
 * each branch. Kind 0 expects a TextView, an InfoDialog and a callback. Kind 1 expects a
 * MessageDaoImpl, a channel id and a ReadStatus. Any other kind expects a PendingMessageDao in
 * place of the MessageDaoImpl. A cast fails if the slots don't match the kind.
 */
package app.notify

import android.graphics.Color
import android.widget.TextView
import com.galnotro.forumevents.R
import app.cache.message.MessageDaoImpl
import app.cache.message.PendingMessageDao
import kotlin.jvm.internal.Lambda
import app.message.BaseMessage2
import app.message.MessageStatus
import app.message.ReadStatus
import app.ui2.DelegatingAction
import yb.StringResources

class NotificationStatusTask(
    private val view: Any,
    private val context: Any,
    private val time: Long,
    private val status: Any,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Kind 0 returns Unit; every other kind goes to updateStatus and returns its Boolean.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val textView = view as TextView
            textView.text = StringResources.getString((context as InfoDialog).strings, R.string.st_share_sheet_copied_text)
            textView.setTextColor(Color.parseColor("#01EA85"))
            // The status slot must hold a no-argument function, since it is handed on to the
            // delayed action.
            val action = DelegatingAction(10, status as () -> Any?)
            InfoDialog.runDelayed(textView, time, action)
            Unit
        }
        else -> updateStatus()
    }

    // Gives the read status to older messages whose notification status differs from it
    fun updateStatus(): Boolean = when (kind) {
        1 -> {
            val dao = view as MessageDaoImpl
            val channelId = context as String
            val readStatus = status as ReadStatus
            val initial = MessageDaoImpl.INITIAL_VALUE
            // The where clause covers SUCCEEDED messages of channelId created before time whose
            // notification_message_status is not the target value; appendWhereEscapeString quotes
            // that value as a SQL string literal.
            val query = MessageDaoImpl.buildSendingStatusQuery(channelId, MessageStatus.SUCCEEDED)
            query.appendWhere(" AND ")
            query.appendWhere("created_at < $time")
            query.appendWhere(" AND ")
            query.appendWhere("notification_message_status != ")
            query.appendWhereEscapeString(readStatus.getValue())
            // Messages that already hold readStatus are filtered out by the query, so each pass
            // writes back a changed message. An empty result updates nothing, and the call still
            // returns true.
            for (message in dao.queryMessages(query, null, -1) as ArrayList<BaseMessage2>) {
                message.readStatus = readStatus
                dao.updateMessage(message, channelId)
            }
            true
        }
        else -> {
            val dao = view as PendingMessageDao
            val channelId = context as String
            val readStatus = status as ReadStatus
            val initial = PendingMessageDao.defaultValue
            // Filtering by channel, time and status happens inside loadMessagesBefore, not here.
            for (message in dao.loadMessagesBefore(channelId, time, readStatus)) {
                message.readStatus = readStatus
                dao.upsertMessage(message, channelId)
            }
            true
        }
    }
}
