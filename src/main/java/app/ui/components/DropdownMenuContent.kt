/*
 * Column content of a dropdown menu, with the column layout written out by hand. It opens groups,
 * creates or reuses the layout node, and applies the measure policy, composition locals and key
 * hash. It then emits one AcceptTimeProposalEffect per item with the create icon, the item's color
 * and text, the shared enabled flag and a remembered click callback.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import com.galnotro.forumevents.R

class DropdownMenuContent(
    private val items: List<MenuItemData>,
    private val enabled: Boolean,
    private val state: MutableState<*>,
    private val flags: Int
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Skips the whole body when the masked changed bits equal 16 and the composer allows
        // skipping.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.s(Modifier, 20f, 12f)
            val arrangement = y.m_2.i(10f)
            // Inlined column layout
            p2.startReplaceableGroup(-483455358)
            val policy = y.y_2.a(arrangement, z0.b_2.m, p2)
            p2.startReplaceableGroup(-1323940314)
            val compositeKeyHash = p2.currentCompositeKeyHash
            val localMap = p2.currentCompositionLocalMap
            val factory = u1.k_2.b
            val materializer = androidx.compose.ui.layout.a_2.k(modifier)
            // Creating the node needs an Applier; without one this throws before any node is
            // started.
            if (p2.applier !is Applier<*>) {
                com.bumptech.glide.d_2.F()
                throw NullPointerException()
            }
            p2.startReusableNode()
            // A new node is built from the factory only while inserting; on recomposition the
            // existing node is reused.
            if (p2.inserting) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            com.bumptech.glide.c_2.Q1(p2, policy, u1.k_2.f)
            com.bumptech.glide.c_2.Q1(p2, localMap, u1.k_2.e)
            val setCompositeKeyHash = u1.k_2.i
            // The key hash is written on insertion, or when it differs from the remembered value,
            // so an unchanged hash causes no update.
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                j.y2_2.v(compositeKeyHash, p2, compositeKeyHash, setCompositeKeyHash)
            }
            j.y2_2.w(0, materializer, SkippableUpdater(p2), p2, 2058660585)
            p2.startReplaceableGroup(-73981199)

            items.forEach { item ->
                val color = item.color
                val text = item.text
                p2.startReplaceableGroup(511388516)
                // The click callback is rebuilt on first composition or when the item or state
                // changes; otherwise the remembered instance is reused, so it never holds a stale
                // item.
                val changed = p2.changed(item) or p2.changed(state)
                var onClick = p2.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = ResultChecks(6, item, state)
                    p2.updateRememberedValue(onClick)
                }
                p2.endReplaceableGroup()

                // Only bits 10 to 12 of flags (mask 7168) are passed on as changed flags.
                AcceptTimeProposalEffect(
                    R.drawable.icon_24_create,
                    color,
                    text,
                    enabled,
                    onClick as () -> Unit,
                    p2,
                    (flags and 7168),
                    0
                )
            }

            s.e_2.y(p2, false, false, true, false)
            p2.endReplaceableGroup()
        }
    }

}
