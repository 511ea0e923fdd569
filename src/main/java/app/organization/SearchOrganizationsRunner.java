/*
 * A suspend block that asks the organisation view model to start loading one organisation by its
 * id. The create method copies the view model and id into a fresh instance for each run, invoke
 * builds that instance and runs it at once, and invokeSuspend has a single step that never
 * suspends.
 */
package app.organization;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the organisation of the screen by its id (written from its call in
 * OrganizationSheets.OrganizationScreen, keyed on the id).
 */
public final class SearchOrganizationsRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrganizationsViewModel viewModel;
    public final String orgId;

    public SearchOrganizationsRunner(OrganizationsViewModel viewModel, String orgId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.orgId = orgId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchOrganizationsRunner(this.viewModel, this.orgId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchOrganizationsRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A run resumed with a failure result rethrows it here, before any request is made.
        ResultKt.throwOnFailure(obj);
        // Only the id is handed over; this block returns Unit straight away without waiting, and
        // the loaded profile is read from organizationsFlow.
        this.viewModel.organizationsFlow.request(this.orgId);
        return Unit.INSTANCE;
    }
}
