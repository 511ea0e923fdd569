/*
 * Feeds a channel-list holder from a state object: kind 0 passes two fields of the state straight
 * to the holder, and any other kind merges updated channels into the view model's current list.
 * The merge drops existing entries whose groupChannel d matches an updated channel, appends the
 * converted updated channels, sorts everything with ChannelComparator(19) and writes the result
 * back through channelList.j.
 */
package app.channel.sync

import app.chat3.ChannelListUpdater
import com.galnotro.chat_library.ui.WEFGroupChannel
import com.galnotro.chat_library.ui.toWEFChannel
import app.chat.util.ChannelComparator

class ChannelListRefresher(
    val state: uj.o0_2,
    val kind: Int
) : (ChannelListUpdater) -> Unit {

    override fun invoke(h: ChannelListUpdater) {
        when (kind) {
            0 -> h.a(state.d, state.a)
            else -> {
                val list = state.b as List<sj.c0_2>
                val filtered = list.map { it.d }
                mr.c_2.a.j("Channel updated: " + filtered)

                val sortedComparator = ChannelComparator(19)
                val channelToRefresh = mutableListOf<WEFGroupChannel>()
                // keep the existing channels that were not updated, then add the updated ones
                val channelList = (h.viewModel.channelList.value as Collection<WEFGroupChannel>).toMutableList().filterNot {
                    filtered.contains(it.groupChannel.d)
                }

                val addingChannel = list.map { each -> each.toWEFChannel() }
                channelToRefresh.addAll(channelList)
                channelToRefresh.addAll(addingChannel)
                channelToRefresh.sortWith(sortedComparator)

                h.viewModel.channelList.j(channelToRefresh)
            }
        }
    }
}
