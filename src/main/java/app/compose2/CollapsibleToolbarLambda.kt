/*
 * Draws a collapsible header followed by a content box, given a layout scope, a fraction, a
 * composer and change flags. A remembered boolean state chooses between two header bodies. An
 * effect keyed on the fraction and that state is launched after the header. The column and the box
 * are built the same way: open groups, create or reuse a node, set its measure policy, locals and
 * key hash, then emit children and close the node. Group starts and ends must stay balanced and in
 * this order.
 */
package app.compose2

import ui.canvas.Shapes
import gp.FourArgFunction
import gp.ThreeArgFunction
import gp.TwoArgFunction
import j.NodeHelpers
import kotlin.jvm.internal.Lambda
import app.state.Applier
import app.state.Composer
import app.state.ComposerConstants
import app.state.ComposerImpl
import app.state.RuntimeHelpers
import app.state.SkippableUpdater
import app.state.StructuralPolicy
import app.state.WritableState
import app.media.MediaSupportUtil
import app.compose3.GroupHelpers
import s2.LayoutScope
import u1.NodeOps
import app.ui.compose.Arrangements
import app.ui.compose.BoxLayout
import app.ui.compose.ColumnLayout
import z0.Alignments
import z0.EmptyModifier

class CollapsibleToolbarLambda(
    @JvmField val title: String,
    @JvmField val detail: Int,
    @JvmField val subtitle: String,
    @JvmField val value: String,
    @JvmField val label: String,
    @JvmField val flags: Int,
    @JvmField val content: ThreeArgFunction
) : Lambda<Any?>(4), FourArgFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as LayoutScope
        val fraction = (p2 as Number).toFloat()
        val composer = p3 as Composer
        var changed = (p4 as Number).toInt()
        // If the caller left bits 4–6 empty, the fraction's status is set here: 32 if the composer
        // sees a new value, 16 if not.
        if ((changed and 0x70) == 0) {
            changed = changed or if ((composer as ComposerImpl).changed(fraction)) 32 else 16
        }
        // Skipping needs bits 0, 6 and 9 clear and bits 4 and 7 set, as in 0x90 with an unchanged
        // fraction; a changed fraction gives 0xA0, which masks to 128 and never skips.
        if ((changed and 0x2d1) == 144 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val impl = composer as ComposerImpl
            // remembered flag telling whether the header is shown collapsed
            impl.startReplaceableGroup(-492369756)
            var expanded = impl.rememberedValue()
            val empty = ComposerConstants.empty
            // The first pass finds the empty marker and stores a new state created with false;
            // later passes reuse the stored instance.
            if (expanded == empty) {
                expanded = com.bumptech.glide.d_2.J(false, StructuralPolicy.INSTANCE)
                impl.updateRememberedValue(expanded)
            }
            impl.endGroup(false)
            val expandedState = expanded as WritableState
            val emptyModifier = EmptyModifier.INSTANCE
            val headerModifier = androidx.compose.foundation.a_2.e(
                androidx.compose.ui.layout.a_2.i(emptyModifier, "wholeHeader"),
                MediaSupportUtil.extendedColors(impl).headerBackground,
                Shapes.rectangle
            )
            val horizontal = Alignments.columnHorizontal
            val vertical = Arrangements.columnVertical

            // header column node
            impl.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnLayout.measurePolicy(vertical, horizontal, impl)
            impl.startReplaceableGroup(-1323940314)
            val columnKeyHash = impl.compoundKeyHash
            val columnLocals = impl.currentLocalMap()
            val nodeFactory = NodeOps.nodeFactory
            val columnContent = androidx.compose.ui.layout.a_2.k(headerModifier)
            // The applier check is done once and reused for the box node; a wrong applier ends in
            // a NullPointerException after d_2.F is called.
            val validApplier = impl.applier is Applier
            if (!validApplier) {
                com.bumptech.glide.d_2.F()
                throw NullPointerException()
            }
            impl.startReusableNode()
            // While inserting, a node is created from the factory; otherwise the node already at
            // this position is used.
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            val setPolicy = NodeOps.setMeasurePolicy
            com.bumptech.glide.c_2.Q1(impl, columnPolicy, setPolicy)
            val setLocals = NodeOps.setLocalMap
            com.bumptech.glide.c_2.Q1(impl, columnLocals, setLocals)
            val setKeyHash = NodeOps.setCompositeKeyHash
            // The key hash is written on insertion, or when the remembered value differs from the
            // current compound key hash.
            if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                NodeHelpers.updateKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            NodeHelpers.materialize(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
            val isExpanded = expandedState.value as Boolean
            // When true, only the title is drawn through c_2.o0; when false, the full row is drawn
            // with subtitle, value, label, flags and fraction, and each branch has its own group
            // key.
            if (isExpanded) {
                impl.startReplaceableGroup(-697030593)
                com.bumptech.glide.c_2.o0(title, impl, detail and 0xe)
                impl.endGroup(false)
            } else {
                impl.startReplaceableGroup(-697030495)
                // Bits 1–12 of detail pass through, bits 16–18 of detail move down to 13–15, and
                // bits 4–6 of changed move up to 16–18, so a changed value of 0x20 contributes
                // 0x20000.
                com.bumptech.glide.c_2.p(
                    title, subtitle, value, label, flags, fraction, impl,
                    (detail and 0xe) or (detail and 0x70) or (detail and 0x380) or (detail and 0x1c00) or ((detail shr 3) and 0xe000) or ((changed shl 12) and 0x70000)
                )
                impl.endGroup(false)
            }
            GroupHelpers.endNode(impl, false, true, false, false)

            // effect restarted whenever the fraction or the state changes
            impl.startReplaceableGroup(511388516)
            val stateChanged = impl.changedValue(expandedState)
            val keysChanged = impl.changedValue(fraction) or stateChanged
            var effect = impl.rememberedValue()
            // Both keys are compared before this check, so each comparison is made on every pass;
            // a new effect is stored when either key changed or nothing is stored yet.
            if (keysChanged || effect == empty) {
                effect = CollapseEffectLambda(fraction, expandedState, null)
                impl.updateRememberedValue(effect)
            }
            impl.endGroup(false)
            RuntimeHelpers.launchedEffect(fraction, effect as TwoArgFunction, impl)

            // content box node
            val contentModifier = androidx.compose.ui.layout.a_2.i(emptyModifier, "content")
            impl.startReplaceableGroup(733328855)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.boxDefault, false, impl)
            impl.startReplaceableGroup(-1323940314)
            val boxKeyHash = impl.compoundKeyHash
            val boxLocals = impl.currentLocalMap()
            val boxContent = androidx.compose.ui.layout.a_2.k(contentModifier)
            if (!validApplier) {
                com.bumptech.glide.d_2.F()
                throw NullPointerException()
            }
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            com.bumptech.glide.c_2.Q1(impl, boxPolicy, setPolicy)
            com.bumptech.glide.c_2.Q1(impl, boxLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                NodeHelpers.updateKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
            }
            NodeHelpers.materialize(0, boxContent, SkippableUpdater(impl), impl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // Content receives the box scope and flags 6 combined with bits 19–21 of detail,
            // shifted down to bits 4–6.
            content.invoke(boxScope, impl, ((detail shr 15) and 0x70) or 6)
            GroupHelpers.endNode(impl, false, true, false, false)
        }
        return Unit
    }
}
