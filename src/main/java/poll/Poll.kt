/*
 * Holds a poll's state and updates it in place from server events. Both apply methods reject an
 * event whose poll id differs, then pass the event JSON to updateFromJson, which overwrites only
 * the fields it finds. applyPollDataEvent also drops stale events by timestamp and removes votes
 * for options that no longer exist. applyVoteEvent sets each option's count when the event is not
 * older than that option's last vote. Equality and hashing use only pollId and messageId.
 */
package poll

import app.core2.AppContext
import app.log.Logger2
import app.session.ChannelOrdering
import json.JsonArray
import json.JsonObject2
import net.JsonUtils
import pollmanager.MessageQueue
import pollmanager.VoteCount

class Poll(
    val context: AppContext,
    pollManager: MessageQueue,
    val pollId: Long,
    val messageId: Long,
    var title: String,
    var data: PollData?,
    var voterCount: Long,
    var options: List<PollOption>,
    var createdBy: String,
    var allowUserSuggestion: Boolean,
    var allowMultipleVotes: Boolean,
    var createdAt: Long,
    var updatedAt: Long,
    var closeAt: Long,
    var status: PollStatus,
    var votedPollOptionIds: List<Long>
) {

    /**
     * A missing or unreadable key leaves its field unchanged, so a partial event updates only what
     * it carries.
     */
    private fun updateFromJson(json: JsonObject2) {
        JsonUtils.getString(json, "title")?.let { title = it }
        json["data"]?.let { dataElement ->
            val obj = dataElement as? JsonObject2
            // data is replaced only when "data" is an object with a "text" string; otherwise
            // return@let null keeps the previous data.
            val parsed = obj?.let { PollData(text = JsonUtils.getString(it, "text") ?: return@let null) }
            if (parsed != null) {
                data = parsed
            }
        }
        JsonUtils.getNumber(json, "voter_count")?.let { voterCount = it.toLong() }
        // Non-object entries are skipped, and the rest replace the whole option list, so options
        // missing from the array are dropped and an empty array clears the list.
        JsonUtils.getArray(json, "options")?.let { array ->
            val mapped = array.mapNotNull { it as? JsonObject2 }.map {
                ChannelOrdering.parseOption(context,it)
            }
            options = mapped
        }
        JsonUtils.getString(json, "created_by")?.let { createdBy = it }
        JsonUtils.getBoolean(json, "allow_user_suggestion")?.let { allowUserSuggestion = it }
        JsonUtils.getBoolean(json, "allow_multiple_votes")?.let { allowMultipleVotes = it }
        JsonUtils.getNumber(json, "created_at")?.let { createdAt = it.toLong() }
        JsonUtils.getNumber(json, "updated_at")?.let { updatedAt = it.toLong() }
        JsonUtils.getNumber(json, "close_at")?.let { closeAt = it.toLong() }
        JsonUtils.getString(json, "status")?.let { statusStr -> PollStatus.fromValue(statusStr)?.let { status = it } }
        JsonUtils.getLongList(json, "voted_option_ids")?.let { votedPollOptionIds = it }
    }

    fun applyPollDataEvent(event: MessageHandler): Boolean {
        if (this.pollId != event.pollId) {
            Logger2.warn("current poll id is $pollId but tried to apply PEDI with poll id ${event.pollId}")
            return false
        }
        val json = event.json
        // Missing timestamps default to -1, which ranks below any real time.
        val updatedAtEvent: Long = JsonUtils.getLong(json, "updated_at", -1L)
        val optionsEvent: List<PollOption> = JsonUtils.getArray(json, "options")
            ?.mapNotNull { it as? JsonObject2 }
            ?.map {
                ChannelOrdering.parseOption(context,it)
            } ?: emptyList()
        val updatedAtEvent2 = optionsEvent.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
        val currentary = this.options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
        // The newest of the poll's and its options' updatedAt is compared with the newest in the
        // event. For example, a poll at 100 with an option at 120 rejects an event at 110 whose
        // options reach 115. Equal maxima are applied.
        if (maxOf(this.updatedAt, currentary) > maxOf(updatedAtEvent, updatedAtEvent2)) {
            Logger2.info("current poll's updated at($updatedAt) is bigger than event's updated at($json).")
            return false
        }
        updateFromJson(json)
        val allowedIds: Set<Long> = this.options.map { it.id }.toSet()
        // Keep only the votes whose options still exist
        val filteredPolls = this.votedPollOptionIds.toSet().intersect(allowedIds).toList()
        this.votedPollOptionIds = filteredPolls
        return true
    }

    fun applyVoteEvent(event: MessageListHandler): Boolean {
        if (this.pollId != event.pollId) {
            Logger2.warn("current poll id is $pollId but tried to apply VOTE with poll id ${event.pollId}")
            return false
        }

        val json = event.json
        for (option in this.options) {
            // If ts is missing (-1) or the poll id is -1, every option is skipped, yet
            // updateFromJson still runs and the method returns true.
            val ts: Long = JsonUtils.getLong(json, "ts", -1L)
            if (event.pollId == -1L || ts == -1L) {
                Logger2.warn("malformed data from server:$json")
                continue
            }
            // An option whose last vote is newer than the event keeps its count; an equal
            // timestamp is applied again.
            if (option.lastVoteTs > ts) {
                continue
            }
            // A missing array becomes empty, so no option finds a match.
            val updatedVoteCountsMapped = JsonUtils.getArray(json, "updated_vote_counts") ?: JsonArray(0)
            val voteCount = mutableListOf<VoteCount>()

            for (element in updatedVoteCountsMapped) {
                val jsonObject = element as? JsonObject2
                if (jsonObject == null) {
                    Logger2.dev("jsonObject is null")
                    continue
                }
                val optionId: Long = JsonUtils.getLong(jsonObject, "option_id", -1L)
                // Invalid ids or counts are only logged; the entry is still added with -1.
                if (optionId == -1L) {
                    Logger2.dev("optionId is invalid. jsonObject=$jsonObject")
                }
                val voteCount2: Long = JsonUtils.getLong(jsonObject, "vote_count", -1L)
                if (voteCount2 == -1L) {
                    Logger2.dev("voteCount is invalid. jsonObject=$jsonObject")
                }

                voteCount.add(VoteCount(optionId, voteCount2))
            }
            // Only the first entry matching this option's id is used, and lastVoteTs advances only
            // on a match. For example, counts for option 5 alone leave option 7 unchanged.
            val targetVoteCount = voteCount.firstOrNull { it.optionId == option.id }
            if(targetVoteCount!=null) {
                option.voteCount = targetVoteCount.voteCount
                option.lastVoteTs = ts
            }
        }
        // If the vote event carries an "options" array, this replaces the option objects whose
        // counts were just set with newly parsed ones.
        this.updateFromJson(json)
        return true
    }

    /**
     * Identity is the pair pollId and messageId; all other fields are ignored, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        val poll = other as Poll
        if (this.pollId != poll.pollId) return false
        if (this.messageId != poll.messageId) return false
        return true
    }

    override fun hashCode(): Int {
        val i: Long = this.messageId
        val i2 = this.pollId
        return i2.hashCode() * 31 + (i xor (i ushr 32)).toInt()
    }

    override fun toString(): String {
        return "Poll(id=$pollId, messageId=$messageId, title='$title', data=$data, voterCount=$voterCount, options=$options, createdBy=$createdBy, allowUserSuggestion=$allowUserSuggestion, allowMultipleVotes=$allowMultipleVotes, createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, status=$status, votedPollOptionIds=$votedPollOptionIds)"
    }
}
