package app.businesscard;

import analytics.CurrentEvent;
import app.core.MixpanelEventBuilder;

import com.google.android.gms.internal.measurement.ResultChecks;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.BusinessCard;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelKt;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import lambdas.SuspendLambda;

import lang.Unit;

import tracking.MixpanelClient;

/**
 * Records one BrowsePage analytics event for the shown card on each run. Nothing suspends, so a
 * run sends exactly one event.
 */
public final class BusinessCardBrowseEffect extends SuspendLambda implements Function2 {
    public final BusinessCard businessCard;

    public BusinessCardBrowseEffect(BusinessCard businessCard, Continuation continuation) {
        super(2, continuation);
        this.businessCard = businessCard;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BusinessCardBrowseEffect(businessCard, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BusinessCardBrowseEffect businessCardBrowseEffect = (BusinessCardBrowseEffect) create(scope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        businessCardBrowseEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        MixpanelClient client = Mixpanel.client;
        MixpanelEventBuilder eventBuilder = Mixpanel.event(MixpanelEvent.BrowsePage);
        eventBuilder.page(MixpanelPage.BusinessCard);
        BusinessCard.Participant participant = businessCard.getParticipant();
        // A card without a participant is still tracked, with a null target id.
        eventBuilder.target(participant != null ? participant.getId() : null, null, MixpanelProperty.Value.User);
        // The event id is read from CurrentEvent.id when the effect runs. The event name property
        // is always sent as null.
        eventBuilder.properties(MixpanelKt.to(MixpanelProperty.Key.EventId, CurrentEvent.id), MixpanelKt.to(MixpanelProperty.Key.EventName, null));
        eventBuilder.track();
        return Unit.INSTANCE;
    }
}
