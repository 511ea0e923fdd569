/*
 * Keeps the suspended state of ChatProvider.connectSendbird between resumptions: saved locals in
 * L$0, L$1 and I$0, the last result, and the resume label.
 */
package app.chat2;

import com.galnotro.models_library.SendbirdToken;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public String L$0;
    public SendbirdToken L$1;
    public int I$0;
    public Object result;
    public int label;
    public final ChatProvider this$0;

    public ConnectContinuation(ChatProvider chatProvider, Continuation continuation) {
        super(continuation);
        this.this$0 = chatProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, the usual Kotlin coroutine convention,
        // so connectSendbird reuses this object instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connectSendbird(null, this);
    }
}
