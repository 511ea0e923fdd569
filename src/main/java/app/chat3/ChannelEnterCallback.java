/*
 * Handles the result of fetching a channel to enter. On success it publishes the wrapped channel
 * as currentChannel and launches a join coroutine with every member's user ID. It then starts
 * loading messages from a cached position. When an event id is set, it also launches an event load
 * keyed by the other participant. An error is only logged, and a null channel with no error
 * returns early, so in neither case does any view-model state change.
 */
package app.chat3;

import androidx.lifecycle.ViewModelKt;
import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.GroupChannelCallbackHandler;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;
import com.galnotro.chat_library.ui.WEFMessageWrapperKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ChannelEnterCallback
		implements GroupChannelCallbackHandler {

	public final ChatViewModel viewModel;
	public final String channelUrl;

	public ChannelEnterCallback(ChatViewModel viewModel, String channelUrl) {
		this.viewModel = viewModel;
		this.channelUrl = channelUrl;
	}

	@Override
	public final void onResult(GroupChannel groupChannel, SendbirdException e) {
		ChatViewModel viewModel = this.viewModel;
		String channelUrl = this.channelUrl;

		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		if (e != null) {
			Timber.e("Error getting channel: " + e);
			return;
		} else if (groupChannel == null) return;

		viewModel.currentChannel.setValue(WEFMessageWrapperKt.toWEFChannel(groupChannel));

		// Member IDs are collected in member order, with duplicates kept; collectionSizeOrDefault
		// presizes with the member count, or with 10 when the members are not a Collection.
		List<Member> sendBirdMembers = groupChannel.getMembers();
		Iterable iterable = (Iterable) sendBirdMembers;
		Collection chunk = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		Iterator iterator = iterable.iterator();
		while (iterator.hasNext()) {
			String userId = ((Member) iterator.next()).getUserId();
			chunk.add(userId);
		}

		List userIds = (List) chunk;
		// Launched on the view model scope, so it is cancelled along with the view model, and this
		// callback goes on to load messages without waiting for it.
		BuildersKt.launch(
			ViewModelKt.getViewModelScope(viewModel),
			EmptyCoroutineContext.INSTANCE,
			CoroutineStart.DEFAULT,
			new JoinIdsSuspend(
				viewModel,
				userIds
			)
		);

		// channelCache maps a channel URL to a saved starting point; a URL with no entry falls
		// back to Long.MAX_VALUE, the largest possible starting point.
		Long startingPoint = (Long) viewModel.channelCache.get(channelUrl);
		if (startingPoint == null) startingPoint = Long.MAX_VALUE;
		viewModel.loadCollection(startingPoint.longValue());

		String eventId = viewModel.currentEventId;
		// This block runs only when an event id is set. It looks for the first member whose userId
		// differs from the current user's.
		if (eventId != null) {
			// first member that is not the current user
			iterator = ((Iterable) groupChannel.getMembers()).iterator();
			Member member;
			User currentUser;
			// Advances until a member's userId differs from the current user's; if
			// getCurrentUser() is null the comparison is against null, so the first member with a
			// non-null ID is taken. Running out of members leaves member null.
			do {
				if (!iterator.hasNext()) {
					member = null;
					break;
				}

				member = (Member) iterator.next();
				currentUser = SendbirdChat.getCurrentUser();
			} while (
				Intrinsics.areEqual(
					member.getUserId(),
					currentUser != null ? currentUser.getUserId() : null
				)
			);

			// A channel whose only member is the current user, for example, yields no other
			// member, so no event load is launched.
			if (member != null) {
				String participantId = member.getUserId();
				BuildersKt.launch(
					ViewModelKt.getViewModelScope(viewModel),
					EmptyCoroutineContext.INSTANCE,
					CoroutineStart.DEFAULT,
					new LoadEventWithSubKeySuspend(
						viewModel,
						eventId,
						participantId
					)
				);
			}
		}
	}
}
