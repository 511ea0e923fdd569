/*
 * Coroutine body that asks the business cards view model held statically by MembersScreen to load
 * cards for one participant id. create copies the id into a new instance, invoke runs that
 * instance with Unit, and invokeSuspend issues the request on cardsFlow.
 */
package app.members;

import app.businesscard.BusinessCardsViewModel;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BusinessCardsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String participantId;

    public BusinessCardsLoader(String participantId, Continuation continuation) {
        super(2, continuation);
        this.participantId = participantId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BusinessCardsLoader(this.participantId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BusinessCardsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The view model is a late-initialized static. If MembersScreen has not set it yet, this
        // throws an uninitialized-property exception instead of requesting.
        BusinessCardsViewModel businessCardsViewModel = MembersScreen.businessCardsViewModel;
        if (businessCardsViewModel != null) {
            businessCardsViewModel.cardsFlow.request(this.participantId);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("businessCardsViewModel");
        throw null;
    }
}
