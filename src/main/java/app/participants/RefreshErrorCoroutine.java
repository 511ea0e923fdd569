/*
 * Reports a failed refresh to the followed-participants view model: invoke ignores its first
 * argument, builds a new coroutine around the third argument's continuation, stores the second as
 * the error and runs the body immediately.
 */
package app.participants;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.galnotro.connectivity_library.utils.RepositoryDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class RefreshErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Throwable error;
  public final FollowedParticipantsViewModel viewModel;

  public RefreshErrorCoroutine(FollowedParticipantsViewModel viewModel, Continuation completion) {
    super(3, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object value, Object p2, Object p3) {
    RefreshErrorCoroutine coroutine = new RefreshErrorCoroutine(viewModel,
        (Continuation) p3);
    coroutine.error = (Throwable) p2;
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Throwable throwable = this.error;
    // GotError carries the stored Throwable with its two other arguments null; a null error is
    // passed through as is.
    this.viewModel.loadingState.postValue(new RepositoryDataState.GotError(throwable, null, null));
    return Unit.INSTANCE;
  }
}
