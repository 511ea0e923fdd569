/*
 * A coroutine body that sends one analytics event and finishes without suspending. It builds a
 * SendRequest event, sets the action to Scan, adds a Type property of BusinessCard and sends it.
 * The body keeps no state between calls, so each run sends exactly one event.
 */
package app.analytics;

import app.core.MixpanelEventBuilder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelAction;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelProperty;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScanTrackingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScanTrackingCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create, runs its body at once with Unit as the resumed
        // value, and returns Unit whatever the body gives back.
        ScanTrackingCoroutine completion = (ScanTrackingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        completion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming value is checked with throwOnFailure before the event is built, so a failed
        // result never sends an event.
        ResultKt.throwOnFailure(obj);
        
        MixpanelEventBuilder eventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.SendRequest);
        eventBuilder.setAction(MixpanelAction.Scan);
        eventBuilder.addProperties(new MixpanelProperty(MixpanelProperty.Key.Type, MixpanelProperty.Value.BusinessCard));
        eventBuilder.send();
        
        return Unit.INSTANCE;
    }

    /**
     * The arity passed to SuspendLambda; create always passes 2, matching the two arguments that
     * invoke receives.
     */
    public ScanTrackingCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
