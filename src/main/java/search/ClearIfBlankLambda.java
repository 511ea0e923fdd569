/*
 * Suspend lambda that, when the query held in queryState is blank, asks the view model's
 * resultsFlow for a request with a null term; otherwise it does nothing.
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

public final class ClearIfBlankLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState queryState;

    public ClearIfBlankLambda(MutableState writableState, Continuation continuation) {
        super(2, continuation);
        this.queryState = writableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only queryState is carried into the new instance.
        return new ClearIfBlankLambda(this.queryState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearIfBlankLambda lambda = (ClearIfBlankLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once and always returns Unit, ignoring what invokeSuspend returns.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // isBlank is true for empty and whitespace-only text, so both "" and "   " trigger the
        // null request while "a" does not; the value is read when the body runs.
        if (StringsKt.isBlank((String) this.queryState.getValue())) {
            SearchScreenKt.getViewModel().resultsFlow.request((String) null);
        }
        return Unit.INSTANCE;
    }
}
