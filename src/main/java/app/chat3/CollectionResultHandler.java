package app.chat3;

import app.channel.sync.MessageCollectionChannelHandler;
import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.diagnostics.SdkLogger;
import app.logging.Logger2;
import app.message.BaseMessage2;
import com.sendbird.android.exception.SendbirdException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Routes message collection results into the view model. Errors are logged but never stop
 * processing.
 */
public final class CollectionResultHandler {
	public final ChatViewModel viewModel;
	public final MessageCollectionChannelHandler channelCollection;

	public CollectionResultHandler(ChatViewModel viewModel, MessageCollectionChannelHandler channelCollection) {
		this.viewModel = viewModel;
		this.channelCollection = channelCollection;
	}

	public final void handleApiResult(ArrayList apiMessages, SendbirdException sendbirdException) {
		if (sendbirdException != null) {
			Logger2.instance.error("Error onApiResult: " + sendbirdException);
		}
		ChatViewModel viewModel = this.viewModel;
		// This runs even after an error, with whatever list arrived. Marking the channel read and
		// setting isInitialized follow in either case.
		viewModel.replaceMessages(apiMessages, false);
		ChatViewModel.markCurrentChannelAsRead(viewModel);
		viewModel.isInitialized = true;
	}

	public final void handleCacheResult(List cachedMessages, SendbirdException sendbirdException) {
		if (sendbirdException != null) {
			Logger2.instance.error("Error onCacheResult: " + sendbirdException);
		}
		ChatViewModel viewModel = this.viewModel;
		// true here and false in handleApiResult tell replaceMessages whether the data is cached
		// or fresh.
		viewModel.replaceMessages(cachedMessages, true);
		MessageCollectionChannelHandler channelCollection = this.channelCollection;

		List filteredMessages;
		// Before the collection has started initializing, the pending list is empty and only a
		// warning is logged.
		if (!channelCollection.getCollection().initializeStarted$sendbird_release()) {
			SdkLogger.warn("Collection is not initialized.");
			filteredMessages = EmptyList.INSTANCE;
		} else {
			// Takes the messages stored for this channel, keeps those matching the collection's
			// params, and sorts them with eventSubscriber as the comparator.
			Iterable iterable = (Iterable) channelCollection.repository.getDao().getMessages(channelCollection.channelUrl);
			Collection matches = new ArrayList();
			Iterator message = iterable.iterator();
			while (message.hasNext()) {
				Object currentMessage = message.next();
				BaseMessage2 message2 = (BaseMessage2) currentMessage;
				if (channelCollection.params.matches(message2)) {
					matches.add(currentMessage);
				}
			}
			filteredMessages = CollectionUtils.sortedWith(matches, channelCollection.eventSubscriber);
		}

		Collection pendingMessages = (Collection) filteredMessages;
		// Appended to pendingMessages, not replacing it. Observers learn of it through
		// ADD_PENDING_MESSAGE.
		viewModel.pendingMessages.addAll(pendingMessages);
		viewModel.postChange(ChangeType.ADD_PENDING_MESSAGE);
	}
}
