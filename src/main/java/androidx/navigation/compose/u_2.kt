/*
 * Holds one four-argument lambda class whose branchCount chooses among several kinds of content,
 * with block1 and block2 holding the values each branch reads. invoke is the entry point. Branches
 * 0 and 1 forward to renderContent. Branch 3 handles participant profile sheets inline. Every
 * other count goes to the typed invoke overload, which draws one lazy-list row by index. block1
 * and block2 are cast differently per branch, so a value of the wrong type for the chosen count
 * fails at its cast rather than at construction. Each path returns Unit.
 */
package androidx.navigation.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import c7.f0_2
import com.google.android.gms.internal.measurement.l3_2
import com.brabevel.core.poi.models.Poi
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.formatSessionDateRange
import com.galnotro.forumevents.data.models.sessionDetailsText
import com.galnotro.models_library.Participant
import com.galnotro.models_library.Session
import app.businesscard.ContactActionLauncher
import ui.canvas.m0_2
import j.y2_2
import app.scan.m2_2
import app.scan.z3_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import listitems.ItemClickAction
import listitems.ListItems
import listitems.PoiItemOptions
import app.state.g1_2
import app.state.n2_2
import app.state.p3_2
import meetingrequest.MeetingRequestEffects
import app.meetingrequest.MeetingResultHandler
import meetingrequest.createMeetingRequestViewModel
import nh.c1_2
import profile.ParticipantProfileState
import sheets.SheetActions
import app.ui.compose.h1_2
import app.ui.compose.i1_2

/**
 * branchCount is fixed at construction and tested again inside renderContent and the typed
 * overload, so the same count picks both the route and the body. Counts 0 and 1 take different
 * bodies in renderContent. Counts 2 and 4 take their own bodies in the overload, and 5 and above
 * share its else body.
 */
