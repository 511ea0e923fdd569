/*
 * A suspend predicate over one RepositoryDataState: create stores the argument in state, and
 * invokeSuspend answers whether it is a HaveData instance. Any other value, including null, gives
 * false, since instanceof fails on null.
 */
package app.events.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HasDataPredicate extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object state;

    public HasDataPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The body never suspends, so the Boolean is returned directly rather than
        // COROUTINE_SUSPENDED.
        return Boolean.valueOf(((RepositoryDataState) this.state) instanceof RepositoryDataState.HaveData);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HasDataPredicate hasDataPredicate = new HasDataPredicate(2, continuation);
        hasDataPredicate.state = obj;
        return hasDataPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance per call, so concurrent calls each keep their own state.
        return ((HasDataPredicate) create((RepositoryDataState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
