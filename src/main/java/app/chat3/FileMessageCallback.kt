package app.chat3

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.message.FileMessage
import timber.log.Timber

/**
 * Result of sending a file in the conversation. The message itself reaches the view model through
 * its message collection (pending, then sent or failed); a failure is also logged here.
 */
class FileMessageCallback(private val viewModel: ChatViewModel) : FileMessageHandler {
    override fun onResult(message: FileMessage?, e: SendbirdException?) {
        if (e != null) Timber.e("Send file message: $e")
    }
}
