/*
 * Draws a button's inner content as a Box layout built directly through Composer calls. The layout
 * holds a centered label whose alpha follows a State, followed by an overlay from
 * JsonUtils.showRipple aligned to the same center when isEnabled holds. The label text comes from
 * secondaryContainerColor, its color from containerColor and its style from enabled. textStyle is
 * an Int whose bit ranges are shifted into the changed flags given to Text and to the overlay.
 * Every group, node and materialization step must run in the order shown so the composer's start
 * and end calls stay balanced.
 */
package app.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.groups.GroupHelpers
import app.compose.nodes.NodeHelpers
import net.JsonUtils

/**
 * Button content: a centered label in a box, with an optional overlay drawn above it.
 */
internal class ButtonContent(
    private val secondaryContainerColor: String?,
    private val containerColor: Long,
    private val enabled: TextStyle,
    private val textStyle: Int,
    private val isEnabled: Boolean,
    private val changed: Int,
    private val startTime: State<Float>,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // When the flag test matches and the composer reports skipping, the previous output is
        // kept and nothing below runs.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Inline Box layout
            composer.startReplaceableGroup(733328855)
            val modifier = Modifier
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                com.bumptech.glide.d_2.F()
            }
            composer.startReusableNode()
            // A node is created only on first insertion; on recomposition the existing node is
            // reused, and the measure policy and composition locals are then applied to it.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when the node is new or the remembered value differs
            // from the current hash, so an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                NodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeHelpers.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance
            // A null label is shown as an empty string; the Text call still runs.
            val onRemoveAll = secondaryContainerColor ?: ""
            val center = Alignment.Center
            // Reading startTime.value here ties the label's alpha to that State, so a change to it
            // recomposes this content.
            val textModifier = with(boxScope) { modifier.align(center) }
                .padding(horizontal = 16.dp)
                .animateContentSize()
                .alpha(startTime.value)
            // Worked example: textStyle 0x100000 shifted right by 12 gives 0x100, and masking with
            // 0x380 keeps 0x100; the same value is reused in the overlay's flags.
            val textFlags = textStyle shr 12 and 0x380
            Text(
                onRemoveAll,
                textModifier,
                containerColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                2,
                false,
                1,
                0,
                null,
                enabled,
                composer,
                textFlags,
                (textStyle shr 3 and 0x380000) or 0xc30,
                54776
            )
            composer.startReplaceableGroup(-239484377)
            if (isEnabled) {
                JsonUtils.showRipple(
                    with(boxScope) { modifier.align(center) },
                    0,
                    containerColor,
                    changed,
                    composer,
                    textFlags or (textStyle shr 18 and 0x1c00),
                    2
                )
            }
            // Closes the overlay group, the box content group, the node and the layout group
            GroupHelpers.endGroups(composer, false, false, true, false)
            // Closes the outermost replaceable group opened at the start of this branch; adding or
            // removing a start call above needs a matching end.
            composer.endReplaceableGroup()
        }
    }
}
