/*
 * Hands out view models through a shared provider that is built lazily, once, on the first
 * createViewModel call.
 */
package app.chat3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ViewModelHelper {
	public static final ViewModelStore viewModelStore = new ViewModelStore();

	public static final Lazy viewModelFactory = LazyKt.lazy(ViewModelProviderLambda.Companion.getInstance());

	public static ViewModel createViewModel(Class modelClass) {
		ViewModelProvider provider = (ViewModelProvider) viewModelFactory.getValue();
		// ViewModelProvider.get returns the instance already held for this class in its store,
		// creating one only when none exists.
		return provider.get(modelClass);
	}
}
