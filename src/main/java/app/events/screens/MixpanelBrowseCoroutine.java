/*
 * A one-argument suspend block that reports a page view to Mixpanel: each run builds a BrowsePage
 * event, sets the page to Event and the subpage to the value captured at construction, and sends
 * it, finishing with Unit without suspending.
 */
package app.events.screens;

import app.core.MixpanelEventBuilder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelSubpage;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MixpanelBrowseCoroutine extends SuspendLambda implements Function1<Object, Object> {

    /**
     * subpage is the only per-instance data; create copies it into each new instance, so every run
     * reports the same subpage.
     */
    public final MixpanelSubpage subpage;

    public MixpanelBrowseCoroutine(MixpanelSubpage mixpanelSubpage, Continuation continuation) {
        super(1, continuation);
        this.subpage = mixpanelSubpage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MixpanelAPI mixpanel = Mixpanel.instance;
        MixpanelEventBuilder builder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        builder.setPage(MixpanelPage.Event);
        builder.setSubpage(this.subpage);
        builder.send();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MixpanelBrowseCoroutine(this.subpage, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // invoke receives only the continuation (arity 1), so the block has no receiver or scope
        // argument.
        return ((MixpanelBrowseCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }
}
