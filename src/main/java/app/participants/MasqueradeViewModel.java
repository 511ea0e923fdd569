/*
 * View model holding masquerade inputs (token, user, event id) and two flows built from
 * MasqueradeFlowFactory with modes 1 and 0, each given this view model.
 */
package app.participants;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.connectivity_library.repositories.MasqueradeRepository;

public final class MasqueradeViewModel extends BaseViewModel {
    public final MasqueradeRepository masqueradeRepository = MasqueradeRepository.INSTANCE;
    /**
     * Fields initialize top to bottom, so the repository is set before either factory is created.
     */
    public final SimpleFlow updateFlow = simpleFlow(this, new MasqueradeFlowFactory(this, 1));
    public final SimpleFlow refreshFlow = simpleFlow(this, new MasqueradeFlowFactory(this, 0));
    public String token;
    public User user;
    /** The event the masquerade is for; empty sends none. */
    public String eventId = "";
}
