/*
 * Runs one of several UI or database actions chosen by kind, casting its five untyped slots to
 * whatever that kind needs. invoke sends kinds 1 and 2 to deleteMessages, which returns a row
 * count and byte total, and every other kind to runAction, returning Unit. The secondary
 * constructor fills the slots for the clipboard copy handled as kind 3. Because slot meaning
 * changes per kind, a wrong kind or slot order fails at the first cast.
 */
package popup.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import app.cache.message.MessageDaoImpl
import app.cache.message.PendingMessageDao
import app.log.LogCategory
import app.log.Logger
import app.members.ColumnKt
import app.members.ShortlistViewModel
import app.message.MessageStatus
import app.organization.FilterViewModel
import app.organization.SetOrganizationId
import app.organization.ToastAndCallback
import app.ui.components.ParticipantEvent
import app.ui.components.TextOnlyStackItem
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Member
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import schema.MessageColumns
import screen.MutableScope

class OrganizationActionTask(
    val context: Any?,
    val organization: Any?,
    val scope: Any?,
    val text: Any?,
    val state: Any?,
    val kind: Int
) : Function0<Any> {

    /**
     * Maps the clipboard arguments onto the slots: onCopied goes to organization, clipText to
     * scope, label to text and the coroutine scope to state, with kind fixed at 3.
     */
    constructor(context: Context, label: String, clipText: String, scope: CoroutineScope, onCopied: Function0<*>) :
        this(context, onCopied, clipText, label, scope, 3)

    override fun invoke(): Any {
        return when (kind) {
            1, 2 -> deleteMessages()
            else -> {
                runAction()
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun runAction() {
        when (kind) {
            // Kind 0 forwards the callback, properties, a string and the layout direction to the
            // host view's updateParameters.
            0 -> (context as PopupHostView).updateParameters(
                organization as Function0<Unit>,
                scope as PopupProperties,
                text as String,
                state as LayoutDirection
            )

            3 -> {
                val appContext = context as Context
                // If the clipboard service is missing this is null, so the copy is skipped but the
                // toast coroutine still launches.
                val clipboard = appContext.getSystemService("clipboard") as ClipboardManager?
                val label = text as String
                val clip = ClipData.newPlainText(label, scope as String)
                clipboard?.setPrimaryClip(clip)
                (state as CoroutineScope).launch(
                    block = ToastAndCallback(appContext, label, null, organization as Function0<*>)
                )
            }

            4 -> {
                // Only a non-blank text state records the organization in the filter store;
                // SetOrganizationId is launched either way.
                if (!((text as MutableState<*>).value as String).isBlank()) {
                    val org = organization as BaseOrganization
                    (context as FilterViewModel).store.add(TextOnlyStackItem(org.id, org.name, org.thumbnailUrl))
                }
                (scope as CoroutineScope).launch(
                    block = SetOrganizationId(organization as BaseOrganization, state as MutableState<*>, null)
                )
            }

            else -> {
                // Any kind other than 0, 3 and 4 lands here. A non-blank text state adds a
                // participant event for the member, and ColumnKt is launched regardless.
                if (!((text as MutableState<*>).value as String).isBlank()) {
                    val member = organization as Member
                    (context as ShortlistViewModel).refreshFlow.add(
                        ParticipantEvent(member.id, member.fullName, member.photoUrl)
                    )
                }
                (scope as CoroutineScope).launch(
                    block = ColumnKt(state as MutableScope, organization as Member, null)
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun deleteMessages(): Pair<Int, Long> {
        // The caller owns the Ref counters, so results add onto whatever they already hold and
        // stay visible to it after the call.
        val channelUrls = context as List<String>
        val status = state as MessageStatus?
        val deletedCount = organization as Ref.IntRef
        val deletedBytes = scope as Ref.LongRef
        when (kind) {
            1 -> {
                val dao = text as MessageDaoImpl
                for (channelUrl in channelUrls) {
                    Logger.log(
                        LogCategory.DB,
                        ">> MessageDaoImpl::deleteAll(), channelUrl=$channelUrl, sendingStatus: $status"
                    )
                    var size = 0L
                    val args: Array<String>
                    val where: String
                    // Bytes are measured only when a status filter is given; an unfiltered delete
                    // adds its row count but leaves the byte total unchanged. Example: two
                    // channels deleting 3 rows of 120 bytes and 2 rows of 80 bytes turn counters
                    // starting at 0 into Pair(5, 200).
                    if (status != null) {
                        args = arrayOf(channelUrl, status.value)
                        // Sum the serialized size of the messages that are about to be deleted.
                        MessageDaoImpl.queryBuilder(channelUrl, status)
                            .query(dao.readableDatabase, MessageColumns.projection, null, null, null, null, null)
                            ?.use { cursor ->
                                if (!cursor.isAfterLast) {
                                    cursor.moveToFirst()
                                }
                                // Adds each row's serialized_data blob length, summed over the
                                // rows the query returns for this channel and status.
                                while (!cursor.isAfterLast) {
                                    size += cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data")).size.toLong()
                                    cursor.moveToNext()
                                }
                            }
                        where = "channel_url = ? AND sending_status = ?"
                    } else {
                        args = arrayOf(channelUrl)
                        where = "channel_url = ?"
                    }
                    // delete returns the number of removed rows, which feeds the count.
                    val deleted = dao.writableDatabase.delete("sendbird_message_table", where, args)
                    deletedCount.element += deleted
                    deletedBytes.element += size
                }
            }

            else -> {
                // Pending messages are deleted through their own DAO without touching the
                // counters, so kind 2 returns them unchanged.
                val pendingDao = text as PendingMessageDao
                val iterator = channelUrls.iterator()
                while (iterator.hasNext()) {
                    val channelUrl = iterator.next()
                    pendingDao.deleteAll(channelUrl, status)
                }
            }
        }
        return Pair(deletedCount.element, deletedBytes.element)
    }
}
