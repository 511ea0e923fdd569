/*
 * Coroutine that sends one Mixpanel browse-page event for the Inbox page. invoke builds a fresh
 * instance through create and runs its body straight away with Unit. The body first rethrows any
 * failed result passed in, then builds the event, sets its page and sends it, all without
 * suspending.
 */
package app.analytics2;

import app.core.MixpanelEventBuilder;

import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class TrackInboxBrowseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation continuation) {
        return new TrackInboxBrowseCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TrackInboxBrowseCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        createEventBuilder.setPage(MixpanelPage.Inbox);
        createEventBuilder.send();
        return Unit.INSTANCE;
    }

    public TrackInboxBrowseCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
