/*
 * Holds scan-screen state: one LiveData that starts at ScanState.scanning, the shared
 * business-cards repository, and a mutable scan result string.
 */
package app.analytics;

import androidx.lifecycle.MutableLiveData;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.BusinessCardsRepository;

public final class ScanCardViewModel extends BaseViewModel {
    public final MutableLiveData<ScanState> scanningState;
    public final MutableLiveData<ScanState> scanning;
    public final BusinessCardsRepository cardsRepository;
    public String scanResult;

    public ScanCardViewModel() {
        // Both state fields get this same object, so a value set through either one reaches
        // observers of both.
        MutableLiveData<ScanState> liveData = new MutableLiveData<>(ScanState.scanning);
        this.scanningState = liveData;
        this.scanning = liveData;
        this.cardsRepository = BusinessCardsRepository.INSTANCE;
    }
}
