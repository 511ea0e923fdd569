/*
 * Holds the event screen's state as LiveData and starts every background load as soon as an
 * instance is built. Field initializers run first in textual order, which starts initJob, then the
 * instance block starts the remaining jobs. Those jobs fill the LiveData fields for observers.
 * renderEvent is a composable-style entry that launches a description effect only for the card
 * whose id matches currentEventId.
 */
package app.events.screens;

import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.models_library.Event;

public final class EventViewModel extends BaseViewModel {

	public final EventRepository repository = new EventRepository();
	
	public final MutableLiveData errorState = new MutableLiveData();
	
	/**
	 * dataState starts as IdleState, so observers get a value before any load; the other four
	 * LiveData fields start with no value and notify no one until set.
	 */
	public final MutableLiveData dataState = new MutableLiveData(IdleState.INSTANCE);
	
	public final MutableLiveData pendingState = new MutableLiveData();
	
	public final MutableLiveData sessionState = new MutableLiveData();
	
	public final MutableLiveData eventState = new MutableLiveData();
	
	/**
	 * queryFlow and searchFlow are built from the same SearchLambda class and differ only by the
	 * int passed, 0 or 1.
	 */
	public final BaseViewModel.SimpleFlow queryFlow = BaseViewModel.simpleFlow(this, new SearchLambda(this, 0));
	
	public final BaseViewModel.SimpleFlow searchFlow = BaseViewModel.simpleFlow(this, new SearchLambda(this, 1));
	
	/**
	 * initJob starts during field initialization, ahead of everything in the instance block below.
	 */
	public final Deferred initJob = BuildersKt.async(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadEventsCoroutine(this));
	
	public final Deferred eventsJob;
	
	public final Deferred dataJob;

	{
		// Each job here runs in viewModelScope with CoroutineStart.DEFAULT, so it is scheduled
		// during construction and cancelled with that scope when the view model is cleared.
		BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegistrationResultPublisher(this));
		eventsJob = BuildersKt.async(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadEventCategoriesCoroutine(this));
		BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(this, null));
		dataJob = BuildersKt.async(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadEventsCoroutine2(this));
		BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SecondRefreshCoroutine(this, null));
		// pastEventsJob is kept local; its only reference goes to the LiveDataLoader launched
		// next.
		Deferred pastEventsJob = BuildersKt.async(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PastEventsLoaderKt.PastEventsLoader(this, (Continuation) continuation));
		BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LiveDataLoader(this, pastEventsJob).load((Continuation) continuation));
	}

	/**
	 * composer and changed come from the calling composition; every path must pair
	 * startRestartGroup with endRestartGroup or the composer's group stack is left unbalanced.
	 */
	public final void renderEvent(Event payload, String currentEventId, NavController navController, Composer composer, int changed) {
		Intrinsics.checkNotNullParameter(payload, "payload");
		Intrinsics.checkNotNullParameter(currentEventId, "currentEventId");
		Intrinsics.checkNotNullParameter(navController, "navController");
		Composer impl = composer;
		impl.startRestartGroup(-750431501);
		
		boolean isCurrent = Intrinsics.areEqual(currentEventId, payload.getId());
		// When payload is not the current event nothing is emitted; the group is closed and, if
		// Compose returned a scope, it is set to rerun this card through EventCardContent with
		// last argument 0.
		if (!isCurrent) {
			ScopeUpdateScope recomposeScope = impl.endRestartGroup();
			if (recomposeScope != null) {
				recomposeScope.updateScope(new EventCardContent(this, payload, currentEventId, navController, changed, 0));
				return;
			}
			return;
		}
		// LaunchedEffect keyed on the payload id starts EventDescriptionSuspendLambda when this
		// card enters composition as current, cancels it on leaving, and restarts it only if the
		// id changes.
		EffectsKt.LaunchedEffect(payload.getId(), new EventDescriptionSuspendLambda(payload, navController, null), impl, 0);
		
		// A null scope means nothing read in this group can trigger recomposition, so no restart
		// lambda is registered.
		ScopeUpdateScope recomposeScope2 = impl.endRestartGroup();
		if (recomposeScope2 != null) {
			recomposeScope2.updateScope(new EventCardContent(this, payload, currentEventId, navController, changed, 1));
		}
	}
}
