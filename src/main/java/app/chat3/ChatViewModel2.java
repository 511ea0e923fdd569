package app.chat3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ChatViewModel2 extends ViewModel {
    /**
     * Starts false, so observers see an idle screen before any work.
     */
    public final MutableLiveData busy = new MutableLiveData(Boolean.FALSE);
    /**
     * The same live data: true while the chat connection is up.
     */
    public final MutableLiveData<Boolean> isSendbirdConnected = busy;
    public final ViewModelAction actions = new ViewModelAction(1, this);
}
