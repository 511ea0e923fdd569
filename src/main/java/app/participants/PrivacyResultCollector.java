/*
 * Collector body that copies each UpdatePrivacySettingResult it receives into the view model's
 * participantsData.
 */
package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class PrivacyResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final FollowedParticipantsViewModel viewModel;

    public PrivacyResultCollector(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    /**
     * The emitted value is stored on the new copy, so each emission is written by its own instance
     * and none overwrites another's.
     */
    @Override
    public final Continuation create(Object p1, Continuation p2) {
        var privacyResultCollector = new PrivacyResultCollector(this.viewModel, p2);
        privacyResultCollector.result = p1;
        return privacyResultCollector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be an UpdatePrivacySettingResult or a ClassCastException is thrown before
        // anything is written; a null value passes the cast.
        return ((PrivacyResultCollector) create((UpdatePrivacySettingResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UpdatePrivacySettingResult updatePrivacySettingResult = (UpdatePrivacySettingResult) this.result;
        // A null result is passed to setValue unchanged.
        this.viewModel.participantsData.setValue(updatePrivacySettingResult);
        return Unit.INSTANCE;
    }
}
