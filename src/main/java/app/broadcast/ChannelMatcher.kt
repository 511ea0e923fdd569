package app.broadcast

import app.channel.GroupChannel

/**
 * Filters group channels either by [owner]'s query (`matches == 0`) or, for any other value, by whether
 * the channel URL is in [owner]'s seen channel URLs.
 */
class ChannelMatcher(
  val owner: ChannelRepository,
  val matches: Int
) : (GroupChannel) -> Boolean {

  /**
   * Both branches call matches(channel), which is where the query or seen-URL check is chosen.
   */
  override fun invoke(channel: GroupChannel): Boolean =
    when (matches) {
      0 -> this.matches(channel)
      else -> this.matches(channel)
    }

  /**
   * Any nonzero value checks channel.url against seenChannelUrls instead of the query.
   */
  fun matches(channel: GroupChannel): Boolean =
    when (matches) {
      0 -> owner.query.matches(channel)
      else -> owner.seenChannelUrls.contains(channel.url)
    }
}
