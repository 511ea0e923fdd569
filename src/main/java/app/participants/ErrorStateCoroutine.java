/*
 * Turns a failure into an error state: invoke builds a fresh copy bound to the third argument's
 * continuation, stores the second argument as the Throwable and runs the body at once, so the call
 * returns Unit without suspending.
 */
package app.participants;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.galnotro.connectivity_library.utils.RepositoryDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class ErrorStateCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Throwable error;
  public final FollowedParticipantsViewModel viewModel;

  public ErrorStateCoroutine(FollowedParticipantsViewModel viewModel, Continuation completion) {
    super(3, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object value, Object p2, Object p3) {
    ErrorStateCoroutine coroutine = new ErrorStateCoroutine(viewModel, (Continuation) p3);
    coroutine.error = (Throwable) p2;
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Throwable throwable = this.error;
    // postValue hands the state to the main thread, so of several posts made before it runs, only
    // the last reaches observers.
    this.viewModel.loadingState.postValue(new RepositoryDataState.GotError(throwable, null, null));
    return Unit.INSTANCE;
  }
}
