/*
 * Sends a search query to the card list view model when launched. invoke builds a fresh copy
 * through create and runs invokeSuspend directly. invokeSuspend reads the static
 * BusinessCardsScreen.viewModel and passes the captured query to cardsFlow.request without
 * suspending.
 */
package app.businesscard;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class SearchQueryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;

    public SearchQueryEffect(String query, Continuation continuation) {
        super(2, continuation);
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchQueryEffect(query, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SearchQueryEffect searchQueryEffect = (SearchQueryEffect) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        searchQueryEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Relies on BusinessCardsScreen having assigned viewModel before this effect launches. The
        // query is forwarded as is, including null or empty.
        BusinessCardsViewModel businessCardsViewModel = BusinessCardsScreen.viewModel;
        String query = this.query;
        businessCardsViewModel.cardsFlow.request(query);
        return Unit.INSTANCE;
    }
}
