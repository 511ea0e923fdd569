/*
 * Coroutine body that acts only when flow.b() equals the current value of flow.c. It then passes
 * every c7.l_2 in c's list to d.b().b and prunes map b down to the key equal to that current
 * entry's f. When the two values differ, nothing happens. The run never suspends and always
 * returns Unit.
 */
package androidx.navigation.compose;

import app.lambda.SuspendLambda;

import com.google.android.gms.internal.measurement.l3_2;

import app.kotlin.util.Intrinsics;

import gp.Function2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import app.state.p3_2;

import app.flow2.CoroutineScope;

import app.callbacks.t1_2;

import uo.Unit;

import zo.CoroutineSingletons;

public final class v_2 extends SuspendLambda implements Function2 {
    public final t1_2 a;
    public final Map b;
    public final p3_2 c;
    public final i_2 d;

    public v_2(t1_2 backStackFlow, Map entries, p3_2 entriesStateFlow, i_2 navigator, Continuation continuation) {
        super(2, continuation);
        this.a = backStackFlow;
        this.b = entries;
        this.c = entriesStateFlow;
        this.d = navigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new v_2(this.a, this.b, this.c, this.d, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((v_2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        t1_2 flow = this.a;
        // The comparison uses Intrinsics.areEqual, so two nulls count as equal and also start the
        // work.
        if (Intrinsics.areEqual(flow.b(), flow.c.getValue())) {
            Iterator it = ((List) this.c.getValue()).iterator();
            while (it.hasNext()) {
                // This call happens for every listed entry before the map is pruned, in list
                // order.
                this.d.b().b((c7.l_2) it.next());
            }
            Map destinationEntries = this.b;
            // Collect every entry whose key is not the id of the current target entry, then drop them.
            LinkedHashMap staleEntries = new LinkedHashMap();
            // Keys are copied out first because removing from a standard fail-fast map while
            // iterating its entrySet breaks that iteration. Example: keys {p, q} with the current
            // f equal to q leaves only q.
            for (Object obj2 : destinationEntries.entrySet()) {
                Map.Entry entry = (Map.Entry) obj2;
                if (!Intrinsics.areEqual(entry.getKey(), ((c7.l_2) flow.c.getValue()).f)) {
                    staleEntries.put(entry.getKey(), entry.getValue());
                }
            }
            Iterator it2 = staleEntries.keySet().iterator();
            while (it2.hasNext()) {
                destinationEntries.remove(it2.next());
            }
        }
        return Unit.INSTANCE;
    }
}
