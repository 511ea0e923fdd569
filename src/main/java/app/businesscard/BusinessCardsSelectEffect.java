/*
 * Asks the business card screen's view model to load data for one card id. showBusinessCard
 * remembers an instance built from the other party's id and launches it. invokeSuspend reads the
 * static BusinessCardScreens2.viewModel, which that composable assigns before any effect runs, and
 * passes the id to collapsedFlow.request.
 */
package app.businesscard;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class BusinessCardsSelectEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String cardId;

    public BusinessCardsSelectEffect(String cardId, Continuation continuation) {
        super(2, continuation);
        this.cardId = cardId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The captured id is carried over, so each launch requests the same card.
        return new BusinessCardsSelectEffect(cardId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BusinessCardsSelectEffect businessCardsSelectEffect = (BusinessCardsSelectEffect) create(scope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        businessCardsSelectEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String cardId = this.cardId;
        // A null id, as when the card has neither a usable from nor a to, makes no request and
        // leaves collapsedFlow untouched.
        if (cardId != null) {
            BusinessCardsViewModel businessCardsViewModel = BusinessCardScreens2.viewModel;
            businessCardsViewModel.collapsedFlow.request(cardId);
        }
        return Unit.INSTANCE;
    }
}
