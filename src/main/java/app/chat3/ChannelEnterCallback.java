package app.chat3;

import app.channel.GroupChannel;
import app.client.ChatClient;
import app.flow2.BuildersKt;
import app.handlers.ChannelResultCallback;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import app.logging.Logger2;
import app.users.Member2;
import app.users.Sender;
import com.sendbird.android.exception.SendbirdException;
import com.galnotro.chat_library.ui.WEFMessageWrapperKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import trust.MediaTypes;

/**
 * Handles the result of fetching one channel. It publishes the channel, starts a join for its
 * members and loads its messages.
 */
public final class ChannelEnterCallback
		implements ChannelResultCallback {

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
		// An error is only logged. A null channel with no error is ignored too, so nothing below
		// runs and currentChannel keeps its old value.
		if (e != null) {
			Logger2.instance.error("Error getting channel: " + e);
			return;
		} else if (groupChannel == null) return;

		viewModel.currentChannel.setValue(WEFMessageWrapperKt.toWEFChannel(groupChannel));

		List<Member2> sendBirdMembers = groupChannel.getMembers();
		Iterable iterable = (Iterable) sendBirdMembers;
		// The capacity is only a hint; the list still grows past it for larger channels.
		Collection chunk = new ArrayList(CollectionUtilsKt.sizeOrDefault(iterable, 10));
		Iterator iterator = iterable.iterator();
		while (iterator.hasNext()) {
			String userId = ((Member2) iterator.next()).userId;
			chunk.add(userId);
		}

		List userIds = (List) chunk;
		BuildersKt.launch(
			MediaTypes.getViewModelScope(viewModel),
			null,
			0,
			new JoinIdsSuspend(
				viewModel,
				userIds,
				null
			),
			3
		);

		// When no value is cached for this URL, Long.MAX_VALUE is passed as the starting point.
		Long eventId = (Long) viewModel.channelCache.get(channelUrl);
		if (eventId == null) eventId = Long.MAX_VALUE;
		viewModel.loadCollection(eventId.longValue());

		String event = viewModel.lastQuery;
		// This block runs only when a query is pending. It looks for the first member whose userId
		// differs from the current user's.
		if (event != null) {
			// first member that is not the current user
			iterator = ((Iterable) groupChannel.getMembers()).iterator();
			Member2 member;
			Sender currentUser;
			do {
				if (!iterator.hasNext()) {
					member = null;
					break;
				}

				member = (Member2) iterator.next();
				// The current user is read for each member. With no current user the comparison is
				// against null, so any member with a non-null id ends the search.
				currentUser = ChatClient.getCurrentUser();
			} while (
				Intrinsics.areEqual(
					member.userId,
					currentUser != null ? currentUser.userId : null
				)
			);

			// If every member is the current user, member stays null and no load is started.
			if (member != null) {
				String batchId = member.userId;
				BuildersKt.launch(
					MediaTypes.getViewModelScope(viewModel),
					null,
					0,
					new LoadEventWithSubKeySuspend(
						viewModel,
						event,
						batchId,
						null
					),
					3
				);
			}
		}
	}
}
