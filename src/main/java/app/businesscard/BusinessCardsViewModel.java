/*
 * Holds the business card repository and three SimpleFlow instances that screens trigger with
 * request. SearchQueryEffect sends search queries to cardsFlow, and BusinessCardsSelectEffect
 * sends card ids to collapsedFlow.
 */
package app.businesscard;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.BusinessCardsRepository;

import androidx.lifecycle.ViewModelKt;

public final class BusinessCardsViewModel extends BaseViewModel {
    public final BusinessCardsRepository repository = BusinessCardsRepository.INSTANCE;
    public final SimpleFlow cardsFlow = BaseViewModel.simpleFlow(this, new FetchBusinessCardLambda(this));
    public final SimpleFlow expandedFlow;
    public final SimpleFlow collapsedFlow;

    public BusinessCardsViewModel() {
        // These flows are built in the constructor body, after the field initializers above have
        // run, so both accessors see repository and cardsFlow already set.
        RepositoryAccessor expandedAccessor = new RepositoryAccessor(this, 1);
        expandedFlow = new BaseViewModel.SimpleFlow<>(ViewModelKt.getViewModelScope(this), true, expandedAccessor);
        RepositoryAccessor collapsedAccessor = new RepositoryAccessor(this, 0);
        collapsedFlow = new BaseViewModel.SimpleFlow<>(ViewModelKt.getViewModelScope(this), true, collapsedAccessor);
    }
}
