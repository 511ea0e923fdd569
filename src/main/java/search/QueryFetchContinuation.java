/*
 * Continuation for SearchPagingSource.fetch that stores the resumed value and calls fetch again
 * with a null query and itself.
 */
package search;

import kotlin.coroutines.Continuation;

public final class QueryFetchContinuation extends ap.c_2 {
    public SearchPagingSource loaderRef;
    public final SearchPagingSource owner;
    public Object result;
    public int label;

    public QueryFetchContinuation(SearchPagingSource searchPagingSource, Continuation continuation) {
        super(continuation);
        this.owner = searchPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed
        this.label |= 0x80000000;
        // Setting the top bit leaves the low bits intact, so label 2 arrives here as 0x80000002.
        return this.owner.fetch((String) null, this);
    }
}
