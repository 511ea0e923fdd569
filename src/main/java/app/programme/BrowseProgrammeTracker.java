/*
 * Records one analytics event for opening the event programme page, run as a coroutine body.
 * invoke gets a fresh instance from create and runs invokeSuspend on it. invokeSuspend builds,
 * fills and sends the event in a single pass, never suspends, and returns Unit.
 */
package app.programme;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.core.EventDefaults;
import app.core.MixpanelEventBuilder;

import kotlin.ResultKt;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class BrowseProgrammeTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public BrowseProgrammeTracker(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // No state is captured, so create ignores obj, the scope, and only binds the new instance
        // to the given continuation.
        return new BrowseProgrammeTracker(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrowseProgrammeTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if p carries a failure; the Unit that invoke passes never does.
        ResultKt.throwOnFailure(p);
        MixpanelAPI instance = Mixpanel.instance;
        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        createEventBuilder.setPage(MixpanelPage.Event);
        createEventBuilder.setSubpage(MixpanelSubpage.Programme);
        createEventBuilder.setEntity(EventDefaults.id, null, MixpanelProperty.Value.Event);
        // The default event id goes into both the entity and the EventId property, while the event
        // name is left null in both places.
        createEventBuilder.addProperties(new MixpanelProperty(MixpanelProperty.Key.EventId, EventDefaults.id), new MixpanelProperty(MixpanelProperty.Key.EventName, null));
        createEventBuilder.send();
        return Unit.INSTANCE;
    }
}
