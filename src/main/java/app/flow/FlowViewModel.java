/*
 * View model that holds one flow, created through the base class's simpleFlow helper from
 * FlowDefaults.initialValue when the view model is constructed.
 */
package app.flow;

import com.galnotro.connectivity_library.model.BaseViewModel;

public final class FlowViewModel extends BaseViewModel {
    public final BaseViewModel.SimpleFlow stateFlow;
    public FlowViewModel() {
        super();
        this.stateFlow = BaseViewModel.simpleFlow(this, FlowDefaults.initialValue);
    }
}
