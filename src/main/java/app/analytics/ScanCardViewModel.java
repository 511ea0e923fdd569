package app.analytics;

import androidx.lifecycle.s0_2;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.connectivity_library.repositories.BusinessCardsRepository;

public final class ScanCardViewModel extends BaseViewModel {
    public final s0_2 scanningState;
    public final s0_2 scanning;
    public final BusinessCardsRepository cardsRepository;
    public String scanResult;

    public ScanCardViewModel() {
        // scanningState and scanning are the same live data object, starting at
        // ScanState.scanning, so an update through one is seen through the other.
        s0_2 liveData = new s0_2(ScanState.scanning);
        this.scanningState = liveData;
        this.scanning = liveData;
        this.cardsRepository = new BusinessCardsRepository();
    }
}
