/*
 * Turns parts of a channel event's JSON into typed values: invoke maps an index to one reader, and
 * each reader takes its key from the event payload or the attributes map, wrapping user objects as
 * Member or Sender with the app context. Several readers switch on the index again to choose a
 * key, so one index fixes both the field read and the result type, and missing fields give null,
 * false or an empty collection.
 */
package app.broadcast

import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.l3_2
import extensions.getArray
import extensions.getBoolean
import extensions.getList
import extensions.getLong
import extensions.getObject
import extensions.toMap
import extensions.toMapOrEmpty
import user.Member
import user.Sender

// Reads one attribute of a channel event, chosen by index.
internal class ChannelAttributeProvider(@JvmField val channel: ChannelState, @JvmField val index: Int) :
        () -> Any? {
    override fun invoke(): Any? {
        return when(index) {
            0 ->  getBooleanAttribute()
            // Index 1 returns the raw channel object from the event JSON rather than reading the
            // payload.
            1 ->  channel.json.getObject("channel")
            6 -> getBooleanAttribute()
            10 -> getSenderAttribute()
            11 -> getBooleanAttribute()
            7 -> getLongAttribute()
            8 -> getInviteeAttribute()
            14 -> getLongAttribute()
            2,3,15 -> getAttributeMap()
            4,5 -> getListAttribute()
            9, 13 -> getListAttribute()
            12 -> getUsersAttribute()
            else ->  getAttributeMap()
        }
    }

    fun getAttributeMap(): Map<String, Any?> {
        return channel.payloadObject()?.run {
            // Indexes 2 and 3 read "created", others "updated"; index 3 then uses toMapOrEmpty
            // while 15 uses toMap.
            val name = when(index) {
                2 -> "created"
                3 -> "created"
                15 -> "updated"
                else -> "updated"
            }

            getObject(name)?.run {
                when(index) {
                    2, 15 -> toMap()
                    else -> toMapOrEmpty()
                }
            }
        } ?: mapOf()
    }

    fun getListAttribute(): List<Any?> {
        return when(index) {
            4, 5 -> channel.payloadObject()?.
                getArray("deleted")?.
                let {
                    val deleted = ArrayList<String>()
                    l3_2.l0(it, deleted)
                    deleted
                } ?: listOf<String>()
            9 -> channel.payloadObject()?.
                getList("invitees")?.
                onEach {
                    // Each invitee object gets state set to invited before it becomes a Member.
                    it.addProperty("state", "invited")
                }?.
                map {
                    Member(channel.appContext, it)
                } ?: listOf<Member>()

            else -> {
                channel.payloadObject()?.
                getList("operators")?.
                map {
                    Sender(channel.appContext, it)
                } ?: listOf<Sender>()
            }
        }
    }

    private fun getUsersAttribute(): List<Any?> {
        // Users that c_2.c2 maps to null are dropped; with no users attribute, the payload itself
        // becomes a single Member, or the list is empty.
        return channel.attributes["users"]?.let { c_2.b2(it) }?.let { users ->
            users.mapNotNull { c_2.c2(it) }.map {
                Member(channel.appContext, it)
            }
        } ?: run {
            channel.payloadObject()?.let { Member(channel.appContext, it) }?.let { listOf(it) } ?: listOf<Member>()
        }
    }

    fun getBooleanAttribute(): Boolean? {
        return when(index) {
            // Index 6 defaults to false when the flag is absent, whereas index 0 and the freeze
            // reader return null.
            6 -> channel.payloadObject()?.getBoolean("hide_previous_messages") ?: false
            0 -> channel.payloadObject()?.getBoolean("allow_auto_unhide")
            else -> {
                channel.payloadObject()?.getBoolean("freeze")
            }
        }
    }

    private fun getInviteeAttribute(): Member? {
        return channel.attributes["invitee"]?.let { c_2.c2(it) }?.
        run {
            Member(channel.appContext, this)
        }
    }

    private fun getSenderAttribute(): Sender? {
        return channel.attributes["inviter"]?.let { c_2.c2(it) }?.
        run {
            Sender(channel.appContext, this)
        }
    }

    private fun getLongAttribute(): Long? {
        return when(index) {
            7 -> channel.attributes["invited_at"]?.let { c_2.d2(it) }
            else -> channel.payloadObject()?.getLong("participant_count")
        }
    }
}
