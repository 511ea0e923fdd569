/*
 * Holds the repositories, card data and selected background id that the card editing screen reads
 * and writes. It also holds two SimpleFlow instances built by BackgroundFlowFactory;
 * EditValueEffect triggers valueFlow.
 */
package app.businesscard;

import androidx.lifecycle.MutableLiveData;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.BusinessCardsRepository;
import com.galnotro.connectivity_library.repositories.MyProfileRepository;

public final class EditViewModel extends BaseViewModel {
    public final BusinessCardsRepository businessCardsRepository = BusinessCardsRepository.INSTANCE;
    public final MyProfileRepository profileRepository = MyProfileRepository.INSTANCE;
    public final MutableLiveData cardData = new MutableLiveData(null);
    /**
     * Starts as the string "0"; SelectBackgroundEffect replaces it with the id of the pager's
     * current background.
     */
    public final MutableLiveData backgroundId = new MutableLiveData("0");
    public final SimpleFlow cardFlow = BaseViewModel.simpleFlow(this, new BackgroundFlowFactory(this, 1));
    public final SimpleFlow valueFlow = BaseViewModel.simpleFlow(this, new BackgroundFlowFactory(this, 0));
}
