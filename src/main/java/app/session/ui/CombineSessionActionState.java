package app.session.ui;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

/**
 * Maps each repository state emitted for a request to a pair of the requested action and that
 * state.
 */
public final class CombineSessionActionState extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final SessionActionRequest req;

    public CombineSessionActionState(SessionActionRequest sessionActionRequest, Continuation continuation) {
        super(2, continuation);
        this.req = sessionActionRequest;
    }

    @Override
    public final Object invoke(Object repositoryDataState, Object continuation) {
        return ((CombineSessionActionState) create((RepositoryDataState) repositoryDataState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CombineSessionActionState combineSessionActionState = new CombineSessionActionState(this.req, continuation);
        // The emitted RepositoryDataState arrives as the first argument and is stored before
        // invokeSuspend reads it.
        combineSessionActionState.state = obj;
        return combineSessionActionState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.ResultKt.throwOnFailure(obj);
        RepositoryDataState repositoryDataState = (RepositoryDataState) this.state;
        SessionActionRequest sessionActionRequest = this.req;
        Action action = sessionActionRequest != null ? sessionActionRequest.sessionAction : null;
        // With no request, the pair carries UnknownAction, which
        // TrackSessionActionMixpanelCoroutine never reports. A non-null request always has an
        // action, since the constructor checks it.
        if (action == null) {
            action = UnknownAction.INSTANCE;
        }
        return new Pair(action, repositoryDataState);
    }
}
