package search;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import androidx.compose.runtime.MutableState;

/**
 * Sends a null request to resultsFlow when the A0 check accepts the current query.
 */
public final class ClearIfBlankLambda extends ap.i_2 implements gp.e_2 {
    public final MutableState queryState;

    public ClearIfBlankLambda(MutableState writableState, Continuation continuation) {
        super(2, continuation);
        this.queryState = writableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearIfBlankLambda(this.queryState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearIfBlankLambda lambda = (ClearIfBlankLambda) create((rp.z_2) obj, (Continuation) obj2);
        uo.p_2 unit = uo.p_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // queryState is read when the body runs, not at construction, so the latest query decides.
        if (pp.k_2.A0((String) this.queryState.getValue())) {
            SearchScreenKt.getViewModel().resultsFlow.request((String) null);
        }
        return uo.p_2.a;
    }
}
