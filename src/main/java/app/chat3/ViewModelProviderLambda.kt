/*
 * Builds a ViewModelProvider on ViewModelHelper's shared store, using the Android view-model
 * factory for ChatPreferences' application context. The cast to Application throws if that context
 * is not an Application, and instance holds one lambda for reuse.
 */
package app.chat3

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import android.app.Application
import chat.ChatPreferences

class ViewModelProviderLambda : () -> ViewModelProvider {
    override fun invoke(): ViewModelProvider = ViewModelProvider(
        ViewModelHelper.viewModelStore,
        AndroidViewModelFactory.getInstance(ChatPreferences.context.applicationContext as Application),
    )

    companion object {
        val instance: () -> ViewModelProvider = ViewModelProviderLambda()
    }
}
