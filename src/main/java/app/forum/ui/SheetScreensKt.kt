package app.forum.ui

import app.core.k0
import app.ui.state.l0_2
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.ProfileInfo
import `in`.s0_2
import j.y2_2
import app.scan.b5_2
import app.scan.d6_2
import app.scan.g0_2
import app.scan.m2_2
import app.scan.v1_2
import app.scan.v8_2
import app.state.d0_2
import app.state.g1_2
import app.state.n2_2
import app.state.p3_2
import app.state.s3_2
import nh.c1_2
import app.compose4.w0_2
import app.ui.compose.h1_2

// In every function below the bits of `defaults` mark the arguments that were left at their default values.

fun SheetRoute(
    navController: c7.r_2,
    onSheetTag: gp.g_2<*, *, *, *, *>,
    onDismiss: gp.a_2<*>?,
    content: gp.g_2<*, *, *, *, *>,
    composer: m0.m_2,
    changed: Int,
    defaults: Int
) {
    // Every composer call below must stay paired and in this order, since the composer matches
    // groups by position and key.
    val comp = composer as m0.q_2
    comp.b0(-1052173555)
    // Bit 4 of defaults means onDismiss was left out, so it resolves to null before being passed
    // on.
    val onDismissValue = if ((defaults and 4) != 0) null else onDismiss
    // This route always forwards false for showHandle, dismissible and expanded, and null for
    // title, onExpandedChange and events; the trailing 412 tells BottomSheetHost which of those to
    // treat as defaults.
    BottomSheetHost(
        navController, onSheetTag, false, false, null, false, onDismissValue, null, null, content, comp,
        (changed and 0x70) or 0x30008 or ((changed shl 12) and 0x380000) or ((changed shl 18) and 0x70000000), 412
    )
    // The restart lambda holds the resolved arguments and the original defaults so a recomposition
    // replays this call with the same inputs.
    val scope = comp.x()
    if (scope != null) {
        scope.d = b0.a0_2(navController, onSheetTag, onDismissValue, content, changed, defaults, 4)
    }
}

/**
 * Shared host behind every sheet route; the routes differ only in which arguments they fix and how
 * they set the defaults bits.
 */
