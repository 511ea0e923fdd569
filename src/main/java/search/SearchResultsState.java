/*
 * Base for a paged search loader: terms sent to searchChannel pass through ErrorCatchingFlow with
 * the keyword handler on the default dispatcher and come out as the results LiveData. observe
 * feeds results into loadingState, search launches a RepositoryLoadAction job, and subclasses
 * supply fetch. page, hasMore and loading are plain fields that callers reset before a new search.
 */
package search;

import app.compose.screens.ObserverAdapter;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galnotro.connectivity_library.utils.RepositoryDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;

public abstract class SearchResultsState {
    public final CoroutineScope scope;
    public final MediatorLiveData loadingState = new MediatorLiveData();
    public final MediatorLiveData countState = new MediatorLiveData(0);
    public boolean loading = false;

    public final LiveData results;
    public int page = 0;
    public boolean hasMore = true;

    /**
     * Capacity -1 is kotlinx's CONFLATED: only the latest unreceived term is kept, and older ones
     * are dropped rather than queued.
     */
    public final Channel searchChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);

    public SearchResultsState(CoroutineScope coroutineScope, Function2 keywordHandler) {
        this.scope = coroutineScope;
        // transformLatest cancels the running transform when a newer term arrives, and asLiveData
        // collects only while results has an active observer.
        this.results = FlowLiveDataConversions.asLiveData(FlowKt.flowOn(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.searchChannel), new ErrorCatchingFlow(this, keywordHandler)), Dispatchers.getDefault()), coroutineScope.getCoroutineContext());
    }

    public abstract Object fetch(String query, Continuation continuation);

    /**
     * Links loadingState to results through ObserverAdapter, with idSelector passed to the
     * callback: each state goes to a new DistinctSearchResults job in this state's scope
     * (ScreenCallbackLambda's kind 11 body; that merged class is out of the build).
     */
    public final void observe(IdSelector idSelector) {
        // addSource throws IllegalArgumentException when the same source is added again with a
        // different observer, and each call builds a new ObserverAdapter, so observe must run only
        // once per instance.
        this.loadingState.addSource(this.results, new ObserverAdapter(6, state -> {
            BuildersKt.launch(this.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                    new DistinctSearchResults(this, (RepositoryDataState) state, idSelector, null));
            return Unit.INSTANCE;
        }));
    }

    public final void search(String searchTerm) {
        // Returns at once; the load runs later on the default dispatcher.
        BuildersKt.launch(this.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RepositoryLoadAction(this, searchTerm));
    }
}
