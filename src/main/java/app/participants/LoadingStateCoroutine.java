/*
 * Marks the followed-participants view model as loading: invoke creates a copy bound to the given
 * continuation, runs its body straight away and returns Unit, and the body only posts
 * RepositoryDataState.Loading to loadingState.
 */
package app.participants;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.galnotro.connectivity_library.utils.RepositoryDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LoadingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final FollowedParticipantsViewModel viewModel;

  public LoadingStateCoroutine(FollowedParticipantsViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new LoadingStateCoroutine(viewModel, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    LoadingStateCoroutine coroutine = (LoadingStateCoroutine) create(p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.viewModel.loadingState.postValue(RepositoryDataState.Loading.INSTANCE);
    return Unit.INSTANCE;
  }
}
