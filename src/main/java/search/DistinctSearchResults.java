/*
 * Merges the next page of search documents into the list already held by a SearchResultsState, as
 * the body of a coroutine. It reads the current list from the state's loadingState and appends the
 * new page carried in the state field. It then drops any later document whose key from keySelector
 * was already seen and posts the merged list back to loadingState. On the same SearchResultsState
 * object it also updates hasMore and page.
 */
package search;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.Search;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DistinctSearchResults extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * viewModel is both read and rewritten, state holds the freshly fetched page, and keySelector
     * maps a document to the key used for de-duplication.
     */
    public final SearchResultsState viewModel;
    public final RepositoryDataState state;
    public final Function1 keySelector;

    public DistinctSearchResults(SearchResultsState searchResultsState, RepositoryDataState repositoryDataState, Function1 oneArgFunction, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchResultsState;
        this.state = repositoryDataState;
        this.keySelector = oneArgFunction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RepositoryDataState repositoryDataState = this.state;
        Function1 oneArgFunction = this.keySelector;
        return new DistinctSearchResults(this.viewModel, repositoryDataState, oneArgFunction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The whole body runs at once, because invokeSuspend never suspends here, so the result is
        // always Unit.
        DistinctSearchResults distinctSearchResults = (DistinctSearchResults) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        distinctSearchResults.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        SearchResultsState searchResultsState = this.viewModel;
        // This is the list currently shown. A null state or null data counts as empty, so a first
        // page merges against nothing.
        RepositoryDataState repositoryDataState = (RepositoryDataState) searchResultsState.loadingState.getValue();
        List data = null;
        List data2 = null;
        if (repositoryDataState != null) {
            data = (List) repositoryDataState.getData();
        }
        List list = data != null ? data : EmptyList.INSTANCE;
        List list2 = (List) this.state.getData();
        if (list2 != null) {
            data2 = list2;
        }
        if (data2 == null) {
            data2 = EmptyList.INSTANCE;
        }
        // hasMore turns false as soon as a page comes back empty. For example, 20 loaded items
        // followed by an empty page leave hasMore false and the list unchanged.
        searchResultsState.hasMore = !data2.isEmpty();
        Function1 oneArgFunction = this.keySelector;
        // Appends the new page and keeps only the first document per key.
        Iterable list3 = CollectionsKt.toList(CollectionsKt.plus((Iterable) list, (Iterable) data2));
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : list3) {
            // HashSet.add returns false for a key already seen, so earlier items win: existing [A,
            // B] plus a new page [B, C] gives [A, B, C]. Each element is cast to
            // Search.Object.Document, so an element of any other type throws ClassCastException.
            if (hashSet.add(oneArgFunction.invoke((Search.Object.Document) obj2))) {
                arrayList.add(obj2);
            }
        }
        MutableLiveData liveData = searchResultsState.loadingState;
        ArrayList arrayList2 = null;
        if (!arrayList.isEmpty()) {
            arrayList2 = arrayList;
        }
        // An empty merge posts NoDataAvailable rather than an empty HaveData. postValue hands the
        // value to the main thread, so this body may run off it.
        liveData.postValue(arrayList2 != null ? new RepositoryDataState.HaveData(arrayList2) : RepositoryDataState.NoDataAvailable.INSTANCE);
        // page counts merged items rather than pages: it is 3 in the example above.
        searchResultsState.page = arrayList.size();
        return Unit.INSTANCE;
    }
}
