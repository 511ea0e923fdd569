/*
 * Acts as a flow catch handler that ignores the throwable and only resets loading state. Mode 0
 * ends one counted chat request and recomputes isLoading. Any other mode sets a participant view
 * model's flag to false. handleError builds a new instance in the matching mode and runs
 * invokeSuspend on it directly.
 */
package app.chat3;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.members.ParticipantViewModel;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ErrorRecoveryCoroutine extends SuspendLambda
		implements Function3<Object, Object, Object, Object> {
	public final int mode;
	/**
	 * Typed as ViewModel because the concrete class depends on mode: a ChatViewModel for 0, a
	 * ParticipantViewModel otherwise, each cast unchecked.
	 */
	public final ViewModel owner;

	public ErrorRecoveryCoroutine(ViewModel owner, Continuation continuation, int mode) {
		super(3, continuation);
		this.mode = mode;
		this.owner = owner;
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
		Unit unit = Unit.INSTANCE;

		int mode = this.mode;
		ViewModel owner = this.owner;
		switch (mode) {
			case 0:
				ResultKt.throwOnFailure(obj);
				ChatViewModel viewModel = (ChatViewModel) owner;
				// With 1 outstanding request the counter reaches 0 and isLoading becomes false;
				// with more, loading stays true.
				boolean isStillLoading = viewModel.requestCounter.decrementAndGet() > 0;
				viewModel.isLoading.setValue(isStillLoading);
				return unit;

			default:
				ResultKt.throwOnFailure(obj);
				((ParticipantViewModel) owner).flagLiveData.setValue(Boolean.FALSE);
				return unit;
		}
	}

	public final Object handleError(FlowCollector flow, Throwable e, Continuation completion) {
		Unit unit;
		unit = Unit.INSTANCE;
		int mode = this.mode;
		ViewModel owner = this.owner;
		switch (mode) {
			case 0:
				ErrorRecoveryCoroutine errorRecoveryCoroutine = new ErrorRecoveryCoroutine((ChatViewModel) owner, completion, 0);

				errorRecoveryCoroutine.invokeSuspend(unit);
				return unit;

			default:
				// Any non-zero mode is stored as 1 on the new instance.
				ErrorRecoveryCoroutine participantRecovery = new ErrorRecoveryCoroutine((ParticipantViewModel) owner, completion, 1);
				participantRecovery.invokeSuspend(unit);
				return unit;
		}
	}
}
