package app.session.ui;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.galnotro.models_library.Session;
import kotlin.coroutines.Continuation;

/**
 * Emits the captured session's id on sessionIdChannel, with the same body as
 * SetSessionIdCoroutine.
 */
public final class SetSessionIdFromSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Session session;

    public SetSessionIdFromSessionCoroutine(Session session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetSessionIdFromSessionCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSessionIdFromSessionCoroutine(this.session, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // getId() is called directly, so a null session throws here. The result of tryEmit is
        // ignored.
        SessionComposables.getViewModel().sessionIdChannel.tryEmit(this.session.getId());
        return Unit.INSTANCE;
    }
}
