/*
 * Sends one analytics event recording that a business card page was browsed. showBusinessCard
 * launches it keyed on the card. invoke builds a fresh copy through create and runs invokeSuspend
 * directly. invokeSuspend builds a BrowsePage event for the BusinessCard page, attaches the
 * participant and the current event id, and sends it.
 */
package app.businesscard;

import app.core.CurrentEvent;
import app.core.MixpanelEventBuilder;

import kotlin.ResultKt;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.BusinessCard;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;


public final class BusinessCardBrowseEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BusinessCard businessCard;

    public BusinessCardBrowseEffect(BusinessCard businessCard, Continuation continuation) {
        super(2, continuation);
        this.businessCard = businessCard;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the captured card is carried over; the scope argument is ignored.
        return new BusinessCardBrowseEffect(businessCard, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BusinessCardBrowseEffect businessCardBrowseEffect = (BusinessCardBrowseEffect) create(scope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend has no suspension point, so its return value is dropped and Unit is
        // returned directly.
        businessCardBrowseEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MixpanelEventBuilder eventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        eventBuilder.setPage(MixpanelPage.BusinessCard);
        BusinessCard.Participant participant = businessCard.getParticipant();
        // A card without a participant still sends the event, with a null entity id.
        eventBuilder.setEntity(participant != null ? participant.getId() : null, null, MixpanelProperty.Value.User);
        // The event id is read from CurrentEvent when the event is sent, not when the card was
        // captured; the event name goes out as null.
        eventBuilder.addProperties(new MixpanelProperty(MixpanelProperty.Key.EventId, CurrentEvent.eventId), new MixpanelProperty(MixpanelProperty.Key.EventName, null));
        eventBuilder.send();
        return Unit.INSTANCE;
    }
}
