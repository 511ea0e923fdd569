/*
 * Kotlin suspend lambda over a coroutine scope. create copies the four captured values into a new
 * instance for each launch. invoke runs it straight to completion, because invokeSuspend never
 * suspends.
 */
package app.organization;

import androidx.compose.runtime.MutableState;

import com.galnotro.models_library.BaseOrganization;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that requests participants for one organization and event, using the current
 * value of the query state.
 */
public final class LoadOrganizationSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $eventId;
    public final BaseOrganization $organization;
    public final MutableState $queryState;
    public final OrganizationsViewModel $viewModel;

    public LoadOrganizationSuspend(OrganizationsViewModel viewModel, BaseOrganization organization, String eventId, MutableState queryState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$organization = organization;
        this.$eventId = eventId;
        this.$queryState = queryState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadOrganizationSuspend(this.$viewModel, this.$organization, this.$eventId, this.$queryState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; each call builds a new instance and starts it
        // with Unit as the initial result.
        return ((LoadOrganizationSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the request is made.
        ResultKt.throwOnFailure(obj);
        // The first two request arguments are always 0 and 30. The query is read from the state
        // when this runs, not when the lambda was built, so a change made before launch is seen.
        this.$viewModel.selectedFlow.request(new ParticipantsRequest(0, 30, this.$organization.getId(), this.$eventId, (String) this.$queryState.getValue()));
        return Unit.INSTANCE;
    }
}