fun BottomSheetHost(
    navController: c7.r_2,
    onSheetTag: gp.g_2<*, *, *, *, *>?,
    showHandle: Boolean,
    dismissible: Boolean,
    title: gp.e_2<*, *, *>?,
    expanded: Boolean,
    onDismiss: gp.a_2<*>?,
    onExpandedChange: gp.a_2<*>?,
    events: up.h_2<*>?,
    content: gp.g_2<*, *, *, *, *>,
    composer: m0.m_2,
    changed: Int,
    defaults: Int
) {
    val comp = composer as m0.q_2
    comp.b0(-810094793)
    // Each argument's defaults bit selects its fallback: no handle is shown only when showHandle
    // is passed as false, the sheet is not dismissible and not expanded unless asked, and
    // callbacks fall back to null.
    val onSheetTagValue = if ((defaults and 2) != 0) null else onSheetTag
    val showHandleValue = if ((defaults and 4) != 0) true else showHandle
    val dismissibleValue = if ((defaults and 8) != 0) false else dismissible
    val titleValue = if ((defaults and 0x10) != 0) null else title
    val expandedValue = if ((defaults and 0x20) != 0) false else expanded
    val onDismissValue = if ((defaults and 0x40) != 0) null else onDismiss
    val onExpandedChangeValue = if ((defaults and 0x80) != 0) null else onExpandedChange
    val eventsValue = if ((defaults and 0x100) != 0) null else events
    // The sheet state takes the negation of dismissible, so the default false yields a sheet state
    // built with true here.
    val notDismissible = !dismissibleValue
    val remembered = s.e_2.j(comp, 773894976, -492369756)
    val empty = m0.l_2.a
    // The coroutine scope is created on first composition only and reused afterwards, so launched
    // sheet work survives recompositions.
    val scopeHolder = if (remembered === empty) s.e_2.r(m0.s_2.j(comp), comp) else remembered
    comp.t(false)
    val coroutineScope = (scopeHolder as d0_2).a
    comp.t(false)
    val hostState = d6_2.f(comp)
    val sheetState = b5_2.c(null, notDismissible, comp, 6)
    comp.a0(-492369756)
    var tagState = comp.P()
    // The sheet tag starts as null and is created once; later compositions read the same state
    // object.
    if (tagState === empty) {
        tagState = com.bumptech.glide.d_2.J(null, s3_2.a)
        comp.m0(tagState)
    }
    comp.t(false)
    val sheetTag = tagState as g1_2
    comp.a0(-492369756)
    var historyHolder = comp.P()
    // The history holder is created once so entries recorded by the back handler and hideSheet
    // persist across recompositions.
    if (historyHolder === empty) {
        historyHolder = vo.m_2<Any?>()
        comp.m0(historyHolder)
    }
    comp.t(false)
    val history = historyHolder as vo.m_2<*>
    // hideSheet and the back handler share the same tag, history and sheet state, so both act on
    // one record of what is shown.
    val hideSheet = HideSheet(coroutineScope, sheetTag, history, sheetState, navController)
    // The events effect is keyed on eventsValue: it restarts when a different events source is
    // passed and runs with null when none is.
    m0.s_2.c(eventsValue, SheetEventsEffect(eventsValue, hostState, null), comp)
    // The back handler is always enabled; it decides itself whether to collapse, call onDismiss or
    // navigate.
    com.bumptech.glide.d_2.a(
        true,
        BackPressHandler(sheetState, onExpandedChangeValue, coroutineScope, onDismissValue, navController, history, hideSheet),
        comp, 6, 0
    )
    // Only the top corners are rounded (16 each); the bottom corners are 0 because the sheet sits
    // on the screen edge.
    val cornerRadius = 16f
    val shape = f0.h_2.c(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
    b5_2.a(
        rp.a0_2.B(comp, -452201243, SheetHandleContent(changed, 0, sheetTag, onSheetTagValue, hideSheet)),
        null, sheetState, showHandleValue, shape, 0.0f, 0L, 0L, 0L,
        rp.a0_2.B(
            comp, 1386083742,
            SheetBodyContent(hostState, titleValue, changed, expandedValue, navController, content, hideSheet)
        ),
        comp, 0x30000206 or ((changed shl 3) and 0x1c00), 482
    )
    val scope = comp.x()
    if (scope != null) {
        scope.d = BottomSheetHostRestart(
            navController, onSheetTagValue, showHandleValue, dismissibleValue, titleValue, expandedValue,
            onDismissValue, onExpandedChangeValue, eventsValue, content, changed, defaults
        )
    }
}

/**
 * Builds the permission list from the profile state observed below, so a profile update recomposes
 * and can add or drop the maps entry.
 */
fun PermissionScaffold(navController: c7.r_2, composer: m0.m_2, changed: Int) {
    val comp = composer as m0.q_2
    comp.b0(-734192950)
    val profileState = com.bumptech.glide.d_2.M(s0_2.c().i.b(), comp)
    val items = kotlin.jvm.internal.a0_2<Any?>()
    // Base list of four entries; it must be mutable because the maps entry is inserted into it
    // below.
    items.a = ol.m_2.V(arrayOf<`in`.v_2>(`in`.p_2.f, `in`.s_2.f, `in`.o_2.f, `in`.u_2.f))
    val value = profileState.value as RepositoryDataState<*>?
    if (value != null) {
        val info = value.a() as ProfileInfo?
        if (info != null && info.hasMapsPermission()) {
            val mapsKey = k0.q
            // The maps entry is only shown when the profile allows it and a maps key is configured.
            if (mapsKey != null && mapsKey.length > 0) {
                (items.a as MutableList<Any?>).add(3, `in`.r_2.f)
            }
        }
    }
    val background = jo.b_2.U
    m2_2.k(
        null, null, background, v1_2.b(background, comp), null, g0_2.a,
        rp.a0_2.B(comp, -2110355442, w0_2(20, navController, items)), comp, 1572864, 19
    )
    val scope = comp.x()
    if (scope != null) {
        // Restart replays this screen with the same navController and changed flags.
        scope.d = gn.j_2(navController, changed, 2)
    }
}

fun TitledSheetRoute(
    navController: c7.r_2,
    onSheetTag: gp.g_2<*, *, *, *, *>,
    title: String?,
    titleContent: gp.f_2<*, *, *, *>?,
    onDismiss: gp.a_2<*>?,
    content: gp.g_2<*, *, *, *, *>,
    composer: m0.m_2,
    changed: Int,
    defaults: Int
) {
    val comp = composer as m0.q_2
    comp.b0(971125937)
    // Bits 4, 8 and 0x10 of defaults map to title, titleContent and onDismiss; a left-out title or
    // titleContent becomes null.
    val titleValue = if ((defaults and 4) != 0) null else title
    val titleContentValue = if ((defaults and 8) != 0) null else titleContent
    val onDismissValue = if ((defaults and 0x10) != 0) null else onDismiss
    // The title slot is filled by a lambda built from both title forms, so the host always
    // receives a non-null title here.
    BottomSheetHost(
        navController, onSheetTag, false, false,
        rp.a0_2.B(comp, 717837747, u.x_2(titleContentValue, titleValue, changed, 14)),
        false, onDismissValue, null, null, content, comp,
        (changed and 0x70) or 0x36008 or ((changed shl 6) and 0x380000) or ((changed shl 12) and 0x70000000), 396
    )
    val scope = comp.x()
    if (scope != null) {
        scope.d = s.l_2(navController, onSheetTag, titleValue, titleContentValue, onDismissValue, content, changed, defaults)
    }
}

fun LabeledSheetRoute(
    navController: c7.r_2,
    onSheetTag: gp.g_2<*, *, *, *, *>?,
    showHandle: Boolean,
    titleContent: gp.f_2<*, *, *, *>?,
    label: String?,
    expanded: Boolean,
    onDismiss: gp.a_2<*>?,
    onExpandedChange: gp.a_2<*>?,
    events: up.h_2<*>?,
    content: gp.g_2<*, *, *, *, *>,
    composer: m0.m_2,
    changed: Int,
    defaults: Int
) {
    val comp = composer as m0.q_2
    comp.b0(1230482132)
    val onSheetTagValue = if ((defaults and 2) != 0) null else onSheetTag
    val showHandleValue = if ((defaults and 4) != 0) true else showHandle
    val titleContentValue = if ((defaults and 8) != 0) null else titleContent
    val labelValue = if ((defaults and 0x10) != 0) null else label
    // Unlike BottomSheetHost, this route defaults expanded to true, so a labeled sheet opens
    // expanded unless told otherwise.
    val expandedValue = if ((defaults and 0x20) != 0) true else expanded
    val onDismissValue = if ((defaults and 0x40) != 0) null else onDismiss
    val onExpandedChangeValue = if ((defaults and 0x80) != 0) null else onExpandedChange
    val eventsValue = if ((defaults and 0x100) != 0) null else events
    BottomSheetHost(
        navController, onSheetTagValue, showHandleValue, false,
        rp.a0_2.B(comp, -472370670, l0_2(titleContentValue, labelValue, changed, navController)),
        expandedValue, onDismissValue, onExpandedChangeValue, eventsValue, content, comp,
        (changed and 0x70) or 0x8006008 or (changed and 0x380) or (0x70000 and changed) or (0x380000 and changed) or
            (0x1c00000 and changed) or (0x70000000 and changed),
        8
    )
    val scope = comp.x()
    if (scope != null) {
        scope.d = a0.g_2(
            navController, onSheetTagValue, showHandleValue, titleContentValue, labelValue, expandedValue,
            onDismissValue, onExpandedChangeValue, eventsValue, content, changed, defaults
        )
    }
}

fun OptionSheetRoute(
    navController: c7.r_2,
    onSheetTag: gp.g_2<*, *, *, *, *>?,
    showHandle: Boolean,
    dismissible: Boolean,
    expanded: Boolean,
    onDismiss: gp.a_2<*>?,
    onExpandedChange: gp.a_2<*>?,
    content: gp.g_2<*, *, *, *, *>,
    composer: m0.m_2,
    changed: Int,
    defaults: Int
) {
    val comp = composer as m0.q_2
    comp.b0(-1524932817)
    val onSheetTagValue = if ((defaults and 2) != 0) null else onSheetTag
    val showHandleValue = if ((defaults and 4) != 0) true else showHandle
    val dismissibleValue = if ((defaults and 8) != 0) false else dismissible
    // This route also defaults expanded to true, while dismissible stays false by default.
    val expandedValue = if ((defaults and 0x10) != 0) true else expanded
    val onDismissValue = if ((defaults and 0x20) != 0) null else onDismiss
    val onExpandedChangeValue = if ((defaults and 0x40) != 0) null else onExpandedChange
    // Parameters shift by one 3-bit slot relative to the host's order, so their changed bits are
    // moved up before being forwarded.
    val shifted = changed shl 3
    BottomSheetHost(
        navController, onSheetTagValue, showHandleValue, dismissibleValue, null, expandedValue,
        onDismissValue, onExpandedChangeValue, null, content, comp,
        (changed and 0x70) or 0x6008 or (changed and 0x380) or (changed and 0x1c00) or (0x70000 and shifted) or
            (0x380000 and shifted) or (shifted and 0x1c00000) or ((changed shl 6) and 0x70000000),
        256
    )
    val scope = comp.x()
    if (scope != null) {
        scope.d = OptionSheetRouteRestart(
            navController, onSheetTagValue, showHandleValue, dismissibleValue, expandedValue,
            onDismissValue, onExpandedChangeValue, content, changed, defaults
        )
    }
}

fun ImageSheetContent(
    rowScope: h1_2,
    item: `in`.v_2,
    modifier: z0.r_2?,
    interactionSource: x.m_2?,
    selected: Boolean,
    enabled: Boolean,
    onClick: gp.a_2<*>?,
    composer: m0.m_2,
    changed: Int,
    defaults: Int
) {
    val comp = composer as m0.q_2
    comp.b0(1420088023)
    // dirty gathers one 3-bit slot per argument: a defaulted argument is marked static, otherwise
    // the composer compares it with the value from the previous composition.
    var dirty: Int
    if ((defaults and Int.MIN_VALUE) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (comp.g(rowScope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 1) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.g(item)) 32 else 16)
    }
    val modifierDefault = defaults and 2
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    val interactionSourceDefault = defaults and 4
    var interactionSourceValue = interactionSource
    if (interactionSourceDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.g(interactionSource)) 2048 else 1024)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.h(selected)) 16384 else 8192)
    }
    val enabledDefault = defaults and 0x10
    var enabledValue = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (comp.h(enabled)) 131072 else 65536)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 1572864
    } else if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (comp.i(onClick)) 1048576 else 524288)
    }
    // 599186 is 0x92492, the pattern of every slot reporting unchanged; only then, and if the
    // composer allows skipping, is the whole body skipped.
    if ((dirty and 0x2db6db) == 599186 && comp.G()) {
        comp.U()
    } else {
        val base = z0.o_2.b
        // A left-out modifier resolves to the base modifier.
        modifierValue = if (modifierDefault != 0) base else modifierValue
        val empty = m0.l_2.a
        // A left-out interaction source is remembered so the same instance is reused on every
        // recomposition.
        if (interactionSourceDefault != 0) {
            comp.a0(-492369756)
            val remembered = comp.P()
            val source = if (remembered === empty) s.e_2.t(comp) else remembered
            comp.t(false)
            interactionSourceValue = source as x.m_2
        }
        if (enabledDefault != 0) {
            enabledValue = true
        }
        comp.a0(-492369756)
        // The selected animation's playing flag is seeded from selected only on first composition;
        // later changes to selected do not reset it.
        var selectedPlayingHolder = comp.P()
        val policy = s3_2.a
        if (selectedPlayingHolder === empty) {
            selectedPlayingHolder = com.bumptech.glide.d_2.J(selected, policy)
            comp.m0(selectedPlayingHolder)
        }
        comp.t(false)
        val selectedPlaying = selectedPlayingHolder as g1_2
        val selectedRes = item.b
        val selectedComposition = x4.s_2.L0(h8.s_2(selectedRes), comp)
        val selectedProgress = x4.s_2.m(
            selectedComposition.value as d8.a_2?, selectedPlaying.value as Boolean, true, false, 0.0f, 0, comp, 1016
        )
        comp.a0(-492369756)
        var selectedFinishedHolder = comp.P()
        if (selectedFinishedHolder === empty) {
            selectedFinishedHolder = com.bumptech.glide.d_2.q(h8.l_2(selectedProgress, 5))
            comp.m0(selectedFinishedHolder)
        }
        comp.t(false)
        val selectedFinished = selectedFinishedHolder as p3_2
        comp.a0(-492369756)
        var unselectedPlayingHolder = comp.P()
        if (unselectedPlayingHolder === empty) {
            // The unselected animation starts playing when the item starts unselected, mirroring
            // the selected flag.
            unselectedPlayingHolder = com.bumptech.glide.d_2.J(!selected, policy)
            comp.m0(unselectedPlayingHolder)
        }
        comp.t(false)
        val unselectedPlaying = unselectedPlayingHolder as g1_2
        val unselectedComposition = x4.s_2.L0(h8.s_2(item.c), comp)
        val unselectedProgress = x4.s_2.m(
            unselectedComposition.value as d8.a_2?, unselectedPlaying.value as Boolean, true, false, 0.0f, 0, comp, 1016
        )
        comp.a0(-492369756)
        var unselectedFinishedHolder = comp.P()
        if (unselectedFinishedHolder === empty) {
            unselectedFinishedHolder = com.bumptech.glide.d_2.q(h8.l_2(unselectedProgress, 6))
            comp.m0(unselectedFinishedHolder)
        }
        comp.t(false)
        val unselectedFinished = unselectedFinishedHolder as p3_2
        val ripple = l0.v_2.a(false, 0.0f, jo.b_2.Q, comp, 6, 2)
        val role = z1.g_2(4)
        comp.a0(511388516)
        // The click action is rebuilt when either the playing state or onClick changes, so it
        // never calls a stale callback.
        val clickChanged = comp.g(selectedPlaying) or comp.g(onClick)
        var clickAction = comp.P()
        if (clickChanged || clickAction === empty) {
            clickAction = ToggleClickAction(onClick, selectedPlaying, 2)
            comp.m0(clickAction)
        }
        comp.t(false)
        val itemModifier = h1_2.a(
            rowScope,
            androidx.compose.ui.platform.s0_2.s(
                modifierValue,
                z1.l_2.a(
                    androidx.compose.foundation.a_2.k(
                        base, interactionSourceValue, ripple, enabledValue, role, clickAction as gp.a_2<*>, 8
                    ),
                    false,
                    e0.b_2(selected)
                )
            )
        )
        // A centered box holds a horizontally centered column with the animation above the label.
        val center = z0.b_2.e
        comp.a0(733328855)
        val boxPolicy = y.s_2.c(center, false, comp)
        comp.a0(-1323940314)
        val boxKeyHash = comp.P
        val boxLocals = comp.p()
        val nodeFactory = u1.k_2.b
        val boxContent = androidx.compose.ui.layout.a_2.k(itemModifier)
        val validApplier = comp.a is m0.e_2
        if (!validApplier) {
            com.bumptech.glide.d_2.F()
        }
        comp.d0()
        // When inserting, a new node is created from nodeFactory; otherwise the existing node is
        // reused.
        if (comp.O) {
            comp.o(nodeFactory)
        } else {
            comp.p0()
        }
        val setMeasurePolicy = u1.k_2.f
        com.bumptech.glide.c_2.Q1(comp, boxPolicy, setMeasurePolicy)
        val setLocals = u1.k_2.e
        com.bumptech.glide.c_2.Q1(comp, boxLocals, setLocals)
        val setKeyHash = u1.k_2.i
        // The key hash is written only on insert or when it differs, which avoids redundant
        // updates.
        if (comp.O || comp.P() != boxKeyHash) {
            y2_2.v(boxKeyHash, comp, boxKeyHash, setKeyHash)
        }
        y2_2.w(0, boxContent, n2_2(comp), comp, 2058660585)
        val centerHorizontally = z0.b_2.n
        comp.a0(-483455358)
        val columnPolicy = y.y_2.a(y.m_2.c, centerHorizontally, comp)
        comp.a0(-1323940314)
        val columnKeyHash = comp.P
        val columnLocals = comp.p()
        val columnContent = androidx.compose.ui.layout.a_2.k(base)
        if (!validApplier) {
            com.bumptech.glide.d_2.F()
        }
        comp.d0()
        if (comp.O) {
            comp.o(nodeFactory)
        } else {
            comp.p0()
        }
        com.bumptech.glide.c_2.Q1(comp, columnPolicy, setMeasurePolicy)
        com.bumptech.glide.c_2.Q1(comp, columnLocals, setLocals)
        if (comp.O || comp.P() != columnKeyHash) {
            y2_2.v(columnKeyHash, comp, columnKeyHash, setKeyHash)
        }
        y2_2.w(0, columnContent, n2_2(comp), comp, 2058660585)
        // Only one animation is drawn at a time, both at the same size of 38.
        if (selected) {
            comp.a0(-1753110959)
            nm.l_2.c(
                selectedComposition.value as d8.a_2?, androidx.compose.foundation.layout.c_2.l(base, 38f), false, false,
                0.0f, 0, false, false, false, 0, false, false, null, null, null, false, false, null, false, 0, comp, 56,
                0, 0, 2097148
            )
            comp.t(false)
        } else {
            comp.a0(-1753110804)
            nm.l_2.c(
                unselectedComposition.value as d8.a_2?, androidx.compose.foundation.layout.c_2.l(base, 38f), false, false,
                0.0f, 0, false, false, false, 0, false, false, null, null, null, false, false, null, false, 0, comp, 56,
                0, 0, 2097148
            )
            comp.t(false)
        }
        val label = c1_2.U(item.a, comp)
        val textStyle = pg.b_2.v(comp).A
        val textColor: Long
        // Text color: disabled uses n regardless of selection; enabled uses p when selected and r
        // otherwise.
        if (enabledValue) {
            comp.a0(-1753110139)
            if (selected) {
                comp.a0(-1753110070)
                textColor = pg.b_2.o(comp).p
            } else {
                comp.a0(-1753110025)
                textColor = pg.b_2.o(comp).r
            }
            comp.t(false)
            comp.t(false)
        } else {
            comp.a0(-1753109941)
            textColor = pg.b_2.o(comp).n
            comp.t(false)
        }
        v8_2.b(
            label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, comp,
            0, 0, 65530
        )
        // These two calls close the column and box groups opened above, in reverse order.
        s.e_2.y(comp, false, true, false, false)
        s.e_2.y(comp, false, true, false, false)
        val selectedDone = selectedFinished.value as Boolean
        comp.a0(511388516)
        val selectedEffectChanged = comp.g(selectedFinished) or comp.g(selectedPlaying)
        var selectedEffect = comp.P()
        if (selectedEffectChanged || selectedEffect === empty) {
            selectedEffect = SelectedAnimationEffect(selectedFinished, selectedPlaying, null)
            comp.m0(selectedEffect)
        }
        comp.t(false)
        // The effect is keyed on the finished flag, so it runs again each time the selected
        // animation finishes or restarts.
        m0.s_2.c(selectedDone, selectedEffect as gp.e_2<*, *, *>, comp)
        val unselectedDone = unselectedFinished.value as Boolean
        comp.a0(511388516)
        val unselectedEffectChanged = comp.g(unselectedFinished) or comp.g(unselectedPlaying)
        var unselectedEffect = comp.P()
        if (unselectedEffectChanged || unselectedEffect === empty) {
            unselectedEffect = UnselectedAnimationEffect(unselectedFinished, unselectedPlaying, null)
            comp.m0(unselectedEffect)
        }
        comp.t(false)
        // Same rule for the unselected animation, keyed on its own finished flag.
        m0.s_2.c(unselectedDone, unselectedEffect as gp.e_2<*, *, *>, comp)
    }
    val scope = comp.x()
    if (scope != null) {
        // The restart passes the resolved values together with the original defaults bits.
        scope.d = ImageSheetContentRestart(
            rowScope, item, modifierValue, interactionSourceValue, selected, enabledValue, onClick, changed, defaults
        )
    }
}
