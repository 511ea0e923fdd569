/*
 * Stream that, when collected, picks one of three pipelines by its index. Index 0 wraps the
 * downstream collector in a NotificationTokenCollector built from the two stored arguments. Index
 * 1 wraps it in a SearchStateCollector, and any other index combines the source with a second
 * stream. Each branch casts the untyped constructor arguments, so they must match the index they
 * are used with. Every branch returns either the coroutine-suspended marker, passed through so the
 * caller suspends, or Unit once collection finishes.
 */
package app.participants;

import app.combine.CombineContinuation;
import app.combine.FlowCombiner;
import app.common.Helpers;
import app.compose3.SearchStateCollector;
import app.coroutines.SuspendState;
import app.functions.ThreeArgFunction;
import app.organization.FilterViewModel;
import app.repository.MultiSuspendLambda;
import app.result.UnitValue;
import app.streams.DataStream;
import app.streams.StreamCollector;
import app.streams.StreamLambdas;
import com.galnotro.models_library.PrivacyPrefs;
import kotlin.coroutines.Continuation;

public final class CombinedFlow implements DataStream {
    public final int index;
    public final DataStream flow;
    public final Object firstArg;
    public final Object secondArg;

    public CombinedFlow(DataStream flowArg, Object firstArg, Object secondArg, int index) {
        this.index = index;
        this.flow = flowArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Any result other than the suspended marker is replaced with Unit, so a finished collection
     * never passes on the inner stream's return value.
     */
    @Override
    public final Object collect(StreamCollector collector, Continuation continuation) {
        Object result = UnitValue.INSTANCE;
        int index = this.index;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        DataStream flow = this.flow;

        // Example: index 1 with a FilterViewModel and a search string collects the source through
        // a SearchStateCollector. An index of 2 or more, or a negative one, falls to the combine
        // branch.
        switch (index) {
            case 0: {
                NotificationTokenCollector tokenCollector =
                        new NotificationTokenCollector(collector, (FollowedParticipantsViewModel) firstArg,
                                (PrivacyPrefs) secondArg);
                Object r0 = flow.collect(tokenCollector, continuation);
                return r0 == SuspendState.COROUTINE_SUSPENDED ? r0 : result;
            }

            case 1: {
                SearchStateCollector searchCollector =
                        new SearchStateCollector(collector, (FilterViewModel) firstArg, (String) secondArg, 3);
                Object r1 = flow.collect(searchCollector, continuation);
                return r1 == SuspendState.COROUTINE_SUSPENDED ? r1 : result;
            }

            default: {
                // Combines this stream with the second one through the given transform
                DataStream[] flowArray = {flow, (DataStream) firstArg};
                // In this branch firstArg must be a DataStream and secondArg a ThreeArgFunction,
                // or the casts throw ClassCastException before anything is collected.
                MultiSuspendLambda combiner = new MultiSuspendLambda(
                        (ThreeArgFunction) secondArg, null, 7);
                StreamLambdas arrayFactory = StreamLambdas.ARRAY_FACTORY;
                FlowCombiner combineTask = new FlowCombiner(null, arrayFactory, combiner, collector, flowArray);
                CombineContinuation scope = new CombineContinuation(continuation, continuation.getContext());
                // Runs the combine task with the scope as both receiver and completion; a
                // suspended marker from it is returned as is, and anything else becomes Unit.
                Object r2 = Helpers.startUndispatched(scope, scope, combineTask);
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                if (r2 != suspended) {
                    r2 = result;
                }
                return r2 == suspended ? r2 : result;
            }
        }
    }
}
