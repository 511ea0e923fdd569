/*
 * Adds or replaces a member in a group channel's member map, keyed by the member id, then
 * refreshes the member count and that member's read and delivery receipts.
 */
package app.channel

import member.Member
import member.MemberState

internal class JoinMemberLambda(
    private val channelState: GroupChannel,
    private val member: Member,
    private val timestamp: Long
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val existingMember = channelState.getOrCreateMember(member)
        // If getOrCreateMember returns a member that is already JOINED, the incoming object is
        // also marked JOINED before it overwrites the map entry.
        if (existingMember != null && existingMember.state === MemberState.JOINED) {
            member.state = MemberState.JOINED
        }

        val memberMap = channelState.memberMap
        val memberId = member.id
        memberMap[memberId] = member
        // The count follows the map size, so adding an id that is already present leaves the count
        // unchanged.
        channelState.memberCount = memberMap.size
        channelState.updateReadReceipt(timestamp, memberId)
        channelState.updateDeliveryReceipt(timestamp, memberId)
        return Unit
    }
}
