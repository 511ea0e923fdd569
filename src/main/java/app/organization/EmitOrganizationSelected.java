/*
 * Suspend block that turns one organisation selection into a request on the view model's
 * searchFlow, paired with the event's name. Construction stores the view model, the name and the
 * organisation, and create clones them onto a new continuation. invoke casts its two arguments and
 * starts that clone, and invokeSuspend does the work in a single step.
 */
package app.organization;

import com.galnotro.models_library.BaseOrganization;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Requests the organisation's contacts for the event named eventName (written from its call in
 * OrganizationSheets.OrganizationContactsSheet).
 */
public final class EmitOrganizationSelected extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrganizationsViewModel viewModel;
    public final String eventName;
    public final BaseOrganization organization;

    public EmitOrganizationSelected(OrganizationsViewModel viewModel, String eventName, BaseOrganization organization, Continuation continuation) {
        // 2 is the lambda's parameter count: the scope plus the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.eventName = eventName;
        this.organization = organization;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitOrganizationSelected(this.viewModel, this.eventName, this.organization, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmitOrganizationSelected) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so no request goes out in that
        // case.
        ResultKt.throwOnFailure(obj);
        this.viewModel.searchFlow.request(new Pair<>(this.eventName, this.organization));
        return Unit.INSTANCE;
    }
}
