/*
 * Base view model whose flow is built from a ChannelActionHandler bound to this model; subclasses
 * supply createSession.
 */
package app.business;

import app.channel.sync.ChannelActionHandler;

import com.galnotro.connectivity_library.model.BaseViewModel;

public abstract class BaseFlowViewModel extends BaseViewModel {
    public final BaseViewModel.SimpleFlow flow = BaseViewModel.simpleFlow(this, new ChannelActionHandler(26, this));

    public abstract PollStatus createSession();
}
