package app.chat3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ChatViewModel2 extends ViewModel {
    /**
     * True while the chat connection is up; starts false.
     */
    public final MutableLiveData<Boolean> isSendbirdConnected = new MutableLiveData(Boolean.FALSE);
    public final ViewModelAction actions = new ViewModelAction(1, this);
}
