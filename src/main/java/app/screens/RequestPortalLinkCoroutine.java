package app.screens;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

/**
 * Forwards the captured document url to the view model's portalLinkFlow as the request argument.
 */
public final class RequestPortalLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;

    public RequestPortalLinkCoroutine(String url, Continuation completion) {
        super(2, completion);
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only url is carried over and the incoming value is ignored, so every run requests
        // the same url.
        return new RequestPortalLinkCoroutine(this.url, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RequestPortalLinkCoroutine coroutine = ((RequestPortalLinkCoroutine) create((CoroutineScope) obj, (Continuation) obj2));
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The view model is looked up when the body runs, not when the coroutine is built.
        HomeScreenKt.getViewModel().portalLinkFlow.request(this.url);
        return Unit.INSTANCE;
    }
}
