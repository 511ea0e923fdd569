/*
 * View model for a participant screen. It owns the participant and bilateral repositories, the
 * shared business cards repository, a flag LiveData and a set of request flows. Each flow is built
 * through BaseViewModel.simpleFlow with a handler bound to this instance; most handlers are
 * RepositoryLookup instances told apart only by an integer argument. Callers send work by calling
 * request on a flow, while loadParticipant starts its load outside the flows.
 */
package app.members;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import com.galnotro.connectivity_library.ConnectivityClient;
import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.BilateralRepository;
import com.galnotro.connectivity_library.repositories.BusinessCardsRepository;
import com.galnotro.connectivity_library.repositories.ParticipantRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ParticipantViewModel extends BaseViewModel {

    public final ParticipantRepository participantRepository = new ParticipantRepository();
    public final BilateralRepository bilateralRepository = new BilateralRepository();
    public final BusinessCardsRepository businessCardsRepository = BusinessCardsRepository.INSTANCE;
    public final SimpleFlow membersFlow = BaseViewModel.simpleFlow(this, new RepositoryLookup(this, 3));
    public final SimpleFlow participantFlow = BaseViewModel.simpleFlow(this, new SearchQueryMapper(this));
    public final MutableLiveData flagLiveData = new MutableLiveData();
    public final SimpleFlow cardsFlow = BaseViewModel.simpleFlow(this, new RepositoryLookup(this, 1));
    public final SimpleFlow clearFlow = BaseViewModel.simpleFlow(this, new RepositoryLookup(this, 5));
    public final SimpleFlow updateFlow = BaseViewModel.simpleFlow(this, new MemberIdMapper(this));
    public final SimpleFlow removeFlow = BaseViewModel.simpleFlow(this, new RepositoryLookup(this, 4));
    public final SimpleFlow bilateralFlow = BaseViewModel.simpleFlow(this, new RepositoryLookup(this, 2));
    public final SimpleFlow errorFlow = BaseViewModel.simpleFlow(this, new BilateralRequestHandler(this));
    /**
     * initialFlow is the one flow built with the SimpleFlow constructor directly, on the view
     * model scope and with true as its second argument, instead of through simpleFlow.
     */
    public final SimpleFlow initialFlow = new SimpleFlow(ViewModelKt.getViewModelScope(this), true, new RepositoryLookup(this, 0));

    public final void loadParticipant(String participantId) {
        // A null id throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(participantId, "participantId");
        // Runs in the view model scope on the IO dispatcher combined with the client's exception
        // handler as extra context.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO().plus(ConnectivityClient.getCoroutineExceptionHandler()), CoroutineStart.DEFAULT, (scope, continuation) -> LoadFlowKt.loadFlow(participantId, this, continuation));
    }
}
