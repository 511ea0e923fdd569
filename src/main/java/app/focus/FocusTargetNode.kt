/*
 * Tracks a node's focus state, builds its focus properties and schedules event nodes around it for
 * invalidation. focusState() prefers the entry in the focus owner's transaction states map and
 * falls back to storedFocusState, while setFocusState writes only that map. onObservedReadsChanged
 * runs updateFocusProperties, which rebuilds the properties under read observation and clears
 * focus when an Active or Captured node can no longer focus, then passes the node to a_2.A if the
 * state changed. onReset clears focus or resets the state to Inactive in a transaction, using
 * clearNodesForFocus for the event nodes.
 */
package app.focus

import app.collection.NodeVector
import app.core.ComposableContent
import app.ui.DelegatingContent
import app.ui.NodeUtils
import app.ui.ReadsObserverNode
import app.ui2.ScreenLambda
import app.ui2.LocalValueNode

class FocusTargetNode : ComposableContent(), ScreenLambda, ReadsObserverNode, LocalValueNode {
    var primaryFlag: Boolean = false
    var secondaryFlag: Boolean = false
    /**
     * Fallback state, read only when the owner's transaction map has no entry for this node;
     * setFocusState never writes this field.
     */
    public var storedFocusState: FocusState = FocusState.Inactive

    /**
     * Branches on the resolved state: Active or Captured clears focus through the owner's
     * controller; ActiveParent schedules event nodes and then writes Inactive inside a
     * transaction; Inactive only schedules event nodes.
     */
    override fun onReset() {
        when (focusState()) {
            FocusState.Active, FocusState.Captured -> {
                (NodeUtils.requireOwner(this).getFocusOwner() as FocusController).clearFocus(true, true)
            }
            FocusState.ActiveParent -> {
                clearNodesForFocus()
                val transactionState = (NodeUtils.requireOwner(this).getFocusOwner() as FocusController).transactionManager
                try {
                    // A transaction that is already open is cancelled first, so the Inactive write
                    // below belongs to a fresh transaction.
                    if (transactionState.ongoingTransaction) {
                        FocusTransactionState.cancel(transactionState)
                    }
                    transactionState.ongoingTransaction = true
                    setFocusState(FocusState.Inactive)
                } finally {
                    // commit sits in finally, so the transaction is closed even if setFocusState
                    // throws.
                    FocusTransactionState.commit(transactionState)
                }
            }
            FocusState.Inactive -> {
                clearNodesForFocus()
            }
        }
    }

