// Stand-in for the chat service the chat SDK talks to (not reachable here): an in-process server
// on this machine that keeps users, group channels, their members, read marks, push settings,
// messages and uploaded files in memory, answers the SDK stand-in's requests from that data and
// pushes channel and message events to the connected client's listeners.
package com.sendbird.android.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sendbird.android.exception.SendbirdException
import java.io.File
import java.util.UUID

object LocalChatServer {

    class UserRec(val userId: String, var nickname: String = "", var profileUrl: String = "")

    class FileRec(val url: String, val name: String, val size: Int, val type: String, val thumbnails: List<ThumbRec>)
    class ThumbRec(val maxWidth: Int, val maxHeight: Int, val width: Int, val height: Int, val url: String)

    class MessageRec(
        val id: Long, val requestId: String, val channelUrl: String, val senderId: String, val createdAt: Long,
        val text: String, val customType: String, val data: String, val metaArrays: List<Pair<String, List<String>>>,
        val file: FileRec?,
    )

    class ChannelRec(
        val url: String, var name: String, var coverUrl: String, var customType: String, var data: String,
        val createdAt: Long, val creatorId: String, val isDistinct: Boolean,
    ) {
        val members = LinkedHashSet<String>()
        val messages = ArrayList<MessageRec>()
        val lastRead = HashMap<String, Long>()
        val pushOff = HashSet<String>()

        fun unreadFor(userId: String): Int {
            val read = lastRead[userId] ?: 0L
            return messages.count { it.createdAt > read && it.senderId != userId }
        }

        fun lastMessageAt(): Long = messages.lastOrNull()?.createdAt ?: createdAt
    }

    sealed class Event {
        class MessageAdded(val message: MessageRec) : Event()
        class ChannelChanged(val channelUrl: String) : Event()
        class MemberLeft(val channelUrl: String, val userId: String) : Event()
        class ChannelAdded(val channelUrl: String, val userIds: Collection<String>) : Event()
    }

    fun interface Listener { fun onEvent(event: Event) }

    private val users = LinkedHashMap<String, UserRec>()
    private val sessionTokens = HashMap<String, MutableSet<String>>()
    private val channels = LinkedHashMap<String, ChannelRec>()
    private val pushTokens = HashMap<String, MutableSet<String>>()
    private val listeners = ArrayList<Listener>()
    private var lastId = 0L
    private var lastTime = 0L

    /** Where uploaded files and thumbnails are kept (a folder on this machine). */
    var storageDir: File = File(System.getProperty("java.io.tmpdir"), "chat-server-standin")

    @Synchronized fun reset() {
        users.clear(); sessionTokens.clear(); channels.clear(); pushTokens.clear(); listeners.clear()
        lastId = 0L; lastTime = 0L
    }

    @Synchronized fun addListener(listener: Listener) { listeners.add(listener) }
    @Synchronized fun removeListener(listener: Listener) { listeners.remove(listener) }

    private fun publish(event: Event) {
        val copy = synchronized(this) { listeners.toList() }
        copy.forEach { it.onEvent(event) }
    }

    private fun now(): Long {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        return lastTime
    }

    /** A session token the app's own backend hands out for [userId] (the forum API's chat token). */
    @Synchronized fun issueSessionToken(userId: String, token: String) {
        sessionTokens.getOrPut(userId) { HashSet() }.add(token)
    }

    /**
     * Signs [userId] in. Once the app's backend has issued session tokens for the user
     * ([issueSessionToken]), the token must be one of them; before that any non-blank token is taken.
     */
    @Synchronized fun login(userId: String, token: String?): UserRec {
        if (userId.isBlank()) throw SendbirdException("userId is empty.", SendbirdException.ERR_INVALID_PARAMETER)
        if (token.isNullOrBlank()) throw SendbirdException("Invalid session token.", SendbirdException.ERR_INVALID_TOKEN)
        val tokens = sessionTokens[userId]
        if (tokens != null && token !in tokens) throw SendbirdException("Invalid session token.", SendbirdException.ERR_INVALID_TOKEN)
        return users.getOrPut(userId) { UserRec(userId) }
    }

    @Synchronized fun user(userId: String): UserRec = users.getOrPut(userId) { UserRec(userId) }

