/*
 * Host view callbacks chosen by kind. They record the anchor's parent coordinates, store a new
 * content size and reposition, or run an action on the host handler's thread.
 */
package popup.ui

import android.os.Looper
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.z_2
import androidx.compose.ui.unit.IntSize

class PopupCallbacks(val host: PopupHostView, val kind: Int) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // The non-null assertion throws if the given coordinates have no parent.
                val anchorLayoutCoordinates: LayoutCoordinates = (p1 as LayoutCoordinates).parentLayoutCoordinates!!
                host.updateParentLayoutCoordinates(anchorLayoutCoordinates)
            }
            1 -> {
                host.popupContentSize = p1 as IntSize
                // The position is recomputed right after the size changes so that it uses the new
                // size.
                host.updatePosition()
            }
            else -> {
                val action = p1 as Function0<*>
                val handler = host.handler
                // Run directly on the handler's thread, otherwise post to it.
                if (handler?.looper == Looper.myLooper()) {
                    action.invoke()
                } else {
                    host.handler?.post(z_2(3, action))
                }
            }
        }
    }
}
