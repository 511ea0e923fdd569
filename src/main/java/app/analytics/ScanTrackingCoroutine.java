package app.analytics;

import app.core.MixpanelEventBuilder;

import app.lambda.i_2;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelAction;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelProperty;

import gp.e_2;

import kotlin.coroutines.Continuation;

import app.flow2.z_2;

import uo.p_2;

/**
 * Reports one Mixpanel SendRequest event with action Scan and type BusinessCard. The body never
 * suspends, so it runs to completion in one call.
 */
public final class ScanTrackingCoroutine extends i_2 implements e_2 {

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScanTrackingCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs it once; the first argument is only cast,
        // never read.
        ScanTrackingCoroutine completion = (ScanTrackingCoroutine) create((z_2) obj, (Continuation) obj2);
        p_2 unit = p_2.a;
        completion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        
        MixpanelEventBuilder eventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.SendRequest);
        eventBuilder.addAction(MixpanelAction.Scan);
        eventBuilder.addProperties(new MixpanelProperty(MixpanelProperty.Key.Type, MixpanelProperty.Value.BusinessCard));
        eventBuilder.send();
        
        return p_2.a;
    }

    public ScanTrackingCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
