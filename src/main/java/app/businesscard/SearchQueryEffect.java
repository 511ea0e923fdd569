package app.businesscard;

import com.google.android.gms.internal.measurement.ResultChecks;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import lambdas.SuspendLambda;

import lang.Unit;

/**
 * Reloads the cards list for the captured search query.
 */
public final class SearchQueryEffect extends SuspendLambda implements Function2 {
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
        ResultChecks.throwOnFailure(result);
        // Reads the static BusinessCardsScreen.viewModel, a different holder from
        // BusinessCardScreens2.viewModel. It must be set before this runs.
        BusinessCardsViewModel businessCardsViewModel = BusinessCardsScreen.viewModel;
        String query = this.query;
        businessCardsViewModel.cardsFlow.load(query);
        return Unit.INSTANCE;
    }
}
