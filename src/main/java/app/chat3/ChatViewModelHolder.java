package app.chat3;

import app.handlers.CallbackHandler;

/**
 * Holds a view model reference and declares no handler methods of its own.
 */
public final class ChatViewModelHolder
		implements CallbackHandler {
	public final ChatViewModel viewModel;

	public ChatViewModelHolder(ChatViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
