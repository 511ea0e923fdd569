/*
 * Runs one action against a ChartState, chosen by the integer passed in. Type 0 builds and returns
 * a MetadataPartsCollector wired to the owner. Types 1 and 3 to 7 mark the owner dirty and call
 * its dirty listener. Type 2 returns owner.createContent(). Any other value refreshes every
 * RefreshableView child of the owner's container. All paths except 0 and 2 return Unit.
 */
package app.peltedor.text

import callbacks.StateCallback
import views.ViewGroups
import java.util.ArrayList

internal class ViewActionTask(
    private val owner: ChartState,
    private val type: Int,
) :
    () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val s = MetadataPartsCollector()
                // A fresh empty list, so each collector gathers its parts on its own.
                s.parts = ArrayList()

                s.updateCallback = StateCallback(1, owner)

                // Copies the owner's current onMetadataPartsReady value at creation time; a later
                // change on the owner is not seen by this collector.
                s.onMetadataPartsReady = owner.onMetadataPartsReady
                return s
            }

            1 -> {
                // The flag is set before the listener runs, so the listener reads the owner as
                // dirty.
                owner.isDirty = true
                owner.dirtyListener().invoke()
                return Unit
            }

            2 -> {
                return owner.createContent()
            }
            
            3,4,5,6,7 -> {
                owner.isDirty = true
                owner.dirtyListener().invoke()
                return Unit
            }
        }
        // any other type refreshes the refreshable child views
        ViewGroups.childViews(owner.container).forEach {
            if (it is RefreshableView) {
                it.refresh()
            }
        }
        return Unit
    }
}
