/*
 * View model for one event's details that sets up several request flows, each backed by a lambda
 * bound to this instance. Five of the flows use RepositoryRequestLambda and differ by the integer
 * passed to it. The event id must be assigned before getEventId is read.
 */
package app.events.screens;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.SSORepository;
import kotlin.jvm.internal.Intrinsics;

public final class EventDetailsViewModel extends BaseViewModel {
    public String eventId;
    public final EventRepository followStatusStore = new EventRepository();
    public final SSORepository ssoRepository = SSORepository.INSTANCE;
    /**
     * The integer selects the request variant, and the values 0 to 4 are each used exactly once
     * across these five flows.
     */
    public final BaseViewModel.SimpleFlow detailsFlow = simpleFlow(this, new RepositoryRequestLambda(this, 0));

    public final BaseViewModel.SimpleFlow registrationFlow = simpleFlow(this, new RepositoryRequestLambda(this, 2));

    public final BaseViewModel.SimpleFlow cancellationFlow = simpleFlow(this, new RepositoryRequestLambda(this, 4));

    public final BaseViewModel.SimpleFlow followFlow = simpleFlow(this, new RepositoryRequestLambda(this, 3));

    public final BaseViewModel.SimpleFlow eventFlow = simpleFlow(this, new RepositoryRequestLambda(this, 1));
    /**
     * Receives EventDetailsFollowedStatusRequest values, as FollowStatusErrorCoroutine shows by
     * requesting one here.
     */
    public final BaseViewModel.SimpleFlow followStatusFlow = simpleFlow(this, new ParticipantDataLoader(this));
    /**
     * This live data is untyped, and SetFlagCoroutine posts Boolean.TRUE to it, so observers
     * receive a flag rather than an id.
     */
    public final MutableLiveData eventIdLiveData = new MutableLiveData();
    public final BaseViewModel.SimpleFlow initFlow;

    public EventDetailsViewModel() {
        EventRegistrationFlowFactory eventRegistrationFlowFactory = new EventRegistrationFlowFactory(this);
        // Built in the constructor, which runs after all field initializers, so the factory sees
        // this instance with the other flows already set.
        initFlow = new BaseViewModel.SimpleFlow<>(ViewModelKt.getViewModelScope(this), false, eventRegistrationFlowFactory);
    }

    public final String getEventId() {
        String s = this.eventId;
        if (s == null) {
            // Reading the id before it is set throws UninitializedPropertyAccessException naming
            // eventId, so the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("eventId");
            throw null;
        }
        return s;
    }
}
