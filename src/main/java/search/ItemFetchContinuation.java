/*
 * Continuation for SearchPager.fetch that keeps the resumed value and re-enters fetch with a null
 * query and itself.
 */
package search;

import kotlin.coroutines.Continuation;

public final class ItemFetchContinuation extends ap.c_2 {
    public SearchPager loaderRef;
    public final SearchPager owner;
    public Object result;
    public int label;

    public ItemFetchContinuation(SearchPager searchPager, Continuation continuation) {
        super(continuation);
        this.owner = searchPager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed
        this.label |= 0x80000000;
        // OR keeps label's low bits, so a label of 1 reaches fetch as 0x80000001.
        return this.owner.fetch((String) null, this);
    }
}
