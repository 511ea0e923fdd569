/*
 * Receives both the cached and the server results of a message collection's initialisation and
 * passes each to the view model. Only the server result marks the channel read and sets
 * isInitialized. Only the cached result adds the collection's pending and failed messages.
 */
package app.chat3;

import com.sendbird.android.collection.MessageCollection;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.MessageCollectionInitHandler;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import timber.log.Timber;

public final class CollectionResultHandler implements MessageCollectionInitHandler {
	public final ChatViewModel viewModel;
	public final MessageCollection channelCollection;

	public CollectionResultHandler(ChatViewModel viewModel, MessageCollection channelCollection) {
		this.viewModel = viewModel;
		this.channelCollection = channelCollection;
	}

	@Override
	public final void onApiResult(List apiMessages, SendbirdException sendbirdException) {
		// An error is only logged; updateMessages still runs with the list as passed, unchecked.
		if (sendbirdException != null) {
			Timber.e("Error onApiResult: " + sendbirdException);
		}
		ChatViewModel viewModel = this.viewModel;
		viewModel.updateMessages(apiMessages, false);
		viewModel.markCurrentChannelAsRead();
		// Set last, after the server messages are applied and the channel is marked read.
		viewModel.isInitialized = true;
	}

	@Override
	public final void onCacheResult(List cachedMessages, SendbirdException sendbirdException) {
		if (sendbirdException != null) {
			Timber.e("Error onCacheResult: " + sendbirdException);
		}
		ChatViewModel viewModel = this.viewModel;
		// true here and false in onApiResult tell updateMessages whether the data is cached
		// or fresh.
		viewModel.updateMessages(cachedMessages, true);
		MessageCollection channelCollection = this.channelCollection;

		// The collection's messages of our own that are not sent yet or failed to send.
		List filteredMessages = new ArrayList(channelCollection.getPendingMessages());
		filteredMessages.addAll(channelCollection.getFailedMessages());

		Collection pendingMessages = (Collection) filteredMessages;
		// These are appended without removing any already present, so a second cache result would
		// add the same messages again.
		viewModel.pendingMessages.addAll(pendingMessages);
		viewModel.notifyChange(ChangeType.ADD_PENDING_MESSAGE);
	}
}
