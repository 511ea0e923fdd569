/*
 * Applies a search change to the followed-participants view model with a timestamp from the
 * captured time provider; invoke copies the coroutine for the given continuation, runs the body
 * immediately and returns Unit.
 */
package app.participants;

import app.lambda.ArityLambda;
import app.state.LongStateBridge;
import app.state.TimeSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TrackSearchCoroutine extends ArityLambda implements Function2 {
  public final boolean $hasQuery;
  public final String $q;
  public final String $filter;
  /**
   * Must also be a TimeSource, since the body casts it to read the current time.
   */
  public final LongStateBridge $timeProvider;

  public TrackSearchCoroutine(
      boolean hasQuery, String q, String filter,
      LongStateBridge timeProvider, Continuation completion) {
    super(2, completion);
    this.$hasQuery = hasQuery;
    this.$q = q;
    this.$filter = filter;
    this.$timeProvider = timeProvider;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new TrackSearchCoroutine($hasQuery, $q, $filter, $timeProvider, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    TrackSearchCoroutine coroutine = (TrackSearchCoroutine) create(p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    boolean hasQuery = $hasQuery;
    LongStateBridge timeProvider = this.$timeProvider;
    // Without a query, null query and filter are sent; updateSearch keeps the stored values for
    // nulls, so this reloads with the previous search rather than clearing it.
    if (hasQuery) {
      // The view model comes from a static field, read on each run.
      FollowedParticipantsViewModel viewModel = com.bumptech.glide.c_2.a;
      long time = ((TimeSource) timeProvider).now();
      viewModel.updateSearch(new Long(time), $q, $filter);
    } else {
      FollowedParticipantsViewModel viewModel = com.bumptech.glide.c_2.a;
      long time = ((TimeSource) timeProvider).now();
      viewModel.updateSearch(new Long(time), null, null);
    }
    return Unit.INSTANCE;
  }
}
