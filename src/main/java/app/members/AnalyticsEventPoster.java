/*
 * Coroutine body that reads the shared event id from EventDefaults and, if one is set, posts a new
 * ShortlistRequest with that id and two null arguments to the members view model's
 * shortlistRequest. invoke builds a fresh instance through create and runs its body with Unit.
 * When the event id is null, nothing is posted and the coroutine simply completes.
 */
package app.members;

import app.async.CommonUtils;
import app.core.EventDefaults;
import app.flow2.CoroutineScope;
import com.google.android.gms.internal.measurement.ResultChecks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AnalyticsEventPoster extends SuspendLambda implements Function2 {

    public AnalyticsEventPoster(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnalyticsEventPoster(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnalyticsEventPoster) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        String str = EventDefaults.eventId;
        if (str != null) {
            // The two nulls leave empty the slots where QueryEventPoster places a query and a
            // third value.
            CommonUtils.getMembersViewModel().shortlistRequest.setValue(new ShortlistRequest(str, null, null));
        }
        return Unit.INSTANCE;
    }
}
