package app.core

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

/**
 * The effect of onLifecycleEvent (written from that caller): observes [owner]'s lifecycle and runs the
 * newest action with [scope] each time [event] happens; disposing the effect removes the observer.
 */
class ChannelRunner(
    private val owner: LifecycleOwner,
    private val event: Lifecycle.Event,
    private val scope: CoroutineScope,
    private val currentAction: State<(CoroutineScope) -> Unit>,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, happened -> if (happened == event) currentAction.value(scope) }
        owner.lifecycle.addObserver(observer)
        return LifecycleDisposable(owner, observer, 0)
    }
}
