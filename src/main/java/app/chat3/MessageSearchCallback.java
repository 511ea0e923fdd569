/*
 * Receives a list of messages from a query and merges it into the view model. Mode 0 prepends
 * search results to messagesFlow. Any other mode inserts earlier messages at the front of
 * displayedMessages and signals the change. An error is logged and a null list is ignored, and
 * both leave the state unchanged.
 */
package app.chat3;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.BaseMessagesHandler;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;
import java.util.Collection;
import java.util.List;

public final class MessageSearchCallback
		implements BaseMessagesHandler {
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
					Timber.e("Error during message search: " + e);
					return;
				} else if (messages == null) return;

				MutableStateFlow messagesFlow = viewModel.messagesFlow;
				Collection collection = (Collection) viewModel.messagesFlow.getValue();

				// plus builds a new list with the results first, so existing [m3] with results
				// [m1,m2] gives [m1,m2,m3].
				messagesFlow.setValue(CollectionsKt.plus((Iterable) messages, (Iterable) collection));
				return;

			default:
				Intrinsics.checkNotNullParameter(viewModel, "this$0");
				if (e != null) {
					Timber.e("Error loading previous messages: " + e.getMessage());
					return;
				} else if (messages != null) {
					// Inserting at index 0 puts the earlier messages above those already shown, in
					// the order the query returned them.
					viewModel.displayedMessages.addAll(0, (Collection) messages);
					viewModel.notifyChange(ChangeType.ADD_PREVIOUS_MESSAGE);
				}
				return;
		}
	}
}
