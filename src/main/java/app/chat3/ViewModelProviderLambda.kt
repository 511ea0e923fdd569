package app.chat3

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import app.chat2.ChatProvider

class ViewModelProviderLambda : () -> ViewModelProvider {
    /**
     * A new provider is built on every call; view models live in ViewModelHelper.viewModelStore,
     * not in the provider.
     */
    override fun invoke(): ViewModelProvider = ViewModelProvider(
        ViewModelHelper.viewModelStore,
        AndroidViewModelFactory.getInstance(ChatProvider.appChat.application),
    )

    companion object {
        val instance: () -> ViewModelProvider = ViewModelProviderLambda()
    }
}
