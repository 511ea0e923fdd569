/*
 * Draws one row of a lazy list, choosing among four row kinds by kind: a selectable BilateralRoom
 * row with a checkmark and divider (0), a Document status-text row (1), a Document row with
 * extension and type (2), and a BusinessCardBg card (any other kind). The four-argument invoke is
 * the entry point. For kinds 0 to 2 it casts the item to LazyItemScope and calls the overload,
 * which picks the row by kind again. items and selectedId are shared with the caller, and each row
 * reads selectedId or hands it to its click handler.
 */
package app.meetingrequest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import cards.ComposeBusinessCard
import com.galnotro.forumevents.R
import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.BusinessCardBg
import com.galnotro.models_library.Document
import common.StateUpdateLambda
import components.ComposeStatusText
import documents.DocumentClickAction
import documents.DocumentRowContent
import j.y2_2
import app.scan.m2_2
import app.scan.v8_2
import app.state.n2_2
import app.state.s3_2
import app.theme.AppColors

/**
 * items[index] is cast to the type its kind expects: BilateralRoom for 0, Document for 1 and 2,
 * and BusinessCardBg otherwise. A mismatched list throws ClassCastException. selectedId holds a
 * BilateralRoom for kind 0 but a Pair for the card kind.
 */
class LazyItemContent(
    private val items: List<Any>,
    private val selectedId: MutableState<Any?>,
    private val kind: Int
) : (Any, Int, Composer, Int) -> Unit {

    /**
     * index must lie in 0 until items.size. In every branch, scope only feeds the change flags.
     */
    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val modifier = z0.o_2.b
        when (kind) {
            0 -> {
                // Skips the item when neither the scope nor the index changed
                var dirty = changed
                // Bits 0xe get 2 or 4 from g(scope), and bits 0x70 get 16 or 32 from e(index).
                // Each is added only when the caller left those bits at zero.
                if (changed and 0xe == 0) {
                    dirty = changed or (if (!(composer as m0.q_2).g(scope)) 2 else 4)
                }
                // The masked value must equal 146 (128 + 16 + 2). For example, changed = 128 with
                // both low flags gives 146, which may return early when G() is true. A scope flag
                // of 4 gives 148, which masks to 144, so the row is drawn.
                if ((if (changed and 0x70 == 0) dirty or (if (!(composer as m0.q_2).e(index)) 16 else 32) else dirty) and 0x2db == 146) {
                    val skipComposer = composer as m0.q_2
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return
                    }
                }
                val room = items[index] as BilateralRoom
                // Ids are compared, so a different BilateralRoom object with the same id counts as
                // selected.
                val isSelected = (selectedId.value as BilateralRoom?)?.id == room.id
                val impl = composer as m0.q_2
                impl.a0(-492369756)
                // selectionState is built from isSelected only when P() returns the m0.l_2.a
                // marker. Otherwise the value P() returns is reused, so a later isSelected does
                // not replace it.
                var remembered = impl.P()
                if (remembered == m0.l_2.a) {
                    remembered = com.bumptech.glide.d_2.J(isSelected, s3_2.a)
                    impl.m0(remembered)
                }
                impl.t(false)
                val selectionState = remembered as MutableState<*>
                val rowModifier = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                    44f
                )
                // The divider's modifier below reuses horizontalPadding, so the row and the
                // divider always get the same value.
                val horizontalPadding = 16f
                val clickableRow = androidx.compose.foundation.a_2.l(
                    androidx.compose.foundation.layout.a_2.t(rowModifier, horizontalPadding, 0.0f, 2),
                    true,
                    null,
                    androidx.compose.foundation.lazy.b_2(selectionState, selectedId, room, 24),
                    6
                )
                impl.a0(693286680)
                val measurePolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, impl)
                impl.a0(-1323940314)
                val keyHash = impl.P
                val localMap = impl.p()
                val factory = u1.k_2.b
                val materializer = androidx.compose.ui.layout.a_2.k(clickableRow)
                if (impl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                }
                impl.d0()
                if (impl.O) {
                    impl.o(factory)
                } else {
                    impl.p0()
                }
                com.bumptech.glide.c_2.Q1(impl, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(impl, localMap, u1.k_2.e)
                val setKeyHash = u1.k_2.i
                if (impl.O || impl.P() != keyHash) {
                    y2_2.v(keyHash, impl, keyHash, setKeyHash)
                }
                y2_2.w(0, materializer, n2_2(impl), impl, 2058660585)
                val rowScope = y.i1_2.a
                val textColor = AppColors.primaryText
                val textStyle = pg.b_2.v(impl).l
                v8_2.b(
                    room.name, rowScope.b(y.h1_2.a(rowScope, modifier)), textColor, 0L, null, null, null, 0L,
                    null, null, 0L, 2, false, 1, 0, null, textStyle, impl, 0, 3120, 55288
                )
                impl.a0(1662214107)
                // The checkmark reads selectedId again rather than selectionState, so it follows
                // the shared selection even when the remembered value differs.
                if ((selectedId.value as BilateralRoom?)?.id == room.id) {
                    val checkmark = yg.b_2.z(R.drawable.icon_24_checkmark, impl)
                    val iconModifier = rowScope.b(androidx.compose.foundation.layout.a_2.t(modifier, 12f, 0.0f, 2))
                    androidx.compose.foundation.a_2.c(
                        checkmark, null, iconModifier, null, null, 0.0f, ai.e_2.v(textColor), impl, 56, 56
                    )
                }
                s.e_2.y(impl, false, false, true, false)
                impl.t(false)
                // Every room row, including the last, is followed by a divider in
                // AppColors.divider.
                m2_2.d(
                    androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.a_2.t(modifier, horizontalPadding, 0.0f, 2),
                            1f
                        ),
                        AppColors.divider,
                        f1.m0_2.a
                    ),
                    0L, 0.0f, 0.0f, impl, 0, 14
                )
            }

            1 -> {
                var dirty = changed
                if (changed and 0xe == 0) {
                    dirty = changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
                }
                if ((if (changed and 0x70 == 0) dirty or (if (!(composer as m0.q_2).e(index)) 16 else 32) else dirty) and 0x2db == 146) {
                    val skipComposer = composer as m0.q_2
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return
                    }
                }
                // A null title is shown as an empty string. The click action gets kind 0 here but
                // kind 1 in the kind 2 row.
                val document = items[index] as Document
                ComposeStatusText(
                    document.title ?: "",
                    null,
                    null,
                    null,
                    R.drawable.icon_24_document,
                    0L,
                    DocumentClickAction(document, selectedId, 0),
                    composer,
                    0,
                    46
                )
            }

            else -> {
                var dirty = changed
                if (changed and 0xe == 0) {
                    dirty = changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
                }
                if ((if (changed and 0x70 == 0) dirty or (if (!(composer as m0.q_2).e(index)) 16 else 32) else dirty) and 0x2db == 146) {
                    val skipComposer = composer as m0.q_2
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return
                    }
                }
                val document = items[index] as Document
                val rowModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 16f, 1)
                // extension and type go through pp.k_2.n0 only when they are non-null. The two are
                // then joined with a space into the text passed after the title.
                val extension = document.extension?.let { pp.k_2.n0(it) }
                val type = document.type?.let { pp.k_2.n0(it) }
                com.bumptech.glide.c_2.B(
                    rowModifier,
                    R.drawable.icon_24_document,
                    document.title ?: "",
                    "$extension $type",
                    null,
                    0L,
                    null,
                    DocumentRowContent.trailingContent,
                    DocumentClickAction(document, selectedId, 1),
                    composer,
                    12582918,
                    112
                )
            }
        }
    }

    /**
     * Kinds 0, 1 and 2 delegate to the LazyItemScope overload, which draws kind 2 in its else
     * branch. Any other kind, for example 3, casts the item to a0.r_2 and items[index] to
     * BusinessCardBg.
     */
    override fun invoke(item: Any, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> invoke(item as LazyItemScope, index, composer, changed)
            1 -> invoke(item as LazyItemScope, index, composer, changed)
            2 -> invoke(item as LazyItemScope, index, composer, changed)
            else -> {
                val itemScope = item as a0.r_2
                var dirty = changed
                // This is the same flag test as in the other rows, written the other way round,
                // and it yields the same 2/4 and 16/32 values.
                if (changed and 0xe == 0) {
                    dirty = (if ((composer as m0.q_2).g(itemScope)) 4 else 2) or changed
                }
                if ((if (changed and 0x70 == 0) dirty or (if ((composer as m0.q_2).e(index)) 32 else 16) else dirty) and 0x2db == 146) {
                    val skipComposer = composer as m0.q_2
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return
                    }
                }
                val bg = items[index] as BusinessCardBg
                // selectedId.value must be a Pair, or the cast fails. A card is selected when its
                // id equals the pair's first; the second element is never read.
                val isSelected = (selectedId.value as Pair<*, *>).first == bg.id
                val impl = composer as m0.q_2
                impl.a0(1157296644)
                val stateChanged = impl.g(selectedId)
                var onSelect = impl.P()
                // onSelect is rebuilt when g(selectedId) is true or P() returns the marker;
                // otherwise the stored StateUpdateLambda is reused.
                if (stateChanged || onSelect == m0.l_2.a) {
                    onSelect = StateUpdateLambda(selectedId, 1)
                    impl.m0(onSelect)
                }
                impl.t(false)
                // onSelect must be a two-argument function, or this cast fails.
                ComposeBusinessCard(bg, isSelected, onSelect as (Any?, Any?) -> Any?, impl, 8, 0)
            }
        }
    }
}
