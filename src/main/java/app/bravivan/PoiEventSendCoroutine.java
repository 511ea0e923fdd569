package app.bravivan;

import checks.NullChecks;
import kotlin.jvm.functions.Function2;
import app.lambda.ArityLambda;
import lang.UnitValue;
import scope.TaskScope;
import suspension.SuspendState;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Sends a sessions request built from the keywords, user identifier and time zone captured at
 * creation.
 */
public final class PoiEventSendCoroutine extends ArityLambda implements Function2 {
    public final BraviVanViewModel $viewModel;
    public final String $keywords;
    public final String $userIdentifier;
    public final String $timeZone;

    public PoiEventSendCoroutine(BraviVanViewModel braviVanViewModel, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = braviVanViewModel;
        this.$keywords = str;
        this.$userIdentifier = str2;
        this.$timeZone = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PoiEventSendCoroutine(this.$viewModel, this.$keywords, this.$userIdentifier, this.$timeZone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh copy and runs to completion at once, returning unit.
        PoiEventSendCoroutine coroutine = (PoiEventSendCoroutine) create((TaskScope) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // The request goes to the view model from IndoorMapScreenKt, while eventId is read from
        // the captured one; eventId must be set or this throws.
        BraviVanViewModel viewModel = IndoorMapScreenKt.getViewModel();
        String str = this.$viewModel.eventId;
        if (str != null) {
            MySessionsRequestData mySessionsRequestData = new MySessionsRequestData(str, this.$keywords, this.$userIdentifier, this.$timeZone);
            viewModel.actionFlow.send(mySessionsRequestData);
            return UnitValue.INSTANCE;
        }
        NullChecks.throwUninitialized("eventId");
        throw null;
    }
}
