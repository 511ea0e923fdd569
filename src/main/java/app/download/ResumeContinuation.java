/*
 * Holds the state of a resumable call into ensureCachedFile: the call's label, path, latest result
 * and owner, kept between resumptions.
 */
package app.download;

import app.functions.OneArgFunction;
import app.lambda.BaseContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends BaseContinuationImpl {
    public int label;

    public String path;
    public Object result;
    public OneArgFunction owner;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits, which flags this call as a resume rather
        // than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.ComposeScreens.ensureCachedFile(null, null, null, this);
    }
}
