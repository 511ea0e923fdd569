package search;

import app.analytics2.ScreenCallbackLambda;
import app.compose.screens.ObserverAdapter;

import androidx.lifecycle.k_2;
import androidx.lifecycle.r0_2;

import kotlin.coroutines.Continuation;

/**
 * Base for one paged search. page, hasMore and loading are reset together by callers before a new
 * search. Results come from terms sent through searchChannel.
 */
public abstract class SearchResultsState {
    public final rp.z_2 scope;
    public final r0_2 loadingState = new r0_2();
    public final r0_2 countState = new r0_2(0);
    public boolean loading = false;

    public final k_2 results;
    public int page = 0;
    public boolean hasMore = true;

    public final tp.h_2 searchChannel = rp.a0_2.c(-1, null, 6);

    public SearchResultsState(rp.z_2 coroutineScope, gp.e_2 function2) {
        this.scope = coroutineScope;
        this.results = ze.e_2.e(fp.a_2.K(fp.a_2.n0(fp.a_2.b0(this.searchChannel), new ErrorCatchingFlow(null, this, function2)), rp.i0_2.a), coroutineScope.getCoroutineContext(), 2);
    }

    public abstract Object fetch(String str, Continuation continuation);

    /**
     * Links loadingState to results through ObserverAdapter, with idSelector passed to the
     * callback.
     */
    public final void observe(IdSelector idSelector) {
        this.loadingState.m(this.results, new ObserverAdapter(6, new ScreenCallbackLambda(11, this, idSelector)));
    }

    public final void search(String searchTerm) {
        // Launches the load on scope and returns at once, so any state the load needs must be set
        // before this call.
        rp.a0_2.N(this.scope, rp.i0_2.a, 0, new RepositoryLoadAction(this, searchTerm, null), 2);
    }
}
