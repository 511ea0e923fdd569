/*
 * Coroutine body that walks the entries in a's current set. Each c7.l_2 found neither in the list
 * reached through b.b().e.a nor in c is passed to b.b().b. It reads each state once per run and
 * returns without suspending. create copies the three captured references into a fresh instance
 * for each invocation.
 */
package androidx.navigation.compose;

import app.lambda.SuspendLambda;

import com.google.android.gms.internal.measurement.l3_2;

import gp.Function2;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

import app.state.p3_2;

import app.flow2.CoroutineScope;

import uo.Unit;

import zo.CoroutineSingletons;

public final class j_2 extends SuspendLambda implements Function2 {
    public final p3_2 a;
    public final m_2 b;
    public final x0.v_2 c;

    public j_2(p3_2 entriesState, m_2 navigatorState, x0.v_2 saveableState, Continuation continuation) {
        super(2, continuation);
        this.a = entriesState;
        this.b = navigatorState;
        this.c = saveableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new j_2(this.a, this.b, this.c, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((j_2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        Iterator it = ((Set) this.a.getValue()).iterator();
        while (it.hasNext()) {
            c7.l_2 node = (c7.l_2) it.next();
            // Both checks must fail before the call: an entry still in that list, or one present
            // in c, is left alone. For example, a set {x, y} with x in the list and y in neither
            // gives a single call, for y.
            if (!((List) this.b.b().e.a.getValue()).contains(node) && !this.c.contains(node)) {
                this.b.b().b(node);
            }
        }
        return Unit.INSTANCE;
    }
}
