/*
 * Builds the app's bottom-sheet screens and its bottom navigation bar directly as composer calls.
 * BottomSheetHost is the core: it remembers a coroutine scope, scaffold and modal sheet states, a
 * nullable tag state and a string history deque, wraps them in HideSheet, and wires the events
 * effect, the back handler and the sheet layout to those shared objects. SheetRoute,
 * TitledSheetRoute, LabeledSheetRoute and OptionSheetRoute each resolve their own defaults, then
 * call the host with a fixed defaults mask and with their change bits moved into the host's
 * argument slots. PermissionScaffold builds the navigation item list on a surface, and
 * ImageSheetContent draws one item as a clickable Lottie icon with a label. Every function opens a
 * restart group and, when a scope comes back, registers a lambda that reruns it with changed or 1.
 */
@file:JvmName("SheetScreensKt")
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.forum.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.ComposeBridge
import app.compose.ComposeCalls
import app.compose.screens.BottomNavItem
import app.compose.screens.ConnectBottomNavItem
import app.compose.screens.HomeBottomNavItem
import app.compose.screens.LogOutScreenKt
import app.compose.screens.MapsBottomNavItem
import app.compose.screens.ProgrammeBottomNavItem
import app.compose.screens.SearchBottomNavItem
import app.core.EventDefaults
import app.theme.AppTheme
import com.airbnb.lottie.LottieComposition
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.ProfileInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

// In every function below the bits of `defaults` mark the arguments that were left at their default values.

fun SheetRoute(
    navController: NavController,
    onSheetTag: Function4<*, *, *, *, *>,
    onDismiss: Function0<*>?,
    content: Function4<*, *, *, *, *>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer.startRestartGroup(-1052173555)
    // Bit 4 of defaults stands for onDismiss, the third argument; when it is set, null is used
    // whatever was passed.
    val onDismissValue = if ((defaults and 4) != 0) null else onDismiss
    // Each argument's three change bits move from their slot here to their slot in the host:
    // content sits at 0x1c00 here and shl 18 lands it at 0x70000000, the host's tenth slot, while
    // onDismiss at 0x380 shl 12 lands at 0x380000. Mask 412 (0x19C) sets bits 4, 8, 0x10, 0x80 and
    // 0x100, so the host uses showHandle true, dismissible false and null title, onExpandedChange
    // and events, and takes expanded false and onDismiss as passed.
    BottomSheetHost(
        navController, onSheetTag, false, false, null, false, onDismissValue, null, null, content, comp,
        (changed and 0x70) or 0x30008 or ((changed shl 12) and 0x380000) or ((changed shl 18) and 0x70000000), 412
    )
    val scope = comp.endRestartGroup()
    // endRestartGroup returns a scope only when this call can be rerun on its own; the lambda
    // passes the resolved onDismiss and the original defaults, so the same bits resolve the same
    // way again.
    if (scope != null) {
        scope.updateScope { c, _ ->
            SheetRoute(navController, onSheetTag, onDismissValue, content, c, ComposeBridge.updateChangedFlags(changed or 1), defaults)
        }
    }
}

