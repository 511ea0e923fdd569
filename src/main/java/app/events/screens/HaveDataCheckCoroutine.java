/*
 * Predicate lambda over repository states. create stores the incoming state on a new instance, and
 * invokeSuspend answers with a Boolean that is true only for the HaveData variant. Each invoke
 * works on its own copy, so separate checks do not share the stored state.
 */
package app.events.screens;

import kotlin.Unit;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Tells whether the given repository state holds data
public final class HaveDataCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it, and stays null on an instance made with the
     * constructor alone.
     */
    public Object L$0;

    public HaveDataCheckCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HaveDataCheckCoroutine haveDataCheckCoroutine = new HaveDataCheckCoroutine(2, continuation);
        haveDataCheckCoroutine.L$0 = obj;
        return haveDataCheckCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        HaveDataCheckCoroutine haveDataCheckCoroutine = (HaveDataCheckCoroutine) create(p1, (Continuation) p2);
        return haveDataCheckCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Object obj = this.L$0;
        // Any state other than HaveData yields false. A null state also yields false, because the
        // cast accepts null and instanceof then fails. A value that is not a RepositoryDataState
        // throws ClassCastException.
        return Boolean.valueOf(((RepositoryDataState) obj) instanceof RepositoryDataState.HaveData);
    }
}
