/*
 * Requests business cards for the current event when its captured flag is 0; invoke copies the
 * coroutine for the given continuation, runs it at once and returns Unit.
 */
package app.participants;

import app.businesscard.BusinessCardScreens2;
import app.businesscard.BusinessCardsViewModel;
import app.core.CurrentEvent;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResetBusinessCardsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int $flag;

  public ResetBusinessCardsCoroutine(int flag, Continuation completion) {
    super(2, completion);
    this.$flag = flag;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new ResetBusinessCardsCoroutine($flag, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    ResetBusinessCardsCoroutine coroutine = (ResetBusinessCardsCoroutine) create(p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Any non-zero flag makes the body a no-op; with flag 0, BusinessCardScreens2.viewModel must
    // already be set, and a null CurrentEvent.eventId is passed on unchanged.
    if ($flag == 0) {
      BusinessCardsViewModel viewModel = BusinessCardScreens2.viewModel;
      String eventId = CurrentEvent.eventId;
      viewModel.cardsFlow.request(eventId);
    }
    return Unit.INSTANCE;
  }
}