fun BottomSheetHost(
    navController: NavController,
    onSheetTag: Function4<*, *, *, *, *>?,
    showHandle: Boolean,
    dismissible: Boolean,
    title: Function2<*, *, *>?,
    expanded: Boolean,
    onDismiss: Function0<*>?,
    onExpandedChange: Function0<*>?,
    events: Flow<*>?,
    content: Function4<*, *, *, *, *>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer.startRestartGroup(-810094793)
    // Bits 2 through 0x100 map to the second through ninth arguments; the defaults are showHandle
    // true, dismissible false, expanded false, and null for all the others.
    val onSheetTagValue = if ((defaults and 2) != 0) null else onSheetTag
    val showHandleValue = if ((defaults and 4) != 0) true else showHandle
    val dismissibleValue = if ((defaults and 8) != 0) false else dismissible
    val titleValue = if ((defaults and 0x10) != 0) null else title
    val expandedValue = if ((defaults and 0x20) != 0) false else expanded
    val onDismissValue = if ((defaults and 0x40) != 0) null else onDismiss
    val onExpandedChangeValue = if ((defaults and 0x80) != 0) null else onExpandedChange
    val eventsValue = if ((defaults and 0x100) != 0) null else events
    // Negated once here and handed to the modal sheet state below, so dismissible true becomes
    // false there.
    val notDismissible = !dismissibleValue
    // rememberCoroutineScope(): its inline body's groups and remembered slot.
    comp.startReplaceableGroup(773894976)
    // The coroutine scope canceller is made through rememberScopeCanceller only while the slot
    // still holds Composer.Empty, which is on the first composition; later passes reuse the stored
    // object.
    comp.startReplaceableGroup(-492369756)
    val remembered = comp.rememberedValue()
    val empty = Composer.Empty
    val scopeHolder = if (remembered === empty) {
        ComposeBridge.rememberScopeCanceller(ComposeBridge.createCompositionCoroutineScope(comp), comp)
    } else {
        remembered
    }
    comp.endReplaceableGroup()
    // The scope is read from the canceller before the outer group closes, which keeps the two
    // groups nested in the order they were opened.
    val coroutineScope = ComposeBridge.scopeOfCanceller(scopeHolder)
    comp.endReplaceableGroup()
    // Slots are matched by position inside the group, so the order of these remember calls and the
    // groups that follow must stay fixed across passes.
    val hostState = ComposeBridge.rememberScaffoldState(comp, 0)
    val sheetState = ComposeBridge.rememberModalBottomSheetState(notDismissible, comp, 0)
    comp.startReplaceableGroup(-492369756)
    var tagState = comp.rememberedValue()
    // The sheet tag starts as null on first composition and is stored in the slot; every later
    // pass reads the same MutableState, so all the callees that receive it share one value.
    if (tagState === empty) {
        tagState = mutableStateOf<String?>(null, structuralEqualityPolicy())
        comp.updateRememberedValue(tagState)
    }
    comp.endReplaceableGroup()
    val sheetTag = tagState as MutableState<String?>
    comp.startReplaceableGroup(-492369756)
    var historyHolder = comp.rememberedValue()
    // The tag history is created once, then shared by reference with HideSheet and
    // BackPressHandler, so both work on the same deque.
    if (historyHolder === empty) {
        historyHolder = ArrayDeque<String>()
        comp.updateRememberedValue(historyHolder)
    }
    comp.endReplaceableGroup()
    val history = historyHolder as ArrayDeque<String>
    // HideSheet is rebuilt on each pass, but it captures the remembered scope, tag state, history
    // and sheet state plus navController, so its work reaches the same shared objects.
    val hideSheet = HideSheet(coroutineScope, sheetTag, history, sheetState, navController)
    // events is both the effect key and an argument of SheetEventsEffect; with events left at its
    // default, the key is null.
    ComposeBridge.launchedEffect(eventsValue, SheetEventsEffect(eventsValue, hostState), comp, 0)
    // The back handler is always enabled and receives the same history and HideSheet as the sheet,
    // together with onExpandedChange and onDismiss, either of which may be null.
    ComposeBridge.backHandler(
        true,
        BackPressHandler(sheetState, onExpandedChangeValue, coroutineScope, onDismissValue, navController, history, hideSheet),
        comp, 6, 0
    )
    val cornerRadius = 16f
    // Radius 16 goes to the first two corners and 0 to the last two.
    val shape = ComposeCalls.roundedCornerShape(cornerRadius, cornerRadius, 0.0f, 0.0f)
    // The layout receives two restartable lambdas: the handle content bound to the tag state,
    // onSheetTag and HideSheet, and the body bound to the scaffold state, title, content and
    // HideSheet. The sheet state, showHandle and the shape are passed alongside them.
    ComposeBridge.modalBottomSheetLayout(
        composableLambda(comp, -452201243, true, SheetHandleContent(sheetTag, onSheetTagValue, hideSheet)),
        sheetState, showHandleValue, shape,
        composableLambda(
            comp, 1386083742, true,
            SheetBodyContent(hostState, titleValue, content, hideSheet)
        ),
        comp, 0
    )
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // The restart lambda is a separate class that holds every resolved argument together with
        // changed and defaults.
        scope.updateScope(
            ComposableWrapperLambda(
                navController, onSheetTagValue, showHandleValue, dismissibleValue, titleValue, expandedValue,
                onDismissValue, onExpandedChangeValue, eventsValue, content, changed, defaults
            )
        )
    }
}

