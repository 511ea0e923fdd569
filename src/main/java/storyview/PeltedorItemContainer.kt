/*
 * Holds a view container, its string resources, an optional delegate, a main-thread Handler and a
 * PropertyChangeHandler (mode 11) bound to this object.
 */
package storyview

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import app.peltedor.ui2.PropertyChangeHandler
import delegate.ItemDelegate
import localization.StringResources

class PeltedorItemContainer(
    container: FrameLayout,
    val localizationManager: StringResources
) {

    var delegate: ItemDelegate? = null

    val container: ViewGroup = container

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Properties are initialized in declaration order, so the container and handler are already
     * set when this object is passed here, but delegate is still null.
     */
    val callback: PropertyChangeHandler = PropertyChangeHandler(11, this)
}
