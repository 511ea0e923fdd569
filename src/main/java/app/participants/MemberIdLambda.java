/*
 * Coroutine body that opens a captured member's detail screen. It navigates to the path of a
 * MemberDetailRoute built from the member's id.
 */
package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import app.compose.screens.MemberDetailRoute;
import kotlin.ResultKt;
import com.galnotro.models_library.Member;
import kotlin.coroutines.Continuation;

public final class MemberIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostController $navigator;
    public final Member $member;

    public MemberIdLambda(NavHostController navigationController, Member member, Continuation continuation) {
        super(2, continuation);
        this.$navigator = navigationController;
        this.$member = member;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        // Each copy keeps the same navigator and member, so relaunching navigates to the same
        // member again.
        return new MemberIdLambda(this.$navigator, this.$member, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or the cast throws; the scope itself is not used by the
        // body.
        return ((MemberIdLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any navigation happens.
        ResultKt.throwOnFailure(obj);
        String memberId = this.$member.getId();
        // The navigator receives the route's path string, so the route object is used only to
        // build that path.
        this.$navigator.navigate(new MemberDetailRoute(memberId).getPath());
        return Unit.INSTANCE;
    }
}