fun PermissionScaffold(navController: NavController, composer: Composer, changed: Int) {
    val comp = composer.startRestartGroup(-734192950)
    // The signed-in user's profile for the current event (the shared main view model's profile flow).
    val profileState = ComposeBridge.observeAsState(LogOutScreenKt.getSharedMainViewModel().flowOne.liveData, comp, 8)
    // The list is rebuilt on every pass as Home, Programme, Search, Connect, and it is held in an
    // ObjectRef that BottomBarContent captures.
    val items = Ref.ObjectRef<Any?>()
    items.element = mutableListOf<BottomNavItem>(
        HomeBottomNavItem.HOME_TAB, ProgrammeBottomNavItem.INSTANCE, SearchBottomNavItem.INSTANCE, ConnectBottomNavItem.CONNECT
    )
    // A null state, null profile data or a profile without maps permission leaves the four-item
    // list unchanged.
    val value = profileState.value as RepositoryDataState<*>?
    if (value != null) {
        val info = value.getData() as ProfileInfo?
        if (info != null && info.hasMapsPermission()) {
            // Inserting at index 3 gives Home, Programme, Search, Maps, Connect, which places Maps
            // just before Connect.
            val mapsKey = EventDefaults.smartMapLocationId
            // The maps entry is only shown when the profile allows it and a maps key is configured.
            if (mapsKey != null && mapsKey.length > 0) {
                (items.element as MutableList<Any?>).add(3, MapsBottomNavItem.INSTANCE)
            }
        }
    }
    // The theme background is turned into a Long, its matching content color is looked up, and the
    // surface is raised to the bottom navigation elevation.
    val background = AppTheme.colors.background.value.toLong()
    ComposeBridge.surface(
        background, ComposeBridge.contentColorFor(background, comp, 0), BottomNavigationDefaults.Elevation.value,
        composableLambda(comp, -2110355442, true, BottomBarContent(navController, items)),
        comp, 1572864
    )
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> PermissionScaffold(navController, c, ComposeBridge.updateChangedFlags(changed or 1)) }
    }
}

fun TitledSheetRoute(
    navController: NavController,
    onSheetTag: Function4<*, *, *, *, *>,
    title: String?,
    titleContent: Function3<*, *, *, *>?,
    onDismiss: Function0<*>?,
    content: Function4<*, *, *, *, *>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer.startRestartGroup(971125937)
    // Bits 4, 8 and 0x10 cover title, titleContent and onDismiss, the third to fifth arguments;
    // each defaults to null.
    val titleValue = if ((defaults and 4) != 0) null else title
    val titleContentValue = if ((defaults and 8) != 0) null else titleContent
    val onDismissValue = if ((defaults and 0x10) != 0) null else onDismiss
    // title and titleContent are bound into a SheetTitle lambda that becomes the host's title.
    // Mask 396 (0x18C) gives showHandle true, dismissible false and null onExpandedChange and
    // events. onDismiss, fifth here at 0xe000, reaches 0x380000 by shl 6, and content at 0x70000
    // reaches 0x70000000 by shl 12.
    BottomSheetHost(
        navController, onSheetTag, false, false,
        composableLambda(comp, 717837747, true, SheetTitle(titleContentValue, titleValue)),
        false, onDismissValue, null, null, content, comp,
        (changed and 0x70) or 0x36008 or ((changed shl 6) and 0x380000) or ((changed shl 12) and 0x70000000), 396
    )
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            TitledSheetRoute(
                navController, onSheetTag, titleValue, titleContentValue, onDismissValue, content, c,
                ComposeBridge.updateChangedFlags(changed or 1), defaults
            )
        }
    }
}

