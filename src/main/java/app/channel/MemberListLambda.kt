/*
 * Moves member data between a JSON payload and a GroupChannel. Type 0 reads: it rebuilds memberMap
 * from the payload's members array and derives memberCount and joinedMemberCount from it, then
 * lets explicit member_count and joined_member_count fields override those values. Any other type
 * writes: it serializes each member in the map into the payload's members field.
 */
package app.channel

import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.l3_2
import json.JsonObject2
import member.Member
import member.MemberState
import net.JsonUtils

internal class MemberListLambda(
    private val response: JsonObject2,
    private val channelState: GroupChannel,
    private val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val membersJson = JsonUtils.getJsonArray(response, "members")
                if (membersJson != null) {
                    // Elements for which c_2.c2 yields null are dropped before any Member is
                    // built.
                    val members = membersJson.elements.mapNotNull { element -> c_2.c2(element) }
                    val memberList = members.map { json -> Member(channelState.context, json) }
                    val pairs = memberList.map { member -> Pair(member.id, member) }

                    // Clearing first removes members that are absent from the payload. When ids
                    // repeat, putAll keeps the last pair for each id.
                    channelState.memberMap.clear()
                    channelState.memberMap.putAll(pairs)
                    channelState.memberCount = channelState.memberMap.size
                    channelState.joinedMemberCount = channelState.memberMap.values.count { member -> member.state === MemberState.JOINED }
                }

                val memberCount = JsonUtils.getIntOrNull(response, "member_count")
                // Server counts take precedence over the derived ones. For example, a payload that
                // lists 3 members but has member_count 120 leaves memberCount at 120.
                if (memberCount != null) {
                    channelState.memberCount = memberCount.toInt()
                }

                val joinedMemberCount = JsonUtils.getIntOrNull(response, "joined_member_count")
                // Yields null when the payload carries no joined member count
                return if (joinedMemberCount != null) {
                    channelState.joinedMemberCount = joinedMemberCount.toInt()
                    Unit
                } else {
                    null
                }
            }

            else -> {
                val members = channelState.memberMap.values
                val membersJson: MutableList<Any?> = ArrayList(members.size)
                for (member: Member in members) {
                    membersJson.add(member.toJson())
                }

                response.put("members", l3_2.j0(membersJson))
            }
        }

        return Unit
    }
}
