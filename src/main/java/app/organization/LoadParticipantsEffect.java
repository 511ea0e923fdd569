package app.organization;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the first participants of the organisation, at the event when one is given (written from
 * its call in OrganizationSheets.ParticipantsList, keyed on the organisation's id): a page of four,
 * the section's preview.
 */
public final class LoadParticipantsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrganizationsViewModel viewModel;
    public final String orgId;
    public final String eventId;

    public LoadParticipantsEffect(OrganizationsViewModel viewModel, String orgId, String eventId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.orgId = orgId;
        this.eventId = eventId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadParticipantsEffect(this.viewModel, this.orgId, this.eventId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadParticipantsEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.filtersFlow.request(new ParticipantsRequest(0, 4, this.orgId, this.eventId, null));
        return Unit.INSTANCE;
    }
}
