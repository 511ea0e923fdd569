package search;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import androidx.compose.runtime.State;

/**
 * Starts a results search for term only when the A0 check rejects the term and enabledFlag
 * currently holds true.
 */
public final class SaveSearchTermLambda extends ap.i_2 implements gp.e_2 {
    public final String term;
    public final State enabledFlag;

    public SaveSearchTermLambda(String str, State valueState, Continuation continuation) {
        super(2, continuation);
        this.term = str;
        this.enabledFlag = valueState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveSearchTermLambda(this.term, this.enabledFlag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs synchronously here, and Unit is always returned whatever the body yields.
        SaveSearchTermLambda lambda = (SaveSearchTermLambda) create((rp.z_2) obj, (Continuation) obj2);
        uo.p_2 unit = uo.p_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String keyword = term;
        // enabledFlag is read when the body runs, so a later change still counts. A non-Boolean
        // value would throw ClassCastException.
        if (!pp.k_2.A0(keyword) && ((Boolean) enabledFlag.getValue()).booleanValue()) {
            SearchScreenKt.getViewModel().resultsLoader.search(keyword);
        }
        return uo.p_2.a;
    }
}
