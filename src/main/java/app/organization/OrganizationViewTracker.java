package app.organization;

import app.core.MixpanelEventBuilder;

import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.Organization;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The organisation screen's page view (written from its call in OrganizationSheets.OrganizationScreen,
 * keyed on the loaded organisation's id): one BrowsePage event for the Organization page with the
 * organisation as entity, once it is loaded.
 */
public final class OrganizationViewTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Organization organization;

    public OrganizationViewTracker(Organization organization, Continuation continuation) {
        super(2, continuation);
        this.organization = organization;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrganizationViewTracker(this.organization, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrganizationViewTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Nothing is sent before the organisation is loaded.
        if (this.organization != null) {
            MixpanelEventBuilder builder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
            builder.setPage(MixpanelPage.Organization);
            builder.setEntity(this.organization);
            builder.send();
        }
        return Unit.INSTANCE;
    }
}
