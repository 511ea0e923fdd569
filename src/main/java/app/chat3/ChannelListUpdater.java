/*
 * Merges a batch of changed channels into the view model's groupChannels state flow. Untouched
 * entries keep their relative order, and the batch's channels end up at the end. It reads the
 * current list, builds a separate new list and sets that as the flow's value, rather than changing
 * the list the flow already holds.
 */
package app.chat3;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.collection.GroupChannelContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.galnotro.chat_library.ui.WEFGroupChannel;
import com.galnotro.chat_library.ui.WEFMessageWrapperKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ChannelListUpdater {
	public final ChatViewModel viewModel;

	public ChannelListUpdater(ChatViewModel viewModel) {
		this.viewModel = viewModel;
	}

	/**
	 * Upserts channels into groupChannels by URL. Existing entries with a matching URL are removed,
	 * then fresh wrappers are appended. For example, [A,B,C] updated with [B] becomes [A,C,B].
	 */
	public final void updateChannels(GroupChannelContext context, List channels) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(channels, "channels");

		Iterable iterable = (Iterable) channels;
		// URLs of the incoming channels; the filter below calls contains on this list once per
		// existing channel, a linear scan each time.
		Collection channelUrls = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		Iterator channel = iterable.iterator();
		while (channel.hasNext())
			channelUrls.add(((GroupChannel) channel.next()).getUrl());

		Collection newList = new ArrayList();
		ChatViewModel viewModel = this.viewModel;
		Iterable iterable2 = (Iterable) viewModel.groupChannels.getValue();

		Collection filtered = new ArrayList();
		Iterator existingChannels = iterable2.iterator();
		while (existingChannels.hasNext()) {
			Object existingChannel = existingChannels.next();
			WEFGroupChannel groupChannel = (WEFGroupChannel) existingChannel;
			// Dropping every existing entry whose URL is in the batch means each URL appears once
			// after the merge, as long as the batch itself holds no duplicate URLs.
			if (!channelUrls.contains(groupChannel.getGroupChannel().getUrl())) {
				filtered.add(existingChannel);
			}
		}
		newList.addAll(filtered);

		Collection newMappedChannels = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		Iterator sendBirdChannel = iterable.iterator();
		while (sendBirdChannel.hasNext()) {
			GroupChannel sendBirdChannel2 = (GroupChannel) sendBirdChannel.next();
			// Each incoming channel is wrapped afresh, so the list carries the batch's channel
			// objects rather than the old wrappers.
			WEFGroupChannel wefChannel = WEFMessageWrapperKt.toWEFChannel(sendBirdChannel2);
			newMappedChannels.add(wefChannel);
		}
		newList.addAll(newMappedChannels);
		viewModel.groupChannels.setValue((List) newList);
		// The logged count covers updated channels as well as new ones, since both come in the
		// same batch.
		Timber.i("Channels Added: " + channels.size());
	}
}
