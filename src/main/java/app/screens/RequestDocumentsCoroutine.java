/*
 * Each run asks documentsFlow for a fresh load with no argument; nothing is read from the scope it
 * is started with. invoke makes a new copy through create and runs it straight away, so repeated
 * launches each send their own request.
 */
package app.screens;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

/**
 * Two-argument coroutine body that sends a null request to the shared view model's documentsFlow.
 */
public final class RequestDocumentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public RequestDocumentsCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored and arity is always 2, so the constructor's arity only
        // matters for the first instance.
        return new RequestDocumentsCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RequestDocumentsCoroutine coroutine = ((RequestDocumentsCoroutine) create((CoroutineScope) obj, (Continuation) obj2));
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded; invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result handed in is rethrown here, before any request goes out.
        ResultKt.throwOnFailure(obj);
        HomeScreenKt.getViewModel().documentsFlow.request(null);
        return Unit.INSTANCE;
    }
}
