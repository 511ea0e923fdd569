package app.ui4

import androidx.compose.runtime.saveable.SaverScope

/**
 * Save side of a list saver: stores the owner's current index.
 */
object ListSaverFunction : Function2<SaverScope, BeaconScanner, Any?> {
    /**
     * Only the current index is saved, as a one-element list.
     */
    override fun invoke(saver: SaverScope, owner: BeaconScanner): Any? = listOf(owner.currentIndex())
}
