package app.chat3

import com.sendbird.android.handler.ConnectionHandler

/**
 * Follows the chat connection for ChatViewModel2: its isSendbirdConnected live data is true while connected.
 */
class ViewModelAction(private val kind: Int, private val owner: ChatViewModel2) : ConnectionHandler {
    override fun onConnected(userId: String) {
        owner.isSendbirdConnected.postValue(true)
    }

    override fun onDisconnected(userId: String) {
        owner.isSendbirdConnected.postValue(false)
    }
}
