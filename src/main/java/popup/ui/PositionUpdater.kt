package popup.ui

import androidx.compose.ui.unit.IntRect
import kotlin.jvm.internal.Ref

/**
 * Stores the position computed by the host's position provider in [position].
 */
class PositionUpdater(val position: Ref.LongRef, val host: PopupHostView, val positionProvider: IntRect, val keyIndex: Long, val anchorPosition: Long): Function0<Unit> {
    /**
     * The result goes into the shared ref for the caller to read afterwards. parentLayoutDirection
     * is read at call time.
     */
    override fun invoke() {
        position.element =
                host.positionProvider.calculatePosition(positionProvider, keyIndex, host.parentLayoutDirection, anchorPosition)
    }
}
