/*
 * A suspend predicate over a RepositoryDataState that returns TRUE when the state is a HaveData
 * instance and FALSE otherwise. create stores the argument, and invoke runs the check.
 */
package app.events.screens;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

public final class HasDataSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create stores the argument here, because invokeSuspend receives only the resume value.
     */
    public /* synthetic */ Object L$0;

    public HasDataSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HasDataSuspendLambda hasDataSuspendLambda = new HasDataSuspendLambda(2, continuation);
        hasDataSuspendLambda.L$0 = obj;
        return hasDataSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is cast to RepositoryDataState, so any other type throws
        // ClassCastException.
        return ((HasDataSuspendLambda) create((RepositoryDataState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // instanceof is false for null, so a null state yields FALSE.
        if (((RepositoryDataState) this.L$0) instanceof RepositoryDataState.HaveData) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
