/*
 * Two-argument suspend predicate that reports whether a repository state is the HaveData variant.
 * create binds the state to a new instance, and invoke runs that instance at once. The answer
 * comes back as a boxed Boolean with no suspension.
 */
package app.events.screens;

import kotlin.Unit;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Tells whether the given repository state holds data
public final class SecondHaveDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state under test and is written only by create.
     */
    public Object L$0;

    public SecondHaveDataCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SecondHaveDataCoroutine secondHaveDataCoroutine = new SecondHaveDataCoroutine(2, continuation);
        // The state is stored on the new instance, so this one keeps no per-call state and can be
        // reused.
        secondHaveDataCoroutine.L$0 = obj;
        return secondHaveDataCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SecondHaveDataCoroutine secondHaveDataCoroutine = (SecondHaveDataCoroutine) create(p1, (Continuation) p2);
        return secondHaveDataCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Object obj = this.L$0;
        // A HaveData state gives true, while any other state or null gives false. A value that is
        // not a RepositoryDataState throws ClassCastException.
        return Boolean.valueOf(((RepositoryDataState) obj) instanceof RepositoryDataState.HaveData);
    }
}
