/*
 * A coroutine body that sends a MySessionsRequestData to a view model's actionFlow; the request is
 * built from the captured keywords, user identifier and time zone. The eventId is read from the
 * captured view model. The request, however, goes to the instance returned by
 * IndoorMapScreenKt.getBraviVanViewModel(), and the two references are obtained separately. The
 * body never suspends, so it completes on its first run.
 */
package app.bravivan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class PoiEventSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured values; create passes them to each new instance made for a fresh continuation.
     */
    public final BraviVanViewModel $viewModel;
    public final String $keywords;
    public final String $userIdentifier;
    public final String $timeZone;

    public PoiEventSendCoroutine(BraviVanViewModel braviVanViewModel, String keywords, String userIdentifier, String timeZone, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = braviVanViewModel;
        this.$keywords = keywords;
        this.$userIdentifier = userIdentifier;
        this.$timeZone = timeZone;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PoiEventSendCoroutine(this.$viewModel, this.$keywords, this.$userIdentifier, this.$timeZone, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the completion continuation, runs it synchronously and
        // returns Unit.
        PoiEventSendCoroutine coroutine = (PoiEventSendCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        BraviVanViewModel viewModel = IndoorMapScreenKt.getBraviVanViewModel();
        String eventId = this.$viewModel.eventId;
        // A null eventId ends in UninitializedPropertyAccessException instead of a request.
        if (eventId != null) {
            MySessionsRequestData mySessionsRequestData = new MySessionsRequestData(eventId, this.$keywords, this.$userIdentifier, this.$timeZone);
            viewModel.actionFlow.request(mySessionsRequestData);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("eventId");
        throw null;
    }
}
