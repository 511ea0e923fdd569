package app.chat3;

import app.collections.CollectionUtils;
import app.flow.MutableState;
import app.format.TextFormat;
import app.handlers.CollectionEvent;
import app.kotlin.util.Intrinsics;
import app.logging.Logger2;
import com.sendbird.android.exception.SendbirdException;
import java.util.Collection;
import java.util.List;

/**
 * mode picks the handler: 0 handles search results, and any other value handles a page of previous
 * messages.
 */
public final class MessageSearchCallback
		implements CollectionEvent {
	public final int mode;
	public final ChatViewModel viewModel;

	public MessageSearchCallback(ChatViewModel viewModel, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
	}

	@Override
	public final void onResult(List messages, SendbirdException e) {
		int mode = this.mode;
		ChatViewModel viewModel = this.viewModel;

		switch (mode) {
			case 0:
				Intrinsics.checkNotNullParameter(viewModel, "this$0");
				if (e != null) {
					Logger2.instance.error("Error during message search: " + e);
					return;
				} else if (messages == null) return;

				MutableState messagesFlow = viewModel.messagesFlow;
				Collection collection = (Collection) viewModel.messagesFlow.getValue();

				// Replaces the flow value with a new list that combines the results and the
				// current value.
				messagesFlow.setValue(CollectionUtils.plus((Iterable) messages, collection));
				return;

			default:
				Intrinsics.checkNotNullParameter(viewModel, "this$0");
				if (e != null) {
					Logger2.instance.error(TextFormat.format("Error loading previous messages: ", e.getMessage()));
					return;
				} else if (messages != null) {
					// Index 0 puts the older page ahead of what is already displayed. postChange
					// then tells observers which kind of change happened.
					viewModel.displayedMessages.addAll(0, (Collection) messages);
					viewModel.postChange(ChangeType.ADD_PREVIOUS_MESSAGE);
				}
				return;
		}
	}
}
