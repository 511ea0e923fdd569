/*
 * Suspend lambda that, for a non-blank query in queryState, requests suggestions for it and then
 * restarts the sessions, members and organizations loaders in that order. Each loader is reset to
 * an idle, first-page state before its search starts, and the query is read from queryState again
 * for every call. A blank query leaves everything unchanged.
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

public final class ResetAndSearchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState queryState;

    public ResetAndSearchLambda(MutableState writableState, Continuation continuation) {
        super(2, continuation);
        this.queryState = writableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetAndSearchLambda(this.queryState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetAndSearchLambda lambda = (ResetAndSearchLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        State valueState = queryState;
        // isBlank covers empty and whitespace-only text, so "  " skips every reset and search.
        if (!StringsKt.isBlank((String) valueState.getValue())) {
            SearchViewModel viewModel = SearchScreenKt.getViewModel();
            String value = (String) valueState.getValue();
            viewModel.suggestionsFlow.request(value);
            SearchResultsState sessionsLoader = SearchScreenKt.getViewModel().sessionsLoader;
            MediatorLiveData loadingState = sessionsLoader.loadingState;
            RepositoryDataState.Idle idle = RepositoryDataState.Idle.INSTANCE;
            // LiveData.setValue must run on the main thread, so this body has to be invoked there;
            // the same Idle instance serves all three loaders.
            loadingState.setValue(idle);
            // The reset precedes search because search only launches a job and returns, so that
            // job sees page 0, hasMore true and loading false instead of the previous query's
            // paging.
            sessionsLoader.page = 0;
            sessionsLoader.hasMore = true;
            sessionsLoader.loading = false;
            SearchViewModel viewModel1 = SearchScreenKt.getViewModel();
            String value1 = (String) valueState.getValue();
            viewModel1.sessionsLoader.search(value1);
            SearchResultsState membersLoader = SearchScreenKt.getViewModel().membersLoader;
            // Same reset and search as for sessions, repeated for members and then organizations.
            membersLoader.loadingState.setValue(idle);
            membersLoader.page = 0;
            membersLoader.hasMore = true;
            membersLoader.loading = false;
            SearchViewModel viewModel2 = SearchScreenKt.getViewModel();
            String value2 = (String) valueState.getValue();
            viewModel2.membersLoader.search(value2);
            SearchResultsState organizationsLoader = SearchScreenKt.getViewModel().organizationsLoader;
            organizationsLoader.loadingState.setValue(idle);
            organizationsLoader.page = 0;
            organizationsLoader.hasMore = true;
            organizationsLoader.loading = false;
            SearchViewModel viewModel3 = SearchScreenKt.getViewModel();
            String value3 = (String) valueState.getValue();
            viewModel3.organizationsLoader.search(value3);
        }
        return Unit.INSTANCE;
    }
}
