package app.events.screens;

import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.MutableScope;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.models_library.Event;
import trust.MediaTypes;

/**
 * Field initializers and the instance block run in textual order. So initJob starts before the
 * block's jobs, and eventsJob and dataJob are assigned there. All jobs run in the scope returned
 * for this model.
 */
public final class EventViewModel extends BaseViewModel {

	public final EventRepository repository = new EventRepository();
	
	public final MutableLiveData errorState = new MutableLiveData();
	
	public final MutableLiveData dataState = new MutableLiveData(IdleState.INSTANCE);
	
	public final MutableLiveData pendingState = new MutableLiveData();
	
	public final MutableLiveData sessionState = new MutableLiveData();
	
	public final MutableLiveData eventState = new MutableLiveData();
	
	public final BaseViewModel.SimpleFlow queryFlow = BaseViewModel.simpleFlow(this, new SearchLambda(this, 0));
	
	public final BaseViewModel.SimpleFlow searchFlow = BaseViewModel.simpleFlow(this, new SearchLambda(this, 1));
	
	public final Deferred initJob = BuildersKt.async(MediaTypes.viewModelScope(this), null, new LoadEventsCoroutine(this, null), 3);
	
	public final Deferred eventsJob;
	
	public final Deferred dataJob;

	{
		BuildersKt.launch(MediaTypes.viewModelScope(this), null, 0, new RegistrationResultPublisher(this, null), 3);
		eventsJob = BuildersKt.async(MediaTypes.viewModelScope(this), null, new LoadEventCategoriesCoroutine(this, null), 3);
		BuildersKt.launch(MediaTypes.viewModelScope(this), null, 0, new RefreshCoroutine(this, null), 3);
		dataJob = BuildersKt.async(MediaTypes.viewModelScope(this), null, new LoadEventsCoroutine2(this, null), 3);
		BuildersKt.launch(MediaTypes.viewModelScope(this), null, 0, new SecondRefreshCoroutine(this, null), 3);
		// This job is held only by LiveDataLoader, which receives it as an argument.
		Deferred pastEventsJob = BuildersKt.async(MediaTypes.viewModelScope(this), null, new PastEventsLoader(this, null), 3);
		BuildersKt.launch(MediaTypes.viewModelScope(this), null, 0, new LiveDataLoader(this, pastEventsJob, null), 3);
	}

	/**
	 * Every path must close the restart group it opened. The recompose block gets 0 on the
	 * early-return path and 1 after the effect.
	 */
	public final void renderEvent(Event payload, String currentEventId, MutableScope navController, Composer composer, int changed) {
		Intrinsics.checkNotNullParameter(payload, "payload");
		Intrinsics.checkNotNullParameter(currentEventId, "currentEventId");
		Intrinsics.checkNotNullParameter(navController, "navController");
		ComposerImpl impl = (ComposerImpl) composer;
		impl.startRestartGroup(-750431501);
		
		boolean isCurrent = Intrinsics.areEqual(currentEventId, payload.getId());
		// Cards for other events register a recompose block and launch no effect.
		if (!isCurrent) {
			RecomposeScopeImpl recomposeScope = impl.endRestartGroup();
			if (recomposeScope != null) {
				recomposeScope.block = new EventCardContent(this, payload, currentEventId, navController, changed, 0);
				return;
			}
			return;
		}
		// The effect is keyed on the payload id.
		ComposeFlags.LaunchedEffect(payload.getId(), new EventDescriptionSuspendLambda(payload, navController, null), impl);
		
		RecomposeScopeImpl recomposeScope2 = impl.endRestartGroup();
		if (recomposeScope2 != null) {
			recomposeScope2.block = new EventCardContent(this, payload, currentEventId, navController, changed, 1);
		}
	}
}