fun LabeledSheetRoute(
    navController: NavController,
    onSheetTag: Function4<*, *, *, *, *>?,
    showHandle: Boolean,
    titleContent: Function3<*, *, *, *>?,
    label: String?,
    expanded: Boolean,
    onDismiss: Function0<*>?,
    onExpandedChange: Function0<*>?,
    events: Flow<*>?,
    content: Function4<*, *, *, *, *>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer.startRestartGroup(1230482132)
    val onSheetTagValue = if ((defaults and 2) != 0) null else onSheetTag
    val showHandleValue = if ((defaults and 4) != 0) true else showHandle
    val titleContentValue = if ((defaults and 8) != 0) null else titleContent
    val labelValue = if ((defaults and 0x10) != 0) null else label
    // Unlike in BottomSheetHost, expanded defaults to true here.
    val expandedValue = if ((defaults and 0x20) != 0) true else expanded
    val onDismissValue = if ((defaults and 0x40) != 0) null else onDismiss
    val onExpandedChangeValue = if ((defaults and 0x80) != 0) null else onExpandedChange
    val eventsValue = if ((defaults and 0x100) != 0) null else events
    // Every forwarded argument already sits in the same slot as in the host, so its change bits
    // are masked through unshifted; mask 8 only makes the host use dismissible false. The title
    // lambda also captures navController.
    BottomSheetHost(
        navController, onSheetTagValue, showHandleValue, false,
        composableLambda(comp, -472370670, true, LabeledSheetTitle(titleContentValue, labelValue, navController)),
        expandedValue, onDismissValue, onExpandedChangeValue, eventsValue, content, comp,
        (changed and 0x70) or 0x8006008 or (changed and 0x380) or (0x70000 and changed) or (0x380000 and changed) or
            (0x1c00000 and changed) or (0x70000000 and changed),
        8
    )
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            LabeledSheetRoute(
                navController, onSheetTagValue, showHandleValue, titleContentValue, labelValue, expandedValue,
                onDismissValue, onExpandedChangeValue, eventsValue, content, c, ComposeBridge.updateChangedFlags(changed or 1), defaults
            )
        }
    }
}

fun OptionSheetRoute(
    navController: NavController,
    onSheetTag: Function4<*, *, *, *, *>?,
    showHandle: Boolean,
    dismissible: Boolean,
    expanded: Boolean,
    onDismiss: Function0<*>?,
    onExpandedChange: Function0<*>?,
    content: Function4<*, *, *, *, *>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer.startRestartGroup(-1524932817)
    val onSheetTagValue = if ((defaults and 2) != 0) null else onSheetTag
    val showHandleValue = if ((defaults and 4) != 0) true else showHandle
    val dismissibleValue = if ((defaults and 8) != 0) false else dismissible
    // expanded defaults to true here as well, as in LabeledSheetRoute.
    val expandedValue = if ((defaults and 0x10) != 0) true else expanded
    val onDismissValue = if ((defaults and 0x20) != 0) null else onDismiss
    val onExpandedChangeValue = if ((defaults and 0x40) != 0) null else onExpandedChange
    // From expanded onward each argument sits one place earlier than in the host, so shl 3 moves
    // it one slot: expanded at 0xe000 becomes 0x70000. content at 0x1c00000 needs shl 6 to reach
    // 0x70000000; mask 256 sets events to null.
    val shifted = changed shl 3
    BottomSheetHost(
        navController, onSheetTagValue, showHandleValue, dismissibleValue, null, expandedValue,
        onDismissValue, onExpandedChangeValue, null, content, comp,
        (changed and 0x70) or 0x6008 or (changed and 0x380) or (changed and 0x1c00) or (0x70000 and shifted) or
            (0x380000 and shifted) or (shifted and 0x1c00000) or ((changed shl 6) and 0x70000000),
        256
    )
    val scope = comp.endRestartGroup()
    if (scope != null) {
        scope.updateScope(
            ComposableWrapperLambdaSimple(
                navController, onSheetTagValue, showHandleValue, dismissibleValue, expandedValue,
                onDismissValue, onExpandedChangeValue, content, changed, defaults
            )
        )
    }
}

