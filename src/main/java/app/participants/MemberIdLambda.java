package app.participants;

import app.coroutines.SuspendState;
import app.flow2.LaunchScope;
import app.functions.TwoArgFunction;
import app.lambda.ArityLambda;
import app.navigation.NavigationController;
import app.result.UnitValue;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.models_library.Member;
import kotlin.coroutines.Continuation;

/**
 * Launched body that reads the member's id and passes it with the navigator to c_2.p1.
 */
public final class MemberIdLambda extends ArityLambda implements TwoArgFunction {
    public final NavigationController $navigator;
    public final Member $member;

    public MemberIdLambda(NavigationController navigationController, Member member, Continuation continuation) {
        super(2, continuation);
        this.$navigator = navigationController;
        this.$member = member;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new MemberIdLambda(this.$navigator, this.$member, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MemberIdLambda) create((LaunchScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState pendingResult = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // $member is dereferenced without a check, so it must be non-null.
        String memberId = this.$member.getId();
        c_2.p1(this.$navigator, memberId);
        return UnitValue.INSTANCE;
    }
}
