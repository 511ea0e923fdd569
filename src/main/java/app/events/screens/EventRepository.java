/*
 * Builds the event list stream as a cold Flow of RepositoryDataState: EventsFetcher does the
 * fetch, FlowWrapper passes any thrown cause to ErrorEmitter to emit, LoadingEmitter runs first
 * through onStart, and flowOn moves every upstream stage to the IO dispatcher.
 */
package app.events.screens;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.Continuation;
import com.galnotro.connectivity_library.utils.Repository;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.BaseEvent;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import app.flow.FlowWrapper;

public final class EventRepository extends Repository {
    /**
     * Nothing runs until the returned flow is collected; each collection builds a fresh
     * EventsFetcher, which takes scope before userId and event.
     */
    public static Flow<RepositoryDataState<List<BaseEvent>>> fetchEvents(String userId, String scope, String event) {
		Flow wrapperFlow = FlowKt.flow((collector, continuation) -> new EventsFetcher(scope, (FlowCollector) collector, userId, event).fetch((Continuation) continuation));
		FlowWrapper mappedWrapper = new FlowWrapper(wrapperFlow, (collector, cause, continuation) -> new ErrorEmitter((FlowCollector) collector, (Throwable) cause).emitError((Continuation) continuation));
		Flow loadingFlow = FlowKt.onStart(mappedWrapper, new LoadingEmitter());
		// Upstream work runs on Dispatchers.IO.
		return FlowKt.flowOn(loadingFlow, Dispatchers.getIO());
	}
}