fun ImageSheetContent(
    rowScope: RowScope,
    item: BottomNavItem,
    modifier: Modifier?,
    interactionSource: MutableInteractionSource?,
    selected: Boolean,
    enabled: Boolean,
    onClick: Function0<*>?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer.startRestartGroup(1420088023)
    // dirty starts from changed, and each argument's three bits gain a code: a fixed one when that
    // argument was defaulted, otherwise a same-or-differs result from the composer, unless the
    // caller already filled those bits.
    var dirty: Int
    // The top defaults bit stands for rowScope, and the bits 1, 2, 4, 8, 0x10 and 0x20 follow for
    // item through onClick.
    if ((defaults and Int.MIN_VALUE) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (comp.changed(rowScope)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 1) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        // For example, item uses the 0x70 slot, so an item different from the stored one adds 32
        // and the same item adds 16.
        dirty = dirty or (if (comp.changed(item)) 32 else 16)
    }
    val modifierDefault = defaults and 2
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
    }
    val interactionSourceDefault = defaults and 4
    var interactionSourceValue = interactionSource
    if (interactionSourceDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.changed(interactionSource)) 2048 else 1024)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(selected)) 16384 else 8192)
    }
    val enabledDefault = defaults and 0x10
    var enabledValue = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (comp.changed(enabled)) 131072 else 65536)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 1572864
    } else if ((0x380000 and changed) == 0) {
        // onClick is compared with changedInstance, which checks the instance rather than
        // equality.
        dirty = dirty or (if (comp.changedInstance(onClick)) 1048576 else 524288)
    }
    // When every slot reports no change and the composer can skip, the body is left out, and its
    // stored slots and nodes stay as they were.
    if ((dirty and 0x2db6db) == 599186 && comp.skipping) {
        comp.skipToGroupEnd()
    } else {
        val base = Modifier
        // Defaults are resolved only on this path: Modifier for modifier, a remembered
        // MutableInteractionSource, and true for enabled.
        modifierValue = if (modifierDefault != 0) base else modifierValue
        val empty = Composer.Empty
        if (interactionSourceDefault != 0) {
            comp.startReplaceableGroup(-492369756)
            var source = comp.rememberedValue()
            if (source === empty) {
                source = MutableInteractionSource()
                comp.updateRememberedValue(source)
            }
            comp.endReplaceableGroup()
            interactionSourceValue = source as MutableInteractionSource
        }
        if (enabledDefault != 0) {
            enabledValue = true
        }
        comp.startReplaceableGroup(-492369756)
        var selectedPlayingHolder = comp.rememberedValue()
        val policy = structuralEqualityPolicy<Boolean>()
        if (selectedPlayingHolder === empty) {
            // The playing flag is seeded from selected on first composition only; later values of
            // selected are not written into it anywhere in this function.
            selectedPlayingHolder = mutableStateOf(selected, policy)
            comp.updateRememberedValue(selectedPlayingHolder)
        }
        comp.endReplaceableGroup()
        val selectedPlaying = selectedPlayingHolder as MutableState<Boolean>
        val selectedRes = item.selectedIconRes
        val selectedComposition = ComposeBridge.rememberLottieComposition(selectedRes, comp, 0)
        // The value of selectedPlaying and true are passed with the loaded composition to get the
        // progress state.
        val selectedProgress = ComposeBridge.animateLottieCompositionAsState(
            selectedComposition.value as LottieComposition?, selectedPlaying.value as Boolean, true, comp, 0
        )
        comp.startReplaceableGroup(-492369756)
        var selectedFinishedHolder = comp.rememberedValue()
        if (selectedFinishedHolder === empty) {
            // Created once and kept; derivedStateOf recomputes AnimationFinished's result only
            // when the states it reads change.
            selectedFinishedHolder = derivedStateOf(AnimationFinished(selectedProgress))
            comp.updateRememberedValue(selectedFinishedHolder)
        }
        comp.endReplaceableGroup()
        val selectedFinished = selectedFinishedHolder as State<Boolean>
        comp.startReplaceableGroup(-492369756)
        var unselectedPlayingHolder = comp.rememberedValue()
        if (unselectedPlayingHolder === empty) {
            // Seeded as the opposite of selected, so on first composition exactly one of the two
            // animations is flagged to play.
            unselectedPlayingHolder = mutableStateOf(!selected, policy)
            comp.updateRememberedValue(unselectedPlayingHolder)
        }
        comp.endReplaceableGroup()
        val unselectedPlaying = unselectedPlayingHolder as MutableState<Boolean>
        val unselectedComposition = ComposeBridge.rememberLottieComposition(item.unselectedIconRes, comp, 0)
        val unselectedProgress = ComposeBridge.animateLottieCompositionAsState(
            unselectedComposition.value as LottieComposition?, unselectedPlaying.value as Boolean, true, comp, 0
        )
        comp.startReplaceableGroup(-492369756)
        var unselectedFinishedHolder = comp.rememberedValue()
        if (unselectedFinishedHolder === empty) {
            unselectedFinishedHolder = derivedStateOf(AnimationFinished(unselectedProgress))
            comp.updateRememberedValue(unselectedFinishedHolder)
        }
        comp.endReplaceableGroup()
        val unselectedFinished = unselectedFinishedHolder as State<Boolean>
        val ripple = ripple(false, 0.0f.dp, AppTheme.colors.accent)
        val role = Role.Tab
        comp.startReplaceableGroup(511388516)
        // The click action is rebuilt only when selectedPlaying or onClick changes; otherwise the
        // stored action is reused, so clickable gets the same lambda across passes.
        val clickChanged = comp.changed(selectedPlaying) or comp.changed(onClick)
        var clickAction = comp.rememberedValue()
        if (clickChanged || clickAction === empty) {
            clickAction = ToggleClickAction(onClick, selectedPlaying)
            comp.updateRememberedValue(clickAction)
        }
        comp.endReplaceableGroup()
        // The caller's modifier comes first, followed by a clickable with the Tab role and a
        // semantics flag that follows the selected argument rather than selectedPlaying; weight 1
        // then gives the item an equal share of the row.
        val itemModifier = with(rowScope) {
            modifierValue!!.then(
                base.clickable(interactionSourceValue, ripple, enabledValue, role = role, onClick = clickAction as () -> Unit)
                    .semantics(false) { this.selected = selected }
            ).weight(1f)
        }
        val center = Alignment.Center
        // A centered box node is emitted step by step: take the measure policy, create a node on
        // insertion or reuse the current one, set the policy, the composition locals and the key
        // hash, then run the modifier materializer.
        comp.startReplaceableGroup(733328855)
        val boxPolicy = ComposeBridge.rememberBoxMeasurePolicy(center, false, comp, 0)
        comp.startReplaceableGroup(-1323940314)
        val boxKeyHash = comp.compoundKeyHash
        val boxLocals = comp.currentCompositionLocalMap
        val nodeFactory = ComposeBridge.composeUiNodeConstructor()
        val boxContent = ComposeBridge.modifierMaterializerOf(itemModifier)
        val validApplier = comp.applier is Applier<*>
        if (!validApplier) {
            ComposeBridge.invalidApplier()
        }
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(nodeFactory)
        } else {
            comp.useNode()
        }
        val setMeasurePolicy = ComposeBridge.composeUiNodeSetMeasurePolicy()
        ComposeBridge.updaterSet(comp, boxPolicy, setMeasurePolicy)
        val setLocals = ComposeBridge.composeUiNodeSetResolvedCompositionLocals()
        ComposeBridge.updaterSet(comp, boxLocals, setLocals)
        val setKeyHash = ComposeBridge.composeUiNodeSetCompositeKeyHash()
        // The key hash is applied only on insertion or when it differs from the stored one, so an
        // unchanged recomposition skips the apply.
        if (comp.inserting || comp.rememberedValue() != boxKeyHash) {
            comp.updateRememberedValue(boxKeyHash)
            comp.apply(boxKeyHash, setKeyHash)
        }
        boxContent(SkippableUpdater<Any?>(comp), comp, 0)
        comp.startReplaceableGroup(2058660585)
        val centerHorizontally = Alignment.CenterHorizontally
        comp.startReplaceableGroup(-483455358)
        // Inside the box, a column centers its children both ways; it is built with the same node
        // steps and reuses the box's node factory and setters.
        val columnPolicy = ComposeBridge.columnMeasurePolicy(Arrangement.Center, centerHorizontally, comp, 0)
        comp.startReplaceableGroup(-1323940314)
        val columnKeyHash = comp.compoundKeyHash
        val columnLocals = comp.currentCompositionLocalMap
        val columnContent = ComposeBridge.modifierMaterializerOf(base)
        if (!validApplier) {
            ComposeBridge.invalidApplier()
        }
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(nodeFactory)
        } else {
            comp.useNode()
        }
        ComposeBridge.updaterSet(comp, columnPolicy, setMeasurePolicy)
        ComposeBridge.updaterSet(comp, columnLocals, setLocals)
        if (comp.inserting || comp.rememberedValue() != columnKeyHash) {
            comp.updateRememberedValue(columnKeyHash)
            comp.apply(columnKeyHash, setKeyHash)
        }
        columnContent(SkippableUpdater<Any?>(comp), comp, 0)
        comp.startReplaceableGroup(2058660585)
        // Only the composition that matches selected is drawn at 38.dp, and each branch has its
        // own group key, so switching selection swaps groups instead of reusing the other branch's
        // slots.
        if (selected) {
            comp.startReplaceableGroup(-1753110959)
            ComposeBridge.lottieAnimation(selectedComposition.value as LottieComposition?, base.size(38.dp), comp, 56)
            comp.endReplaceableGroup()
        } else {
            comp.startReplaceableGroup(-1753110804)
            ComposeBridge.lottieAnimation(unselectedComposition.value as LottieComposition?, base.size(38.dp), comp, 56)
            comp.endReplaceableGroup()
        }
        val label = ComposeBridge.stringResource(item.titleRes, comp, 0)
        val textStyle = AppTheme.typography.label
        val textColor: Long
        // A disabled item uses the divider color; an enabled one uses textPrimary when selected
        // and textSecondary otherwise. Each branch opens and closes its own groups so the slot
        // structure stays balanced.
        if (enabledValue) {
            comp.startReplaceableGroup(-1753110139)
            if (selected) {
                comp.startReplaceableGroup(-1753110070)
                textColor = AppTheme.colors.textPrimary.value.toLong()
            } else {
                comp.startReplaceableGroup(-1753110025)
                textColor = AppTheme.colors.textSecondary.value.toLong()
            }
            comp.endReplaceableGroup()
            comp.endReplaceableGroup()
        } else {
            comp.startReplaceableGroup(-1753109941)
            textColor = AppTheme.colors.divider.value.toLong()
            comp.endReplaceableGroup()
        }
        ComposeBridge.text(
            label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, comp,
            0, 0, 65530
        )
        // These two groups of calls close the column and box groups opened above, in reverse order.
        comp.endReplaceableGroup()
        comp.endNode()
        comp.endReplaceableGroup()
        comp.endReplaceableGroup()
        comp.endReplaceableGroup()
        comp.endNode()
        comp.endReplaceableGroup()
        comp.endReplaceableGroup()
        // The finished value is read here and passed as the effect key; the effect object itself
        // is rebuilt only when its finished or playing state changes.
        val selectedDone = selectedFinished.value as Boolean
        comp.startReplaceableGroup(511388516)
        val selectedEffectChanged = comp.changed(selectedFinished) or comp.changed(selectedPlaying)
        var selectedEffect = comp.rememberedValue()
        if (selectedEffectChanged || selectedEffect === empty) {
            selectedEffect = SelectedAnimationEffect(selectedFinished, selectedPlaying)
            comp.updateRememberedValue(selectedEffect)
        }
        comp.endReplaceableGroup()
        ComposeBridge.launchedEffect(selectedDone, selectedEffect, comp, 64)
        // The same arrangement applies to the unselected animation, with its own finished flag and
        // playing state.
        val unselectedDone = unselectedFinished.value as Boolean
        comp.startReplaceableGroup(511388516)
        val unselectedEffectChanged = comp.changed(unselectedFinished) or comp.changed(unselectedPlaying)
        var unselectedEffect = comp.rememberedValue()
        if (unselectedEffectChanged || unselectedEffect === empty) {
            unselectedEffect = UnselectedAnimationEffect(unselectedFinished, unselectedPlaying)
            comp.updateRememberedValue(unselectedEffect)
        }
        comp.endReplaceableGroup()
        ComposeBridge.launchedEffect(unselectedDone, unselectedEffect, comp, 64)
    }
    val scope = comp.endRestartGroup()
    if (scope != null) {
        // modifierValue and interactionSourceValue hold resolved defaults only when the body ran;
        // defaults is passed unchanged, so defaulted arguments are resolved again on the rerun.
        scope.updateScope { c, _ ->
            ImageSheetContent(
                rowScope, item, modifierValue, interactionSourceValue, selected, enabledValue, onClick, c,
                ComposeBridge.updateChangedFlags(changed or 1), defaults
            )
        }
    }
}
