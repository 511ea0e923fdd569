/*
 * Creates a new chat view model through ViewModelHelper on each call: variant 0 gives
 * ChatViewModel, and any other variant gives ChatViewModel2.
 */
package app.chat2

import app.chat3.ChatViewModel
import app.chat3.ChatViewModel2
import app.chat3.ViewModelHelper

class ServiceLocator(private val variant: Int) : () -> Any  {
    override fun invoke(): Any = when (variant) {
        0 -> ViewModelHelper.createViewModel(ChatViewModel::class.java)
        else -> ViewModelHelper.createViewModel(ChatViewModel2::class.java)
    }

    companion object {
        @JvmField val CHAT_VIEW_MODEL = ServiceLocator(0)
        @JvmField val CONNECTION_VIEW_MODEL = ServiceLocator(1)
    }
}