class u_2(
    @JvmField val branchCount: Int,
    @JvmField val block1: Any?,
    @JvmField val block2: Any?
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Branches 0 and 1 ignore p4. The casts throw ClassCastException if the caller passes other
     * types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (branchCount) {
            0 -> {
                // renderContent switches on branchCount again, so this call and the one for branch
                // 1 reach different bodies even though they look the same.
                renderContent(p1 as s.p_2, p2 as c7.l_2, p3 as m0.m_2)
            }

            1 -> {
                renderContent(p1 as s.p_2, p2 as c7.l_2, p3 as m0.m_2)
            }

            2 -> {
                // The casts give static types that match the typed overload, so Kotlin resolves
                // this to that method rather than calling this one again.
                invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as m0.m_2, (p4 as Number).toInt())
            }

            3 -> {
                val tag = p1 as String
                val sheetActions = p2 as SheetActions
                val composer = p3 as m0.m_2
                val changed = (p4 as Number).toInt()
                // Compose "changed" flags: bits 0xe for the tag, 0x70 for the sheet actions
                var dirty = changed
                // A caller that sends changed = 0 gets dirty = 2 or 4 here, then 2|16 = 18 or more
                // below. Bits already set by the caller are kept as they are.
                if ((changed and 0xe) == 0) {
                    dirty = (if ((composer as m0.q_2).g(tag)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as m0.q_2).g(sheetActions)) 32 else 16)
                }
                // 0x2db masks bits 0,1,3,4,6,7,9, and 146 needs exactly bits 1,4,7. This method
                // sets only the low two slots, so bit 0x80 must already be set in changed for the
                // early return to be possible. For example, dirty = 18 gives 18 & 0x2db = 18, not
                // 146, so it never returns early.
                if ((dirty and 0x2db) == 146) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val currentTag = block1 as g1_2<String>
                // The tag is written into the shared holder before the profile is read. Other code
                // holding the same g1_2 therefore sees the latest tag even when no participant is
                // loaded yet.
                currentTag.value = tag
                val profileState =
                    ((block2 as p3_2<*>).value as RepositoryDataState<*>).getData() as ParticipantProfileState?
                val participant: Participant? = profileState?.participant
                if (participant != null) {
                    val composerImpl = composer as m0.q_2
                    // currentTag.value was assigned from tag just above, so this compares the
                    // incoming tag. Any tag other than this literal takes the else path.
                    if (currentTag.value == "P_ABOUT_SHEET") {
                        composerImpl.a0(2100742715)
                        // The sheetActions slot of dirty is passed on, with 8 added.
                        com.bumptech.glide.c_2.u0(participant, sheetActions, composerImpl, (dirty and 0x70) or 8)
                        composerImpl.t(false)
                    } else {
                        // This else path uses its own a0 key, and each path is closed by one
                        // t(false), keeping the calls paired.
                        composerImpl.a0(2100742785)
                        y.s_2.a(androidx.compose.foundation.layout.c_2.l(z0.o_2.b, 1f), composerImpl, 6)
                        composerImpl.t(false)
                    }
                }
            }

            4 -> {
                invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as m0.m_2, (p4 as Number).toInt())
            }

            else -> {
                invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as m0.m_2, (p4 as Number).toInt())
            }
        }
        return Unit
    }

    /**
     * This method is reached only through invoke for branches 0 and 1. Branch 0 renders the
     * matching back-stack entry, and any other count builds a column containing a row, then
     * observes meeting-request events.
     */
    fun renderContent(scope: s.p_2, entry: c7.l_2, composer: m0.m_2) {
        when (branchCount) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val visibleEntries = (block2 as p3_2<*>).value as List<c7.l_2>
                // Last visible entry equal to the given one
                val iterator = visibleEntries.listIterator(visibleEntries.size)
                var match: c7.l_2? = null
                while (iterator.hasPrevious()) {
                    val candidate = iterator.previous()
                    if (entry == candidate) {
                        match = candidate
                        break
                    }
                }
                if (match != null) {
                    nm.l_2.a(
                        match,
                        block1 as w0.e_2,
                        rp.a0_2.B(composer, -1425390790, v.w0_2(12, match, scope)),
                        composer,
                        456
                    )
                }
            }

            else -> {
                // The calls below must stay in this exact order and count. Each a0 and each setup
                // sequence is balanced by the closing t calls after the row and by the final
                // s.e_2.y call for the column.
                val modifier = z0.o_2.b
                val background = androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.layout.c_2.c,
                    jo.b_2.U,
                    m0_2.a
                )
                // One spacing value is shared by the column modifier, the column arrangement and
                // the row modifier, so changing it changes all three.
                val spacing = 16f
                val columnModifier = androidx.compose.foundation.layout.a_2.t(background, 0.0f, spacing, 1)
                val arrangement = y.m_2.i(spacing)
                val navController = block1 as f0_2
                val resultState = block2 as g1_2<*>
                val composerImpl = composer as m0.q_2

                // Column
                composerImpl.a0(-483455358)
                val columnPolicy = y.y_2.a(arrangement, z0.b_2.m, composerImpl)
                composerImpl.a0(-1323940314)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.p()
                val nodeFactory = u1.k_2.b
                val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
                // This is computed once and reused by the row setup, since both layouts use the
                // same composerImpl.
                val hasApplier = composerImpl.a is m0.e_2<*>
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = u1.k_2.f
                com.bumptech.glide.c_2.Q1(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocals = u1.k_2.e
                com.bumptech.glide.c_2.Q1(composerImpl, columnLocals, setLocals)
                val setKeyHash = u1.k_2.i
                // The key-hash setter runs on the first pass (O true) or when P() no longer equals
                // the value captured before d0.
                if (composerImpl.O || composerImpl.P() != columnKeyHash) {
                    y2_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                y2_2.w(0, columnContent, n2_2(composerImpl), composerImpl, 2058660585)

                // Row
                val rowModifier = androidx.compose.foundation.layout.a_2.t(modifier, spacing, 0.0f, 2)
                composerImpl.a0(693286680)
                val rowPolicy = y.g1_2.a(y.m_2.a, z0.b_2.j, composerImpl)
                composerImpl.a0(-1323940314)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.p()
                val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                com.bumptech.glide.c_2.Q1(composerImpl, rowPolicy, setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composerImpl, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.P() != rowKeyHash) {
                    y2_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                y2_2.w(0, rowContent, n2_2(composerImpl), composerImpl, 2058660585)
                val rowScope = i1_2.a
                // The 4 passed with navController selects behaviour inside NavigationStep, whose
                // code is not shown here.
                com.bumptech.glide.d_2.a(false, app.compose.screens.NavigationStep(navController, 4), composerImpl, 0, 1)
                androidx.compose.foundation.layout.a_2.d(h1_2.a(rowScope, modifier), composerImpl)
                // Four closing calls follow in this order. They balance the row's two a0 calls and
                // the column's content step.
                composerImpl.t(false)
                composerImpl.t(true)
                composerImpl.t(false)
                composerImpl.t(false)

                val viewModel = createMeetingRequestViewModel
                // Events from the shared view model go to a handler holding resultState and
                // navController, so it can store results and navigate.
                MeetingRequestEffects.observeEvents(
                    viewModel.uiEvents,
                    MeetingResultHandler(resultState, navController),
                    composerImpl,
                    8
                )
                // This closes the column opened at the first a0. Removing it would leave that
                // group unbalanced.
                s.e_2.y(composerImpl, false, true, false, false)
            }
        }
    }

    /**
     * The list item for branch 2, 4 and any count above 4. index is used directly with block1, so
     * it must lie within that list's bounds, or List.get throws IndexOutOfBoundsException.
     */
    fun invoke(scope: LazyItemScope, index: Int, composer: m0.m_2, changed: Int) {
        val modifier = z0.o_2.b
        // Compose "changed" flags: bits 0xe for the scope, 0x70 for the index
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if ((composer as m0.q_2).g(scope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            // index goes through e, not g, giving the Int slot its own flag bits, 32 or 16.
            dirty = dirty or (if ((composer as m0.q_2).e(index)) 32 else 16)
        }
        // This uses the same skip rule as branch 3. Bit 0x80 must come from the caller's changed
        // value.
        if ((dirty and 0x2db) == 146) {
            val composerImpl = composer as m0.q_2
            if (composerImpl.G()) {
                composerImpl.U()
                return
            }
        }
        when (branchCount) {
            2 -> {
                // block1 must be a list of Poi and block2 a PoiItemOptions. The two false flags
                // and the masks 8 and 12 are passed unchanged.
                ListItems.PoiItem(
                    (block1 as List<*>)[index] as Poi,
                    block2 as PoiItemOptions,
                    false,
                    false,
                    composer,
                    8,
                    12
                )
                m2_2.d(
                    androidx.compose.foundation.layout.a_2.t(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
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

            4 -> {
                // block2 is cast unchecked to a Session callback. A callback of another type fails
                // only when it is invoked, not here.
                val session = (block1 as List<*>)[index] as Session
                @Suppress("UNCHECKED_CAST")
                val onSessionClick = block2 as (Session) -> Unit
                l3_2.r(
                    session.photoUrl,
                    session.name,
                    null,
                    null,
                    null,
                    null,
                    formatSessionDateRange(session, "d MMMM, HH:mm"),
                    null,
                    null,
                    null,
                    sessionDetailsText(session),
                    null,
                    null,
                    null,
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    ItemClickAction(onSessionClick, session, 3),
                    composer,
                    0,
                    920346624,
                    0,
                    15292
                )
                m2_2.d(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                    pg.b_2.o(composer).n,
                    1f,
                    0.0f,
                    composer,
                    390,
                    8
                )
            }

            else -> {
                // Social link: network name and URL
                val link = (block1 as List<*>)[index] as Pair<*, *>
                // Both parts of the pair must be strings, or the casts throw.
                val network = link.first as String
                val url = link.second as String
                // Locale.ROOT keeps the lowercasing independent of the device language, so
                // "YouTube" and "LINKEDIN" still match. Any other name gives null.
                val iconAndLabel: Pair<Int, Int>? = when (network.lowercase(Locale.ROOT)) {
                    "youtube" -> Pair(R.drawable.icon_24_social_youtube, R.string.youtube)
                    "twitter" -> Pair(R.drawable.icon_24_social_twitter, R.string.twitter)
                    "tiktok" -> Pair(R.drawable.icon_24_social_tiktok, R.string.tiktok)
                    "instagram" -> Pair(R.drawable.icon_24_social_instagram, R.string.instagram)
                    "facebook" -> Pair(R.drawable.icon_24_social_facebook, R.string.facebook)
                    "linkedin" -> Pair(R.drawable.icon_24_social_linkedin, R.string.linkedin)
                    else -> null
                }
                // An unrecognised network draws nothing for that index, so the row is empty rather
                // than a fallback icon.
                if (iconAndLabel != null) {
                    val iconRes = iconAndLabel.first
                    val labelRes = iconAndLabel.second
                    z3_2.a(
                        yg.b_2.z(iconRes, composer),
                        c1_2.U(labelRes, composer),
                        androidx.compose.foundation.a_2.l(
                            modifier,
                            false,
                            null,
                            ContactActionLauncher(block2 as Context, url, 7),
                            7
                        ),
                        pg.b_2.o(composer).u,
                        composer,
                        8,
                        0
                    )
                }
            }
        }
    }
}
