/*
 * Holds one shared exception handler for chat coroutines, built as a coroutine context element so
 * that callers can add it to a launch context.
 */
package app.chat3;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;

public abstract class ChatConstants {
	/**
	 * Logs what a chat coroutine throws instead of letting it reach the thread.
	 */
	public static final CoroutineExceptionHandler exceptionHandler = new ChatExceptionHandler();

	static final class ChatExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
		ChatExceptionHandler() {
			// Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery
			// find this element in a context.
			super(CoroutineExceptionHandler.Key);
		}

		@Override
		public void handleException(CoroutineContext context, Throwable exception) {
			Timber.e(exception, "Chat coroutine failed");
		}
	}
}
