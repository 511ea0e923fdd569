package app.events.screens;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import com.galnotro.connectivity_library.utils.Repository;
import kotlinx.coroutines.flow.Flow;
import app.flow.FlowEmitter;
import app.flow.FlowMapper;
import app.flow.FlowWrapper;

public final class EventRepository extends Repository {
    /**
     * Builds the pipeline inner to outer: fetch, then the error wrapper, then the loading mapper.
     * The fetcher takes scope before userId.
     */
    public static Flow fetchEvents(String userId, String scope, String event) {
		FlowEmitter wrapperFlow = new FlowEmitter(new EventsFetcher(scope, userId, event, null));
		FlowWrapper mappedWrapper = new FlowWrapper(wrapperFlow, new ErrorEmitter(3, null));
		FlowMapper loadingFlow = new FlowMapper(new LoadingEmitter(2, null), mappedWrapper);
		// Upstream work runs on Dispatchers.b.
		return Intrinsics.flowOn(loadingFlow, Dispatchers.b);
	}
}
