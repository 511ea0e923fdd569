/*
 * Sends one Mixpanel BrowsePage analytics event for the YourProfile page, tagged with the captured
 * user id as a User entity; invoke copies the coroutine for the continuation, runs it immediately
 * and returns Unit.
 */
package app.participants;

import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;

import app.core.MixpanelEventBuilder;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TrackYourProfileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String $userId;

  public TrackYourProfileCoroutine(String userId, Continuation completion) {
    super(2, completion);
    this.$userId = userId;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new TrackYourProfileCoroutine($userId, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    TrackYourProfileCoroutine coroutine = (TrackYourProfileCoroutine) create(p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MixpanelEventBuilder eventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
    eventBuilder.setPage(MixpanelPage.YourProfile);
    MixpanelProperty.Value userValue = MixpanelProperty.Value.User;
    // The second argument of setEntity is left null; a null userId is passed through unchanged.
    eventBuilder.setEntity($userId, null, userValue);
    eventBuilder.send();
    return Unit.INSTANCE;
  }
}
