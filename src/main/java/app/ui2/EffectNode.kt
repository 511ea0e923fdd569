/*
 * Modifier node that, on attach, reads the current pinnable item while its reads are observed.
 * When needsUpdate is set, it swaps the pinned item for the new one, and it releases whatever it
 * holds on detach.
 */
package app.ui2

import app.lazylayout.PinnableItem
import app.modifier.ModifierNode
import app.node.CompositionLocalConsumer
import app.node.NodeUtils
import app.node.ReadObserver
import kotlin.jvm.internal.Ref

class EffectNode :
    ModifierNode(),
    CompositionLocalConsumer,
    ReadObserver {
    @JvmField
    var disposable: PinnableItem? = null

    @JvmField
    var needsUpdate = false

    override fun onAttach() {
        val containerRef = Ref.ObjectRef<Any?>()

        // SwitchLambda kind 0 writes the current PinnableLocals value into containerRef, so the
        // value is read inside observation.
        NodeUtils.observeReads(this, SwitchLambda(0, containerRef, this))

        val handle = containerRef.element as PinnableItem?
        if (needsUpdate) {
            disposable?.release()
            handle?.pin()
            disposable = handle
        }
    }

    override fun onDetach() {
        disposable?.release()

        // Clearing the field after release keeps a later detach from releasing the same item
        // again.
        disposable = null
    }
}
