/*
 * Effect body holding a navigation scope and a SectionViewModel; when run it passes both to a
 * static helper and completes with Unit. create gives each launch its own copy, and invoke runs
 * that copy's body once.
 */
package app.participants;

import app.coroutines.CoroutineSingletons;
import app.flow2.CoroutineScope;
import app.functions.Function2;
import app.kotlin.Unit;
import app.lambda.ArityLambda;
import app.navigation.MutableScope;
import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

public final class SectionNavigationEffect extends ArityLambda implements Function2 {
    public final MutableScope $navController;
    public final SectionViewModel $viewModel;

    public SectionNavigationEffect(MutableScope navController, SectionViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.$navController = navController;
        this.$viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SectionNavigationEffect(this.$navController, this.$viewModel, completion);
    }

    @Override
    public final Object invoke(Object firstComparator, Object secondComparator) {
        // The first argument is cast to CoroutineScope and the second to a continuation; the body
        // finishes without suspending, so Unit goes straight back.
        SectionNavigationEffect effect = (SectionNavigationEffect) this.create((CoroutineScope) firstComparator, (Continuation) secondComparator);
        Unit value = Unit.INSTANCE;
        effect.invokeSuspend(value);
        return value;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0($result);
        // This call is the only work of the body; its return value is ignored.
        com.bumptech.glide.c_2.z0($navController, $viewModel);
        return Unit.INSTANCE;
    }
}
