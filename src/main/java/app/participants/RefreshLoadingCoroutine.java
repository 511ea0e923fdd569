/*
 * Flags the followed-participants view model as loading: each invoke creates a new instance for
 * the supplied continuation, runs invokeSuspend on the spot and returns Unit.
 */
package app.participants;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.galnotro.connectivity_library.utils.RepositoryDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RefreshLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final FollowedParticipantsViewModel viewModel;

  public RefreshLoadingCoroutine(FollowedParticipantsViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new RefreshLoadingCoroutine(viewModel, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    RefreshLoadingCoroutine coroutine = (RefreshLoadingCoroutine) create(p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Posts the shared Loading singleton to the same loadingState that the error coroutines write,
    // so the last post wins on the main thread.
    this.viewModel.loadingState.postValue(RepositoryDataState.Loading.INSTANCE);
    return Unit.INSTANCE;
  }
}
