package app.chat3;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.collection.GroupChannelContext;
import com.sendbird.android.collection.MessageContext;
import com.sendbird.android.handler.MessageCollectionHandler;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.message.SendingStatus;
import java.util.List;

/**
 * Passes the message collection's events into the view model's pending and displayed messages.
 */
public final class ChatViewModelHolder
		implements MessageCollectionHandler {
	public final ChatViewModel viewModel;

	public ChatViewModelHolder(ChatViewModel viewModel) {
		this.viewModel = viewModel;
	}

	// A message of our own first comes as pending; it is dropped from the pending list when it
	// is sent and stays there, marked failed, when sending fails.
	@Override
	public final void onMessagesAdded(MessageContext context, GroupChannel channel, List<? extends BaseMessage> messages) {
		if (context.getMessagesSendingStatus() == SendingStatus.PENDING) {
			viewModel.pendingMessages.addAll(messages);
			viewModel.notifyChange(ChangeType.ADD_PENDING_MESSAGE);
		} else {
			viewModel.displayedMessages.addAll(messages);
			viewModel.notifyChange(ChangeType.ADD_MESSAGE);
		}
	}

	// A pending message has no message id yet, so its later state is matched by request id.
	@Override
	public final void onMessagesUpdated(MessageContext context, GroupChannel channel, List<? extends BaseMessage> messages) {
		boolean sent = context.getMessagesSendingStatus() == SendingStatus.SUCCEEDED;
		for (BaseMessage message : messages) {
			int index = -1;
			for (int i = 0; i < viewModel.pendingMessages.size(); i++) {
				if (viewModel.pendingMessages.get(i).getRequestId().equals(message.getRequestId())) index = i;
			}
			if (sent) {
				if (index >= 0) {
					viewModel.pendingMessages.remove(index);
					viewModel.displayedMessages.add(message);
				} else {
					for (int i = 0; i < viewModel.displayedMessages.size(); i++) {
						if (viewModel.displayedMessages.get(i).getMessageId() == message.getMessageId()) viewModel.displayedMessages.set(i, message);
					}
				}
			} else if (index >= 0) {
				viewModel.pendingMessages.set(index, message);
			}
		}
		viewModel.notifyChange(sent ? ChangeType.ADD_MESSAGE : ChangeType.UPDATE_PENDING_MESSAGE);
	}

	@Override
	public final void onMessagesDeleted(MessageContext context, GroupChannel channel, List<? extends BaseMessage> messages) {
		viewModel.displayedMessages.removeAll(messages);
		for (BaseMessage message : messages) {
			for (int i = viewModel.pendingMessages.size() - 1; i >= 0; i--) {
				if (viewModel.pendingMessages.get(i).getRequestId().equals(message.getRequestId())) viewModel.pendingMessages.remove(i);
			}
		}
		viewModel.notifyChange(ChangeType.CHANGE_MESSAGE);
	}

	@Override
	public final void onChannelUpdated(GroupChannelContext context, GroupChannel channel) {
	}

	@Override
	public final void onChannelDeleted(GroupChannelContext context, String channelUrl) {
	}
}
