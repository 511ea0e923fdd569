/*
 * Serves as a flow catch handler. invoke passes the collector, the throwable and a continuation to
 * handleError. handleError builds a fresh instance in the same mode, stores the throwable in its
 * error field and runs invokeSuspend at once, which writes the outcome into the view model.
 * Nothing suspends along this path, and Unit is returned as the handler's result.
 */
package app.chat3;

import app.api.ErrorState;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import timber.log.Timber;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Flow error handler. Mode 0 logs and clears isPartOfEvent; every other mode publishes the
 * throwable as an ErrorState on recipientSearchFlow.
 */
public final class ErrorHandlerCoroutine extends SuspendLambda
		implements Function3<Object, Object, Object, Object> {
	/**
	 * Set by handleError on the fresh instance just before invokeSuspend reads it; the instance
	 * that receives invoke leaves it unset.
	 */
	public Throwable error;

	public final int mode;
	public final ChatViewModel viewModel;

	public ErrorHandlerCoroutine(ChatViewModel viewModel, Continuation continuation, int mode) {
		// Arity 3 matches the three Function3 arguments: collector, throwable and continuation.
		super(3, continuation);
		this.mode = mode;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		return handleError(
			(FlowCollector) obj,
			(Throwable) obj2,
			(Continuation) obj3
		);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Unit unit;
		unit = Unit.INSTANCE;

		Throwable t;

		int mode = this.mode;
		ChatViewModel viewModel = this.viewModel;
		switch (mode) {
			case 0:
				// Rethrows only if the resume value carries a failure; handleError always passes
				// Unit, so this returns normally.
				ResultKt.throwOnFailure(obj);
				t = this.error;
				Timber.e("Error checking if participant is part of event:\n " + t);
				// Any failure is treated as not being part of the event, so the flag is cleared
				// rather than left at its previous value.
				viewModel.isPartOfEvent.setValue(false);
				return unit;

			// Modes 1, 2 and all other values behave identically, each wrapping the throwable in
			// an ErrorState.
			case 1:
				ResultKt.throwOnFailure(obj);
				t = this.error;
				viewModel.recipientSearchFlow.setValue(new ErrorState(t));
				return unit;

			case 2:
				ResultKt.throwOnFailure(obj);
				t = this.error;
				viewModel.recipientSearchFlow.setValue(new ErrorState(t));
				return unit;

			default:
				ResultKt.throwOnFailure(obj);
				t = this.error;
				viewModel.recipientSearchFlow.setValue(new ErrorState(t));
				return unit;
		}

	}

	public final Object handleError(FlowCollector flow, Throwable error, Continuation continuation) {
		Unit unit;
		unit = Unit.INSTANCE;
		ErrorHandlerCoroutine errorHandlerCoroutine;
		int mode = this.mode;
		ChatViewModel viewModel = this.viewModel;
		switch (mode) {
			case 0:
				errorHandlerCoroutine = new ErrorHandlerCoroutine(viewModel, continuation, 0);
				errorHandlerCoroutine.error = error;
				errorHandlerCoroutine.invokeSuspend(unit);
				return unit;

			case 1:
				errorHandlerCoroutine = new ErrorHandlerCoroutine(viewModel, continuation, 1);
				errorHandlerCoroutine.error = error;
				errorHandlerCoroutine.invokeSuspend(unit);
				return unit;

			case 2:
				errorHandlerCoroutine = new ErrorHandlerCoroutine(viewModel, continuation, 2);
				errorHandlerCoroutine.error = error;
				errorHandlerCoroutine.invokeSuspend(unit);
				return unit;

			default:
				// Any mode other than 0, 1 or 2 is stored as 3 on the new instance, which takes
				// the same default branch.
				errorHandlerCoroutine = new ErrorHandlerCoroutine(viewModel, continuation, 3);
				errorHandlerCoroutine.error = error;
				errorHandlerCoroutine.invokeSuspend(unit);
				return unit;
		}
	}
}
