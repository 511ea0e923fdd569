/*
 * Two-argument callable whose key selects one of three node actions, each returning Unit: key 0
 * stores a composition parent on the owner's state, key 1 wraps a content function with that state
 * and its scopeTag and passes the wrapper to the node's Y, and other keys bind a per-node state to
 * the owner.
 */
package app.lambdas2

import androidx.compose.ui.node.LayoutNode
import app.runtime.CompositionParent

class ApplyNodeLambda(val owner: CameraRegistry, val key: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (key) {
            0 -> {
                obj as LayoutNode
                obj2 as CompositionParent

                owner.state().compositionContext = obj2
            }
            1 -> {
                obj as LayoutNode
                obj2 as Function2<Any?, Any?, Any?>

                val nodeState = owner.state()
                obj.Y(BlockWrapper(nodeState, obj2, nodeState.scopeTag))
            }
            else -> {
                obj as LayoutNode
                obj2 as CameraRegistry
                var nodeState: ComposeNodeState? = obj.y
                // The state is created once per node and cached in y, so later calls with the same
                // node reuse it.
                if (nodeState == null) {
                    nodeState = ComposeNodeState(obj, owner.reusePolicy)
                    obj.y = nodeState
                }
                owner.currentState = nodeState
                owner.state().validate()
                val current = owner.state()
                val currentPolicy = current.reusePolicy
                val newPolicy = owner.reusePolicy
                // Identity check: only a different policy object triggers disposal of unused
                // content and the R call on the root.
                if (currentPolicy !== newPolicy) {
                    current.reusePolicy = newPolicy
                    current.disposeUnused(false)
                    LayoutNode.R(current.root, false, 3)
                }
            }
        }
        return Unit
    }
}
