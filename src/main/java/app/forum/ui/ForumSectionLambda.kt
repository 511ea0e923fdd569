/*
 * Renders forum section pieces chosen by kind from two untyped inputs. Kind 0 is the body
 * FormFieldLambda places in its scaffold: it calls the content function in first with the scope
 * padding and the host from second. Kind 1 draws a clickable search row that shows a query state,
 * and kind 2 draws a title above a message. Other kinds draw an engagement item list.
 * renderSection serves kind 1 and those other kinds.
 */
package app.forum.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.members.ParticipantScreenKt
import app.repository.Action
import app.selection.SearchClickLambda
import app.style.AppTheme
import app.theme.AppColors

/**
 * The primary constructor order is first, second, changedFlags, kind. This differs from
 * ForumContentLambda, which puts changedFlags and kind first, so callers must match it by
 * position.
 */
class ForumSectionLambda(
    private val first: Any?,
    private val second: Any?,
    private val changedFlags: Int,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * For kind 2, title goes to first and message to second, with changedFlags placed before
     * message in the primary order.
     */
    constructor(title: String?, changedFlags: Int, message: String?) : this(title, message, changedFlags, 2)

    fun renderSection(scope: y.v_2, composer: Composer, flags: Int) {
        when (kind) {
            1 -> {
                if ((flags and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val modifier = z0.o_2.b
                val rowModifier = androidx.compose.foundation.layout.a_2.t(
                    androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1f),
                        44f,
                    ),
                    16f,
                    0f,
                    2,
                )
                // first must be a non-null MutableState. Its value becomes the row text below, so
                // the row recomposes when the query changes.
                val query = first as MutableState<String?>
                val onSearch = second as Function1<*, *>?
                composer.startReplaceableGroup(511388516)
                // SearchClickLambda is remembered and rebuilt only when query or onSearch changes.
                val changed = composer.changed(query) or composer.changed(onSearch)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = SearchClickLambda(onSearch, query)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                // The click handling wraps rowModifier before the row node is emitted, so the
                // whole row reacts to clicks and not only the text.
                val clickableModifier = androidx.compose.foundation.a_2.l(rowModifier, true, null, onClick as Function0<*>, 6)
                // Row layout, expanded inline
                composer.startReplaceableGroup(693286680)
                // Emits the row node with the same create-or-reuse and key-hash steps as the
                // columns in ForumContentLambda, using a row measure policy.
                val measurePolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compositeKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = u1.k_2.b
                val materializer = androidx.compose.ui.layout.a_2.k(clickableModifier)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(composer, localMap, u1.k_2.e)
                val setKeyHash = u1.k_2.i
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    j.y2_2.v(keyHash, composer, keyHash, setKeyHash)
                }
                j.y2_2.w(0, materializer, m0.n2_2(composer), composer, 2058660585)
                val rowScope = y.i1_2.a
                val text = query.value
                val textColor = AppColors.textPrimary
                val textStyle = AppTheme.typography(composer).label
                j0.v8_2.b(
                    text, rowScope.b(y.h1_2.a(rowScope, modifier)), textColor, 0L, null, null, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, textStyle, composer, 0, 3120, 55288,
                )
                s.e_2.y(composer, false, true, false, false)
            }
            else -> {
                if ((flags and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Bits 4..6 of changedFlags move to bits 7..9 of the flags passed to
                // ItemListSection, and 0x40 is added. For example, changedFlags 0x10 gives 0x80 or
                // 0x40 = 0xC0.
                val engagements = first as List<*>?
                val onAction = second as Action?
                ParticipantScreenKt.ItemListSection(
                    com.galnotro.forumevents.R.string.engaged_id,
                    changedFlags shl 3 and 0x380 or 0x40,
                    composer,
                    onAction,
                    "FORUM_ENGAGEMENT_SHEET",
                    engagements,
                )
            }
        }
    }

    override fun invoke(scope: Any?, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // scope is the padding value the scaffold supplies. If the caller left its state
                // bits at zero, they become 4 for a changed value and 2 otherwise. The content
                // call then receives those bits in 1..3, and bits 28..30 of changedFlags in bits
                // 7..9.
                val padding = scope as y.z0_2
                var changed = flags
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                if ((changed and 0x5b) == 18) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                (first as Function4<y.z0_2, ScreenHost?, Composer, Int, Unit>).invoke(
                    padding,
                    second as ScreenHost?,
                    composer,
                    changedFlags shr 21 and 0x380 or (changed and 0xe),
                )
            }
            1 -> renderSection(scope as y.v_2, composer, flags)
            // The title uses the heading style and takes flags from bits 4..6 of changedFlags. The
            // message uses the body style, a full-width modifier, and flags from bits 7..9. For
            // example, changedFlags 0x90 gives 0x2 for each text.
            2 -> {
                if ((flags and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                j0.v8_2.b(
                    first as String?, null, AppColors.textPrimary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, AppTheme.typography(composer).heading, composer,
                    changedFlags shr 3 and 0xe, 0, 65530,
                )
                j0.v8_2.b(
                    second as String?,
                    androidx.compose.foundation.a_2.p(
                        androidx.compose.foundation.layout.c_2.e(z0.o_2.b, 1f),
                        androidx.compose.foundation.a_2.n(1, composer),
                    ),
                    AppColors.textSecondary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, AppTheme.typography(composer).body, composer,
                    changedFlags shr 6 and 0xe, 0, 65528,
                )
            }
            else -> renderSection(scope as y.v_2, composer, flags)
        }
    }
}
