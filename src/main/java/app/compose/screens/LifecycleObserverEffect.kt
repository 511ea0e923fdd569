package app.compose.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.core.LifecycleDisposable
import c7.n_2
import kotlin.jvm.internal.Lambda

/** Subscribes an observer to the owner's lifecycle for as long as the effect is active. */
class LifecycleObserverEffect(private val lifecycleOwner: LifecycleOwner) :
    Lambda<DisposableEffectResult>(1), (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // A new observer instance is created each time the effect starts.
        val observer = n_2(2, lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(observer)

        // The disposable gets the same owner and observer instance that was added above.
        return LifecycleDisposable(lifecycleOwner, observer, 1)
    }
}
