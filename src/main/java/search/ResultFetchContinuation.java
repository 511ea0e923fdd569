/*
 * Continuation for MemberSearchPager.fetch that saves the resumed value and re-enters fetch with a
 * null query and itself.
 */
package search;

import kotlin.coroutines.Continuation;

public final class ResultFetchContinuation extends ap.c_2 {
    public MemberSearchPager loaderRef;
    public final MemberSearchPager owner;
    public Object result;
    public int label;

    public ResultFetchContinuation(MemberSearchPager memberSearchPager, Continuation continuation) {
        super(continuation);
        this.owner = memberSearchPager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed
        this.label |= 0x80000000;
        // The OR sets only the top bit, so label 1 becomes 0x80000001 when fetch runs again.
        return this.owner.fetch((String) null, this);
    }
}
