/*
 * Suspend lambda that starts a sessions search for term, only when term is not blank and
 * enabledFlag currently holds true.
 */
package search;

import androidx.lifecycle.MediatorLiveData;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveSearchTermLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String term;
    public final State enabledFlag;

    public SaveSearchTermLambda(String term, State enabledFlag, Continuation continuation) {
        super(2, continuation);
        this.term = term;
        this.enabledFlag = enabledFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // term and enabledFlag are carried into each copy; the scope argument is not kept.
        return new SaveSearchTermLambda(this.term, this.enabledFlag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveSearchTermLambda lambda = (SaveSearchTermLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String keyword = term;
        // Both conditions are checked when the body runs, not when the lambda is made: "abc" with
        // the flag false does nothing, and "  " does nothing whatever the flag.
        if (!StringsKt.isBlank(keyword) && ((Boolean) enabledFlag.getValue()).booleanValue()) {
            // Unlike the reset-and-search path, the loader's page, hasMore and loading are left as
            // they are before search launches its job.
            SearchScreenKt.getViewModel().sessionsLoader.search(keyword);
        }
        return Unit.INSTANCE;
    }
}
