/*
 * Flow view model that creates its own SSORepository per instance; createSession returns a new
 * PollStatus bound to this view model.
 */
package app.business;

import com.galnotro.connectivity_library.repositories.SSORepository;

public final class SsoViewModel extends BaseFlowViewModel {
    public final SSORepository ssoRepository;

    public SsoViewModel() {
        this.ssoRepository = new SSORepository();
    }

    @Override
    public final PollStatus createSession() {
        return new PollStatus(this);
    }
}