    @Synchronized private fun channel(url: String): ChannelRec =
        channels[url] ?: throw SendbirdException("Channel not found: $url", SendbirdException.ERR_NOT_FOUND)

    private fun memberChannel(url: String, userId: String): ChannelRec {
        val channel = channel(url)
        if (userId !in channel.members) throw SendbirdException("Not a member of the channel.", SendbirdException.ERR_NOT_A_MEMBER)
        return channel
    }

    @Synchronized fun getChannel(url: String, userId: String): ChannelRec = memberChannel(url, userId)

    fun createChannel(
        creatorId: String, userIds: List<String>, name: String, isDistinct: Boolean, coverUrl: String, customType: String, data: String,
    ): ChannelRec {
        val created: ChannelRec
        synchronized(this) {
            val memberIds = LinkedHashSet<String>().apply { add(creatorId); addAll(userIds) }
            memberIds.forEach { user(it) }
            if (isDistinct) {
                channels.values.firstOrNull { it.isDistinct && it.members == memberIds }?.let { return it }
            }
            created = ChannelRec("group_channel_" + UUID.randomUUID().toString().replace("-", ""), name, coverUrl, customType, data, now(), creatorId, isDistinct)
            created.members.addAll(memberIds)
            channels[created.url] = created
        }
        publish(Event.ChannelAdded(created.url, created.members.toList()))
        return created
    }

    /** The user's channels, newest activity first or by creation, as the query asks. */
    @Synchronized fun myChannels(userId: String, includeEmpty: Boolean, customTypes: List<String>?, byLastMessage: Boolean): List<ChannelRec> =
        channels.values
            .filter { userId in it.members && (includeEmpty || it.messages.isNotEmpty()) }
            .filter { customTypes.isNullOrEmpty() || it.customType in customTypes }
            .sortedByDescending { if (byLastMessage) it.lastMessageAt() else it.createdAt }

    fun send(
        url: String, senderId: String, requestId: String, text: String, customType: String, data: String,
        metaArrays: List<Pair<String, List<String>>>, file: FileRec?,
    ): MessageRec {
        val message: MessageRec
        synchronized(this) {
            val channel = memberChannel(url, senderId)
            message = MessageRec(++lastId, requestId, url, senderId, now(), text, customType, data, metaArrays, file)
            channel.messages.add(message)
            channel.lastRead[senderId] = message.createdAt
        }
        publish(Event.MessageAdded(message))
        publish(Event.ChannelChanged(url))
        return message
    }

