/*
 * Collects the Offset state through snapshotFlow and hands each new value to CollectorAdapter mode
 * 0, passing its own scope so launched animations run as its children until that scope is
 * cancelled.
 */
package app.pipeline

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class LoadFlowBlock(
    private val state: State<Offset>,
    private val target: Animatable<Offset, AnimationVector2D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(token: CoroutineScope) {
        snapshotFlow { state.value }.collect(CollectorAdapter(0, target, token))
    }
}
