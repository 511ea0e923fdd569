/*
 * Renders several composable blocks for forum screens, chosen by kind, from three untyped inputs
 * in first, second and third. invoke sends kinds 0 and 1 to renderSheet, kind 2 to an OK/cancel
 * dialog body, and kind 3 and every other kind to renderContent. The two secondary constructors
 * fix the slot layout for kind 2 (dismiss, selection, confirm) and kind 1 (expanded state, action
 * names, select callback). Other kinds need the primary constructor. Each branch casts its own
 * slot types, so a kind built with the wrong slots fails at those casts.
 */
package app.forum.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.actions.ActionLambda
import app.calendar2.AppUtilsKt
import app.dialogs.DialogLambda
import app.members.ParticipantImagesLambda
import app.members.ParticipantScreenKt
import app.repository.MenuItemContent
import app.repository.Action
import app.selection.SelectionState
import app.style.AppTheme
import app.theme.AppColors
import app.ui.components.SquareStackItemData
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant

class ForumContentLambda(
    private val changedFlags: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Kind 2 slot layout is first=onDismiss, second=selection, third=onConfirm. The dialog branch
     * of invoke reads the slots back in this order.
     */
    constructor(
        onDismiss: Function0<*>?,
        changedFlags: Int,
        selection: SelectionState?,
        onConfirm: Function1<*, *>?,
    ) : this(changedFlags, 2, onDismiss, selection, onConfirm)

    /**
     * Kind 1 slot layout is first=expanded, second=actions, third=onSelect. The list moves to the
     * second slot even though it is the first parameter, and renderSheet reads it from second.
     */
    constructor(
        actions: List<*>?,
        expanded: MutableState<*>?,
        onSelect: Function1<*, *>?,
        changedFlags: Int,
    ) : this(changedFlags, 1, expanded, actions, onSelect)

    /**
     * Builds a column of content for kind 3 (a mutual-profile row followed by a topic list) and,
     * for every other kind routed here, an optional list followed by two text values.
     */
    fun renderContent(scope: y.v_2, composer: Composer, flags: Int) {
        val start = z0.b_2.m
        val modifier = z0.o_2.b
        when (kind) {
            3 -> {
                // Every branch here uses the same skip check: flags masked with 0x51 must equal 16
                // and the composer must be skipping. For example, flags 16 may skip, while 17 or
                // 80 always recompose.
                if ((flags and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val arrangement = y.m_2.i(20f)
                // topics is a var so that an empty list can be folded into null below. One null
                // check then decides whether the profile row appears.
                var topics = first as List<Participant>?
                val label = second as List<*>?
                val onAction = third as Action?
                // Column layout, expanded inline
                composer.startReplaceableGroup(-483455358)
                // Emits a layout node the same way a Column does. The measure policy comes from
                // the 20f arrangement and start, the node is created or reused, and then the
                // measure policy, composition locals and key hash are stored on it.
                val measurePolicy = y.y_2.a(arrangement, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compositeKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = u1.k_2.b
                val materializer = androidx.compose.ui.layout.a_2.k(modifier)
                // Nodes are emitted only through an Applier. Otherwise the code throws
                // NullPointerException before touching the node tree.
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On first composition a fresh node comes from factory. On recomposition the node
                // already recorded in the slot table is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(composer, localMap, u1.k_2.e)
                val setKeyHash = u1.k_2.i
                // The key hash is written only when inserting or when the remembered value differs
                // from compositeKeyHash, so an unchanged hash costs no write on recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    j.y2_2.v(keyHash, composer, keyHash, setKeyHash)
                }
                s.e_2.x(composer, materializer, composer, 0, 2058660585)
                // An empty list becomes null here, so the mutual-profile row is left out exactly
                // as it would be for a missing list.
                if (topics == null || topics.isEmpty()) {
                    topics = null
                }
                // The conditional row sits in its own replaceable group, which keeps the group
                // structure the same whether topics is null or not.
                composer.startReplaceableGroup(750984819)
                if (topics != null) {
                    val images = ArrayList<SquareStackItemData>()
                    val names = ArrayList<String>()
                    // Only non-null thumbnails and names are collected, so images and names can be
                    // shorter than topics. For example, with three participants where one lacks a
                    // name, names holds two entries, but the count in the label below is still 3.
                    for (participant in topics) {
                        val thumbnailUrl = participant.thumbnailUrl
                        if (thumbnailUrl != null) {
                            images.add(SquareStackItemData(thumbnailUrl))
                        }
                        val name = participant.name
                        if (name != null) {
                            names.add(name)
                        }
                    }
                    // The row is clickable through ActionLambda(onAction, 4). topics.size is
                    // formatted into the mutual_followed_profiles string, and the names are joined
                    // with the default ", " separator.
                    l3_2.j(
                        androidx.compose.foundation.a_2.l(modifier, false, null, ActionLambda(onAction, 4), 7),
                        nh.c1_2.V(R.string.mutual_followed_profiles, arrayOf<Any>(topics.size), composer),
                        null,
                        names.joinToString(),
                        rp.a0_2.B(composer, 193553605, ParticipantImagesLambda(images, 0)),
                        composer,
                        24576,
                        4,
                    )
                }
                composer.endReplaceableGroup()
                // Bits 1..3 of changedFlags move to bits 7..9 of the flags, and 0x40 is added. For
                // example, changedFlags 4 gives 0x100 or 0x40 = 0x140.
                ParticipantScreenKt.ItemListSection(
                    R.string.mutual_topic_interests,
                    changedFlags shl 6 and 0x380 or 0x40,
                    composer,
                    onAction,
                    "IN_COMMON_TOPICS_SHEET",
                    label,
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
                // Before the column, this draws a separate element whose background is built from
                // the theme scrim colour and 0.5f.
                y.s_2.a(
                    androidx.compose.foundation.a_2.e(
                        modifier,
                        f1.s_2.b(AppTheme.colors(composer).scrim, 0.5f),
                        f1.m0_2.a,
                    ).k(androidx.compose.foundation.layout.c_2.c),
                    composer,
                    0,
                )
                val padded = androidx.compose.foundation.layout.a_2.v(modifier, 0f, 40f, 0f, 0f, 13)
                val arrangement = y.m_2.i(10f)
                // On this path first is a list, second is positionValue and third is companyValue.
                // Only the primary constructor can fill the slots this way.
                val list = first as List<*>?
                val positionValue = second as String?
                val companyValue = third as String?
                // Column layout, expanded inline
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = y.y_2.a(arrangement, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compositeKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = u1.k_2.b
                val materializer = androidx.compose.ui.layout.a_2.k(padded)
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
                s.e_2.x(composer, materializer, composer, 0, 2058660585)
                // The optional list sits in its own replaceable group, so switching it between
                // null and non-null does not shift the groups that follow.
                composer.startReplaceableGroup(-1038769850)
                if (list != null) {
                    l3_2.F(list, composer, 8)
                }
                composer.endReplaceableGroup()
                // Bits 7..9 and 10..12 of changedFlags become bits 1..3 and 4..6 of the flags
                // passed to l3_2.c. For example, changedFlags 0x1F80 gives shifted 0x7E, and (0x7E
                // and 0x70) or (0x7E and 0xE) = 0x7E.
                val shifted = changedFlags shr 6
                l3_2.c(
                    positionValue,
                    companyValue,
                    composer,
                    shifted and 0x70 or (shifted and 0xe),
                )
                s.e_2.y(composer, false, true, false, false)
            }
        }
    }

    /**
     * Renders kind 0, a route-driven sheet body with a fallback element, and kind 1, a menu of
     * action items separated by dividers.
     */
    fun renderSheet(scope: y.z_2, composer: Composer, flags: Int) {
        val modifier = z0.o_2.b
        // shown stays null unless content actually ran. That null is what selects the placeholder
        // after the group closes.
        var shown: Unit? = null
        when (kind) {
            0 -> {
                if ((flags and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val size = 1f
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, size), composer)
                // first must be a non-null MutableState here, because the non-null cast throws
                // otherwise. Reading value during composition makes this body recompose when the
                // route changes, and a null route skips content.
                val route = (first as MutableState<String?>).value
                composer.startReplaceableGroup(-672376274)
                if (route != null) {
                    val content = second as Function4<String, ScreenHost?, Composer, Int, Unit>?
                    val host = third as ScreenHost?
                    if (content != null) {
                        // Bits 4..6 of changedFlags move to bits 7..9 of the flags passed to
                        // content. For example, changedFlags 0x70 gives 0x380.
                        content.invoke(route, host, composer, changedFlags shl 3 and 0x380)
                        shown = Unit
                    }
                }
                composer.endReplaceableGroup()
                // Placeholder when no sheet content was shown
                if (shown == null) {
                    // This runs when route or content is null. The element is built with the same
                    // size value 1f as the element drawn at the top of this branch.
                    y.s_2.a(androidx.compose.foundation.layout.c_2.l(modifier, size), composer, 6)
                }
            }
            else -> {
                if ((flags and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // actions holds raw action names. A null list draws nothing at all.
                val actions = second as List<String>?
                if (actions != null) {
                    val expanded = first as MutableState<*>?
                    val onSelect = third as Function1<*, *>?
                    for ((index, action) in actions.withIndex()) {
                        // Matching is case-insensitive through lowercase(), so "Accept" and
                        // "ACCEPT" both map to R.string.accept. Any other name yields null, and
                        // that entry draws neither an item nor a divider.
                        val actionRes = when (action.lowercase()) {
                            "accept" -> R.string.accept
                            "cancel" -> R.string.cancel
                            "propose_new_time" -> R.string.propose_new_time
                            "decline" -> R.string.decline
                            else -> null
                        }
                        if (actionRes != null) {
                            val itemModifier = androidx.compose.foundation.a_2.e(
                                androidx.compose.foundation.layout.c_2.e(modifier, 1f),
                                AppColors.surface,
                                f1.m0_2.a,
                            )
                            // The click handler is remembered and rebuilt only when expanded,
                            // onSelect or action changes. Otherwise the stored instance is reused.
                            composer.startReplaceableGroup(1618982084)
                            val changed = composer.changed(expanded) or composer.changed(onSelect) or composer.changed(action)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick == Composer.Empty) {
                                onClick = androidx.compose.foundation.lazy.b_2(onSelect, action, expanded, 21)
                                composer.updateRememberedValue(onClick)
                            }
                            composer.endReplaceableGroup()
                            j0.m2_2.f(
                                onClick as Function0<*>,
                                itemModifier,
                                false,
                                null,
                                null,
                                rp.a0_2.B(composer, -979075856, MenuItemContent(actionRes, 0)),
                                composer,
                                196608,
                                28,
                            )
                            // A divider follows each shown item whose index differs from
                            // AppUtilsKt.lastIndex(actions). The index comes from
                            // actions.withIndex(), so skipped names still count toward it.
                            if (index != AppUtilsKt.lastIndex(actions)) {
                                j0.m2_2.d(null, 0L, 0f, 0f, composer, 0, 15)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun invoke(scope: Any?, composer: Composer, flags: Int) {
        when (kind) {
            0 -> renderSheet(scope as y.z_2, composer, flags)
            1 -> renderSheet(scope as y.z_2, composer, flags)
            2 -> {
                val dialogScope = scope as lo.h_2
                var changed = flags
                // When the caller gave no state for the scope (bits 1..3 are zero), the state is
                // computed here: 4 if composer.changed reports a new scope, 2 otherwise.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(dialogScope)) 4 else 2
                }
                // For example, flags 16 with an unchanged scope give 18, and 18 and 0x5b = 18, so
                // the body may skip. With a changed scope the value is 20, which masks to 16, so
                // the body runs.
                if ((changed and 0x5b) == 18) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Passes the OK label and a DialogLambda built from selection and onConfirm. The
                // scope state in bits 1..3 moves to bits 19..21, and 0x200000 is added. For
                // example, changed 4 gives 0x100000 or 0x200000 = 0x300000.
                dialogScope.b(
                    nh.c1_2.U(android.R.string.ok, composer),
                    null,
                    null,
                    null,
                    false,
                    DialogLambda(6, second as SelectionState?, third as Function1<*, *>?),
                    composer,
                    0x200000 or (changed shl 18 and 0x380000),
                    30,
                )
                val cancelLabel = nh.c1_2.U(android.R.string.cancel, composer)
                val onDismiss = first as Function0<*>?
                composer.startReplaceableGroup(1157296644)
                // onCancel is remembered and rebuilt only when onDismiss changes.
                val dismissChanged = composer.changed(onDismiss)
                var onCancel = composer.rememberedValue()
                if (dismissChanged || onCancel == Composer.Empty) {
                    onCancel = u.g1_2(13, onDismiss)
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceableGroup()
                // The scope state in bits 1..3 moves to bits 16..18, and 0x40000 is added. For
                // example, changed 4 gives 0x20000 or 0x40000 = 0x60000.
                dialogScope.a(
                    cancelLabel,
                    null,
                    null,
                    null,
                    onCancel as Function0<*>,
                    composer,
                    0x40000 or (changed shl 15 and 0x70000),
                    14,
                )
            }
            3 -> renderContent(scope as y.v_2, composer, flags)
            else -> renderContent(scope as y.v_2, composer, flags)
        }
    }
}