    /** Stores an uploaded file and makes the thumbnails asked for when it is an image. */
    fun upload(file: File, name: String, type: String, sizes: List<Pair<Int, Int>>): FileRec {
        if (!file.isFile) throw SendbirdException("File not found: $name", SendbirdException.ERR_FILE_UPLOAD)
        val key = synchronized(this) { ++lastId }
        val dir = File(storageDir, key.toString()).apply { mkdirs() }
        val stored = File(dir, File(name).name)
        file.copyTo(stored, overwrite = true)
        val thumbs = ArrayList<ThumbRec>()
        if (type.startsWith("image")) {
            val bytes = stored.readBytes()
            val bitmap = try { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) } catch (e: Throwable) { null }
            if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                sizes.forEachIndexed { index, (maxW, maxH) ->
                    val scale = minOf(1f, maxW.toFloat() / bitmap.width, maxH.toFloat() / bitmap.height)
                    val w = maxOf(1, (bitmap.width * scale).toInt())
                    val h = maxOf(1, (bitmap.height * scale).toInt())
                    val thumbFile = File(dir, "thumb_${index}_${maxW}x$maxH.png")
                    thumbFile.outputStream().use { Bitmap.createScaledBitmap(bitmap, w, h, true).compress(Bitmap.CompressFormat.PNG, 90, it) }
                    thumbs.add(ThumbRec(maxW, maxH, w, h, thumbFile.toURI().toString()))
                }
            }
        }
        // The stored file and each thumbnail get file URIs that point into storageDir. Sendbird
        // serves uploaded files from https URLs on its own storage instead.
        return FileRec(stored.toURI().toString(), name, stored.length().toInt(), type, thumbs)
    }

    /** Messages of a channel around [ts]: up to [prev] at or before it and up to [next] after it, oldest first. */
    @Synchronized fun messagesBefore(url: String, userId: String, ts: Long, inclusive: Boolean, limit: Int): List<MessageRec> {
        val list = memberChannel(url, userId).messages.filter { if (inclusive) it.createdAt <= ts else it.createdAt < ts }
        return list.takeLast(limit)
    }

    @Synchronized fun messagesAfter(url: String, userId: String, ts: Long, inclusive: Boolean, limit: Int): List<MessageRec> {
        val list = memberChannel(url, userId).messages.filter { if (inclusive) it.createdAt >= ts else it.createdAt > ts }
        return list.take(limit)
    }

    fun markRead(url: String, userId: String) {
        synchronized(this) {
            val channel = memberChannel(url, userId)
            channel.lastRead[userId] = channel.messages.lastOrNull()?.createdAt ?: now()
        }
        publish(Event.ChannelChanged(url))
    }

    fun leave(url: String, userId: String) {
        synchronized(this) {
            val channel = memberChannel(url, userId)
            channel.members.remove(userId)
            channel.lastRead.remove(userId)
            channel.pushOff.remove(userId)
        }
        publish(Event.MemberLeft(url, userId))
        publish(Event.ChannelChanged(url))
    }

    fun invite(url: String, inviterId: String, userIds: List<String>) {
        val added: List<String>
        synchronized(this) {
            val channel = memberChannel(url, inviterId)
            added = userIds.filter { it !in channel.members }
            added.forEach { user(it) }
            channel.members.addAll(added)
        }
        if (added.isNotEmpty()) publish(Event.ChannelAdded(url, added))
        publish(Event.ChannelChanged(url))
    }

    fun update(url: String, userId: String, name: String?, coverUrl: String?, data: String?) {
        synchronized(this) {
            val channel = memberChannel(url, userId)
            name?.let { channel.name = it }
            coverUrl?.let { channel.coverUrl = it }
            data?.let { channel.data = it }
        }
        publish(Event.ChannelChanged(url))
    }

    fun setPushOff(url: String, userId: String, off: Boolean) {
        synchronized(this) {
            val channel = memberChannel(url, userId)
            if (off) channel.pushOff.add(userId) else channel.pushOff.remove(userId)
        }
        publish(Event.ChannelChanged(url))
    }

    /** Messages in the user's channels (or one of them) whose text holds [keyword]; a page starting at [offset]. */
    @Synchronized fun search(
        userId: String, keyword: String, channelUrl: String?, byScore: Boolean, reverse: Boolean, exactMatch: Boolean,
        from: Long, to: Long, offset: Int, limit: Int,
    ): List<MessageRec> {
        val needle = keyword.trim().lowercase()
        if (needle.isEmpty()) return emptyList()
        val words = needle.split(Regex("\\s+"))
        fun score(m: MessageRec): Int {
            val text = m.text.lowercase()
            return if (exactMatch) (if (Regex("\\b" + Regex.escape(needle) + "\\b").containsMatchIn(text)) 1 else 0)
            else words.sumOf { w -> text.windowed(w.length).count { it == w } }
        }
        val found = channels.values
            .filter { userId in it.members && (channelUrl == null || it.url == channelUrl) }
            .flatMap { it.messages }
            .filter { it.createdAt in from..to }
            .map { it to score(it) }
            .filter { it.second > 0 }
        val sorted = if (byScore) found.sortedWith(compareByDescending<Pair<MessageRec, Int>> { it.second }.thenByDescending { it.first.createdAt })
        else found.sortedByDescending { it.first.createdAt }
        val ordered = if (reverse) sorted.reversed() else sorted
        return ordered.drop(offset).take(limit).map { it.first }
    }

    @Synchronized fun registerPushToken(userId: String, token: String, unique: Boolean) {
        val tokens = pushTokens.getOrPut(userId) { LinkedHashSet() }
        if (unique) tokens.clear()
        tokens.add(token)
    }

    @Synchronized fun pushTokens(userId: String): Set<String> = pushTokens[userId]?.toSet() ?: emptySet()
}
