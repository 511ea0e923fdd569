/*
 * Handles one page of loaded channels. It launches a coroutine with all member IDs, upserts the
 * channels into groupChannels by URL, and finally recomputes the loading flag from requestCounter.
 * The counter is decremented once per result, whether the load failed or not, so isLoading stays
 * true while other counted requests are still outstanding.
 */
package app.chat3;

import androidx.lifecycle.ViewModelKt;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.GroupChannelsCallbackHandler;
import com.sendbird.android.user.Member;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.galnotro.chat_library.ui.WEFGroupChannel;
import com.galnotro.chat_library.ui.WEFMessageWrapperKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Merges a loaded batch of channels into groupChannels and ends one counted request.
 */
public final class ChannelsLoadCallback
		implements GroupChannelsCallbackHandler {
	public final ChatViewModel viewModel;

	/**
	 * The only constructor sets this to false, so the clearing branch below never runs for
	 * instances built through it.
	 */
	public final boolean clearBeforeLoad;

	public ChannelsLoadCallback(ChatViewModel viewModel) {
		this.clearBeforeLoad = false;
		this.viewModel = viewModel;
	}

	@Override
	public final void onResult(List channels, SendbirdException e) {
		ChatViewModel viewModel = this.viewModel;
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		// On an error or a null list nothing is merged; the counter decrement below still runs.
		if (e == null && channels != null) {
			boolean clearBeforeLoad = this.clearBeforeLoad;

			MutableStateFlow groupChannelsFlow = viewModel.groupChannels;
			if (clearBeforeLoad) {
				groupChannelsFlow.setValue(CollectionsKt.emptyList());
			}
			Iterable iterable = (Iterable) channels;

			// The member user IDs of every channel in one flat list, with duplicates kept.
			Collection memberIds = new ArrayList();
			Iterator sendBirdChannel = iterable.iterator();
			while (sendBirdChannel.hasNext()) {
				List<Member> sendBirdMembers = ((GroupChannel) sendBirdChannel.next()).getMembers();

				Iterable iterable2 = (Iterable) sendBirdMembers;
				Collection members = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
				Iterator member = iterable2.iterator();
				while (member.hasNext())
					members.add(((Member) member.next()).getUserId());

				CollectionsKt.addAll(memberIds, (Iterable) members);
			}

			CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
			// The coroutine gets the flat ID list and is launched before the merge; it runs on the
			// view model scope without this callback waiting for it.
			SetLoadingJoinSuspend setLoadingJoin = new SetLoadingJoinSuspend(viewModel, (List) memberIds);
			BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, setLoadingJoin);

			// An empty page leaves groupChannels unchanged, though the coroutine above was still
			// launched with an empty ID list.
			if (!((Collection) channels).isEmpty()) {
				Collection channelUrls;
				// The URLs of the incoming channels.
				channelUrls = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
				sendBirdChannel = iterable.iterator();
				while (sendBirdChannel.hasNext()) {
					String url = ((GroupChannel) sendBirdChannel.next()).getUrl();
					channelUrls.add(url);
				}

				Collection combined = new ArrayList();
				Iterable groupChannels = (Iterable) groupChannelsFlow.getValue();
				Collection filtered = new ArrayList();

				sendBirdChannel = groupChannels.iterator();
				while (sendBirdChannel.hasNext()) {
					WEFGroupChannel wefChannel = (WEFGroupChannel) sendBirdChannel.next();

					// Existing entries whose URL is in the page are dropped and re-added at the
					// end in page order, so existing [A,B] with page [B,C] becomes [A,B',C].
					if (!channelUrls.contains(wefChannel.getGroupChannel().getUrl())) {
						filtered.add(wefChannel);
					}
				}

				combined.addAll(filtered);

				Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
				sendBirdChannel = iterable.iterator();
				while (sendBirdChannel.hasNext()) {
					GroupChannel sendBirdChannel2 = (GroupChannel) sendBirdChannel.next();
					WEFGroupChannel wefChannel = WEFMessageWrapperKt.toWEFChannel(sendBirdChannel2);
					mapped.add(wefChannel);
				}

				combined.addAll(mapped);
				// A single new list is set for the whole page, so collectors see one new value
				// rather than one per channel.
				groupChannelsFlow.setValue(combined);
			}
		}

		// decrementAndGet returns the count after this request ends: with 2 outstanding it becomes
		// 1 and loading stays true, and with 1 it becomes 0 and loading turns false.
		boolean isStillLoading = viewModel.requestCounter.decrementAndGet() > 0;
		viewModel.isLoading.setValue(isStillLoading);
	}
}
