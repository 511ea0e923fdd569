package app.channel

internal class MemberLookupLambda(
    private val channelUrl: String?,
    private val channelState: GroupChannel,
    private val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Type 0 returns the member for the key or null. Other types report whether the key is
        // present. A null key never touches the map.
        return when (type) {
            0 -> if (channelUrl != null) channelState.memberMap[channelUrl] else null
            else -> if (channelUrl != null) channelState.memberMap.containsKey(channelUrl) else false
        }
    }
}
