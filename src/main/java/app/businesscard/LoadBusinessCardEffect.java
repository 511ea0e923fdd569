package app.businesscard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads the card of the account my business card shows (written from businessCardScreen, in the
 * style of the effects beside it).
 */
public final class LoadBusinessCardEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String accountId;

    public LoadBusinessCardEffect(String accountId, Continuation continuation) {
        super(2, continuation);
        this.accountId = accountId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadBusinessCardEffect(accountId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadBusinessCardEffect effect = (LoadBusinessCardEffect) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Static field assigned in businessCardScreen before that method creates this effect.
        BusinessCardScreens.accountViewModel.expandedFlow.request(accountId);
        return Unit.INSTANCE;
    }
}
