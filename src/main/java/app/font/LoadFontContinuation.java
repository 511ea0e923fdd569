/*
 * Resumes CollapseLevelRunnable.loadFontInternal after it suspends, keeping the owner plus url,
 * manager and font fields for state held between resumptions.
 */
package app.font;

import kotlin.coroutines.Continuation;

import app.lambda.BaseContinuationImpl;

/** Holds the suspended state of the font manager's font loading. */
public final class LoadFontContinuation extends BaseContinuationImpl {
    public String url;
    public CollapseLevelRunnable manager;
    public StoryFont font;

    public Object result;
    public int resultIndex;

    public final CollapseLevelRunnable owner;
    public LoadFontContinuation(CollapseLevelRunnable owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Stores the resumed value and sets the top bit of resultIndex before re-entering with a
        // null font.
        resultIndex |= Integer.MIN_VALUE;
        return CollapseLevelRunnable.loadFontInternal(owner, null, this);
    }
}
