/*
 * Each call first folds whether scope and index changed into a flags value and returns early when
 * nothing needs redrawing; the tag then picks the body. In tags 0 and 1, list, lambda and owner
 * are the nested-scroll handler, page content and page scope, and the body opens groups, creates
 * or reuses one layout node with a top-start box policy, then calls the page content inside it. In
 * other tags, list holds the agenda items, lambda the click handler and owner the row content
 * callback.
 */
package app.ui4

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.actions.ItemClickAction
import app.context.AppContext
import app.layouts.BoxLayouts
import app.material.Dividers
import app.outlines.ComposeOutlines
import app.rows.ItemRowContent
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.UtilsKt
import com.galnotro.models_library.AgendaItem

/**
 * Item content for lazy lists, selected by [tag]: 0 and 1 wrap a page in a box inside a column
 * or a row, any other tag shows an agenda item followed by a divider.
 */
class LazyItemsContent(
    private val list: Any?,
    private val lambda: Function<*>,
    private val owner: Any?,
    private val mask: Int,
    private val tag: Int,
) : (androidx.compose.foundation.lazy.a_2, Int, Composer, Int) -> Unit {

    /**
     * The casts of list, lambda and owner happen here, so a value of the wrong type for the tag
     * fails while composing, not when the object is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, index: Int, composer: Composer, changed: Int) {
        val topStart = Alignment.TopStart
        val zero: Int = 0
        val base = Modifier
        // In Compose's changed-flag layout each parameter has three bits starting at bit 1; 2 and
        // 16 are the "same" values for the scope slot and the index slot, while 4 and 32 mean
        // "different".
        val indexUnchanged = 16
        val scopeUnchanged = 2
        when (tag) {
            0 -> {
                // Only when the caller left bits 1 to 3 at zero is the scope compared through the
                // composer; otherwise the caller's bits are kept.
                var flags: Int = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else scopeUnchanged)
                } else {
                    changed
                }
                // Index works the same way in bits 4 to 6; for example changed = 0 with both
                // values unchanged gives flags = 2 or 16 = 18.
                if ((changed and 0x70) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else indexUnchanged)
                }
                // The mask 0x2db keeps the force bit and the "same" bits of three slots, and 146
                // is 2 + 16 + 128, all three same with no force. With flags 18 the third slot's
                // 128 is missing, so the body runs unless the caller set it. The return comes
                // before any group is opened, so nothing is left unbalanced.
                if ((flags and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The box modifier is built from the item scope and the NestedScrollHandler in
                // list; tag 1 differs from tag 0 only in which scope call wraps it.
                val modifier = androidx.compose.foundation.layout.c_2.s(
                    androidx.compose.foundation.lazy.a_2.a(
                        scope,
                        androidx.compose.ui.input.nestedscroll.a_2.a(base, list as NestedScrollHandler, null)
                    ),
                    null,
                    3
                )
                val pageContent = lambda as (PageContentScope, Int, Composer, Int) -> Unit
                val pageScope = owner as PageContentScope
                // Group keys are fixed numbers that have to stay the same between compositions,
                // and every start needs its matching end in the same order on each path.
                composer.startReplaceableGroup(733328855)
                val measurePolicy: MeasurePolicy = BoxLayouts.rememberMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(androidx.compose.ui.platform.q1_2.e) as Density
                val layoutDirection = composer.consume(androidx.compose.ui.platform.q1_2.k) as LayoutDirection
                val viewConfiguration =
                    composer.consume(androidx.compose.ui.platform.q1_2.p) as androidx.compose.ui.platform.t2_2
                val constructor = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a_2.j(modifier)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On the first composition the node is created from the constructor; after that
                // the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Measure policy, density, layout direction and view configuration are handed over
                // with their ComposeUiNode setters while reusing is switched off.
                composer.disableReusing()
                com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, density, ComposeUiNode.SetDensity)
                com.bumptech.glide.c_2.Q1(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
                com.bumptech.glide.c_2.Q1(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                ComposeOutlines.startContent(composer, materializer, composer, zero, 2058660585)
                composer.startReplaceableGroup(-2137368960)
                // The page content's changed value keeps the index bits 4 to 6 from flags and bits
                // 7 to 9 from mask; with flags 18 and mask 0x180 it is 16 or 384 = 400.
                pageContent(pageScope, index, composer, (flags and 0x70) or (mask and 0x380))
                ComposeOutlines.endContent(composer, false, false, true, false)
                composer.endReplaceableGroup()
            }
            // Same steps as tag 0; only the scope wrapper of the modifier differs.
            1 -> {
                var flags: Int = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else scopeUnchanged)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else indexUnchanged)
                }
                if ((flags and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val modifier = androidx.compose.foundation.layout.c_2.s(
                    androidx.compose.foundation.lazy.a_2.b(
                        scope,
                        androidx.compose.ui.input.nestedscroll.a_2.a(base, list as NestedScrollHandler, null)
                    ),
                    null,
                    3
                )
                val pageContent = lambda as (PageContentScope, Int, Composer, Int) -> Unit
                val pageScope = owner as PageContentScope
                composer.startReplaceableGroup(733328855)
                val measurePolicy: MeasurePolicy = BoxLayouts.rememberMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(androidx.compose.ui.platform.q1_2.e) as Density
                val layoutDirection = composer.consume(androidx.compose.ui.platform.q1_2.k) as LayoutDirection
                val viewConfiguration =
                    composer.consume(androidx.compose.ui.platform.q1_2.p) as androidx.compose.ui.platform.t2_2
                val constructor = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a_2.j(modifier)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, density, ComposeUiNode.SetDensity)
                com.bumptech.glide.c_2.Q1(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
                com.bumptech.glide.c_2.Q1(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                ComposeOutlines.startContent(composer, materializer, composer, zero, 2058660585)
                composer.startReplaceableGroup(-2137368960)
                pageContent(pageScope, index, composer, (flags and 0x70) or (mask and 0x380))
                ComposeOutlines.endContent(composer, false, false, true, false)
                composer.endReplaceableGroup()
            }
            else -> {
                val flags: Int = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else scopeUnchanged)
                } else {
                    changed
                }
                val checkedFlags = if ((changed and 0x70) == 0) {
                    flags or (if (composer.changed(index)) 32 else indexUnchanged)
                } else {
                    flags
                }
                if ((checkedFlags and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // index has to be within the list and the element has to be an AgendaItem,
                // otherwise this throws.
                val agendaItem = (list as List<*>)[index] as AgendaItem
                // A click on the row goes to an ItemClickAction made from lambda and this agenda
                // item.
                val modifier = androidx.compose.foundation.a_2.l(
                    base,
                    false,
                    null,
                    ItemClickAction(15, lambda as Function1<*, *>, agendaItem),
                    7
                )
                // A null name or a null formatted time becomes an empty string, so the row always
                // gets text; the time uses the pattern HH:mm.
                var name: String? = agendaItem.name
                val empty = ""
                if (name == null) {
                    name = ""
                }
                var time: String? = UtilsKt.formattedTime(agendaItem, "HH:mm")
                if (time == null) {
                    time = ""
                }
                // The match is case-sensitive. "Virtual" shows only the virtual-session string,
                // and "Hybrid" joins the full location and that string with " + ", as in "Hall A +
                // " followed by the string. Any other type, null included, shows the full
                // location, and a null location is shown as empty.
                val typeOfSession = agendaItem.type
                val location: String?
                if (typeOfSession == "Virtual") {
                    location = AppContext.get().getString(R.string.virtual_session)
                } else if (typeOfSession == "Hybrid") {
                    val fullLocation = agendaItem.fullLocation
                    location = "$fullLocation + ${AppContext.get().getString(R.string.virtual_session)}"
                } else {
                    location = agendaItem.fullLocation
                }
                // The row gets the name, the time, the location and the cancelled flag, and its
                // inner content is an ItemRowContent built from the item, owner cast to a
                // one-argument function, and mask.
                l3_2.q(
                    modifier, name, time, location ?: empty, 0, null, false, agendaItem.cancelled, false, null,
                    null,
                    composableLambda(
                        composer,
                        -635208200,
                        true,
                        ItemRowContent(agendaItem, owner as Function1<*, *>, mask, 18)
                    ),
                    composer, 907739136, 54, 16
                )
                // A divider follows every row, the last one included.
                Dividers.divider(
                    androidx.compose.foundation.layout.a_2.t(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0f),
                        0.0f,
                        12f,
                        1
                    ),
                    androidx.compose.ui.graphics.a_2.c(4293519850L),
                    1f,
                    0.0f,
                    composer,
                    438,
                    8
                )
            }
        }
    }
}