    /**
     * Starts from a ScanConfig that can focus, with every direction set to
     * FocusRequestTarget.Default and the default enter and exit, then lets each
     * FocusPropertiesApplier found on this node and its ancestors write into it. Because ancestors
     * are applied after this node, an ancestor's write to the same field wins.
     */
    fun buildFocusProperties(): ScanConfig {
        val properties = ScanConfig()
        properties.canFocus = true
        val defaultTarget = FocusRequestTarget.Default
        properties.next = defaultTarget
        properties.previous = defaultTarget
        properties.up = defaultTarget
        properties.down = defaultTarget
        properties.left = defaultTarget
        properties.right = defaultTarget
        properties.start = defaultTarget
        properties.end = defaultTarget
        properties.enter = LocationAdvertisement.defaultEnter
        properties.exit = LocationAdvertisement.defaultExit
        val self = node
        // Throws IllegalStateException when the node is not attached, before any ancestor is read.
        check(self.isAttached) { "visitAncestors called on an unattached node" }
        var layoutNode: androidx.compose.ui.node.a_2? = NodeUtils.requireLayoutNode(this)
        var current: ComposableContent? = self
        // Walks this node and its ancestors; 0x800 marks nodes that apply focus properties,
        // and reaching another 0x400 node ends the walk.
        while (layoutNode != null) {
            // 0xc00 is 0x400 | 0x800; when the head's aggregateChildKindSet has neither bit, the
            // nodes of that layout node are skipped without being visited.
            if ((layoutNode.w.head.aggregateChildKindSet and 0xc00) != 0) {
                while (current != null) {
                    val kindSet = current.kindSet
                    if ((kindSet and 0xc00) != 0) {
                        // The identity check lets the walk begin at this node even if it carries
                        // 0x400; the first other node with that bit returns the properties built
                        // so far.
                        if (current !== self && (kindSet and 0x400) != 0) {
                            return properties
                        }
                        if ((kindSet and 0x800) != 0) {
                            var candidate: ComposableContent? = current
                            var stack: NodeVector? = null
                            // Depth-first over delegates: appliers are applied, and a
                            // DelegatingContent with the 0x800 bit is descended into. With exactly
                            // one matching delegate, candidate moves to it and continue skips the
                            // pop; with two or more, all matches go on a stack that is created on
                            // first need with room for 16.
                            while (candidate != null) {
                                if (candidate is FocusPropertiesApplier) {
                                    candidate.applyFocusProperties(properties)
                                } else if ((candidate.kindSet and 0x800) != 0 && candidate is DelegatingContent) {
                                    var delegate: ComposableContent? = candidate.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x800) != 0) {
                                            if (++count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ComposableContent>(16))
                                                }
                                                // On the second match the first one, still held in
                                                // candidate, is pushed as well, and candidate is
                                                // nulled so it is not pushed twice. Example:
                                                // delegates A(0x800), B(none), C(0x800) push A and
                                                // C.
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The inner loop ends once pop yields null.
                                candidate = NodeUtils.pop(stack)
                            }
                        }
                    }
                    current = current.parent
                }
            }
            // The outer loop continues with the layout node returned by q(), restarting at its
            // w.tail, and stops when q() gives null.
            layoutNode = layoutNode.q()
            current = layoutNode?.w?.tail
        }
        return properties
    }

    /**
     * The cast of the owner is nullable, so a missing coordinator, layout node, owner or
     * transaction manager makes the chain null and storedFocusState is returned.
     */
    fun focusState(): FocusState {
        val focusOwner = node.coordinator?.layoutNode?.i?.getFocusOwner() as FocusController?
        val transactionState = focusOwner?.transactionManager
        val focusState = transactionState?.let {
            transactionState.states[this] as FocusState?
        }
        return focusState ?: storedFocusState
    }

    /**
     * Only Active or Captured nodes are checked, and focus is cleared when the rebuilt properties
     * report canFocus() false.
     */
    fun updateFocusProperties() {
        when (focusState()) {
            FocusState.Active, FocusState.Captured -> {
                // lateinit is filled by the lambda; reading it throws
                // UninitializedPropertyAccessException if observeReads did not run the block.
                lateinit var focusProperties: FocusRules
                NodeUtils.observeReads(this) { focusProperties = buildFocusProperties() }
                if (!focusProperties.canFocus()) {
                    (NodeUtils.requireOwner(this).getFocusOwner() as FocusController).clearFocus(true, true)
                }
            }
            else -> {}
        }
    }

    // Schedules every event node on this node, then on its attached ancestors, for invalidation.
    public fun clearNodesForFocus() {
        // First pass covers this node's own delegate tree: each CollapseLevelRunnable is scheduled
        // on the owner's invalidationManager eventNodes, and DelegatingContent with the 0x1000 bit
        // is descended into with the same single-match and stack rules as buildFocusProperties.
        var current: ComposableContent? = node
        var stack: NodeVector? = null
        while (current != null) {
            if (current is CollapseLevelRunnable) {
                val tracker = (NodeUtils.requireOwner(current).getFocusOwner() as FocusController).invalidationManager
                tracker.schedule(tracker.eventNodes, current)
            } else if ((current.kindSet and 0x1000) != 0 && current is DelegatingContent) {
                var delegate: ComposableContent? = current.firstDelegate
                var count = 0
                while (delegate != null) {
                    if ((delegate.kindSet and 0x1000) != 0) {
                        if (++count == 1) {
                            current = delegate
                        } else {
                            if (stack == null) {
                                stack = NodeVector(arrayOfNulls<ComposableContent>(16))
                            }
                            if (current != null) {
                                stack.add(current)
                                current = null
                            }
                            stack.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                if (count == 1) {
                    continue
                }
            }
            current = NodeUtils.pop(stack)
        }
        val self = node
        check(self.isAttached) { "visitAncestors called on an unattached node" }
        // Starts at the parent, so this node, already handled by the first pass, is not scheduled
        // again.
        var ancestor: ComposableContent? = self.parent
        var layoutNode: androidx.compose.ui.node.a_2? = NodeUtils.requireLayoutNode(this)
        while (layoutNode != null) {
            // 0x1400 is 0x1000 | 0x400.
            if ((layoutNode.w.head.aggregateChildKindSet and 0x1400) != 0) {
                while (ancestor != null) {
                    val kindSet = ancestor.kindSet
                    // Ancestors with the 0x400 bit, or ones that are not attached, are skipped but
                    // do not end the walk, unlike in buildFocusProperties; so only ancestors with
                    // 0x1000 and without 0x400 are expanded.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0 && ancestor.isAttached) {
                        var candidate: ComposableContent? = ancestor
                        var ancestorStack: NodeVector? = null
                        while (candidate != null) {
                            if (candidate is CollapseLevelRunnable) {
                                val tracker = (NodeUtils.requireOwner(candidate).getFocusOwner() as FocusController).invalidationManager
                                tracker.schedule(tracker.eventNodes, candidate)
                            } else if ((candidate.kindSet and 0x1000) != 0 && candidate is DelegatingContent) {
                                var delegate: ComposableContent? = candidate.firstDelegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x1000) != 0) {
                                        if (++count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (ancestorStack == null) {
                                                ancestorStack = NodeVector(arrayOfNulls<ComposableContent>(16))
                                            }
                                            if (candidate != null) {
                                                ancestorStack.add(candidate)
                                                candidate = null
                                            }
                                            ancestorStack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = NodeUtils.pop(ancestorStack)
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            layoutNode = layoutNode.q()
            ancestor = layoutNode?.w?.tail
        }
    }

    /**
     * Writes only into the owner's transaction states map, so focusState() returns this value
     * while that map holds the entry.
     */
    fun setFocusState(focusState: FocusState) {
        (NodeUtils.requireOwner(this).getFocusOwner() as FocusController).transactionManager.states[this] = focusState
    }

    /**
     * The state is read before and after updateFocusProperties, so a_2.A(this) runs only when the
     * rebuild led to a different state.
     */
    override fun onObservedReadsChanged() {
        val previousState = focusState()
        updateFocusProperties()
        if (previousState != focusState()) {
            androidx.compose.ui.focus.a_2.A(this)
        }
    }
}
