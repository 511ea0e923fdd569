package app.forum.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.compose.screens.BottomNavItem
import app.participants.EditAction
import app.theme.AppTheme
import com.airbnb.lottie.compose.LottieAnimationState
import com.galnotro.forumevents.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/*
 * The lambdas and actions SheetScreensKt's sheet host and bottom bar build (written from their calls there;
 * their own classes are not in the tree): the sheet's actions, its back handling and events, the sheet and
 * body slots, the title bars, and the bottom bar's row, tab click and tab animation steps.
 */

/**
 * What a route's content and sheets do to its bottom sheet. A tag opened over another open sheet is
 * recorded, so that closing it shows the sheet before it again; closing the first one hides the sheet.
 */
class HideSheet(
    private val scope: CoroutineScope,
    private val sheetTag: MutableState<String?>,
    private val history: ArrayDeque<String>,
    private val sheetState: ModalBottomSheetState,
    private val navController: NavController,
) : EditAction {
    override fun show(tag: String, value: ModalBottomSheetValue) {
        if (value == ModalBottomSheetValue.Hidden) {
            dismiss()
            return
        }
        val current = sheetTag.value
        if (current != null && current != tag && sheetState.isVisible) history.addLast(current)
        sheetTag.value = tag
        scope.launch { sheetState.show() }
    }

    override fun expand() {
        scope.launch { sheetState.show() }
    }

    override fun dismiss() {
        val previous = history.removeLastOrNull()
        if (previous != null) {
            sheetTag.value = previous
        } else {
            scope.launch { hide() }
        }
    }

    override suspend fun hide() {
        history.clear()
        sheetState.hide()
    }
}

/**
 * Back on a sheet route: an open sheet closes (back to the sheet before it, if any, and onExpandedChange
 * is told); with none open, onDismiss runs when the route has one, else the route is left.
 */
class BackPressHandler(
    private val sheetState: ModalBottomSheetState,
    private val onExpandedChange: Function0<*>?,
    private val scope: CoroutineScope,
    private val onDismiss: Function0<*>?,
    private val navController: NavController,
    private val history: ArrayDeque<String>,
    private val hideSheet: HideSheet,
) : () -> Unit {
    override fun invoke() {
        if (sheetState.isVisible) {
            hideSheet.dismiss()
            if (history.isEmpty()) onExpandedChange?.invoke()
        } else if (onDismiss != null) {
            onDismiss.invoke()
        } else {
            navController.popBackStack()
        }
    }
}

/** The route's events: each message a route sends shows as a snackbar on the sheet host's scaffold. */
fun SheetEventsEffect(events: Flow<*>?, hostState: ScaffoldState): suspend CoroutineScope.() -> Unit = {
    events?.collect { message ->
        if (message is String) hostState.snackbarHostState.showSnackbar(message)
    }
}

/** The sheet: what the route's onSheetTag draws for the tag last opened (a 1 dp stand-in until one is). */
fun SheetHandleContent(
    sheetTag: State<String?>,
    onSheetTag: Function4<*, *, *, *, *>?,
    hideSheet: HideSheet,
): @Composable ColumnScope.() -> Unit = {
    val tag = sheetTag.value
    if (tag != null && onSheetTag != null) {
        @Suppress("UNCHECKED_CAST")
        asFunction<Function4<String, EditAction, Composer, Int, Unit>>(onSheetTag).invoke(tag, hideSheet, currentComposer, 0)
    } else {
        Box(Modifier.size(1.dp))
    }
}

/** The route's body under the sheet: a scaffold with the title bar, whose content gets its padding and the sheet actions. */
fun SheetBodyContent(
    hostState: ScaffoldState,
    title: Function2<*, *, *>?,
    content: Function4<*, *, *, *, *>,
    hideSheet: HideSheet,
): @Composable () -> Unit = {
    Scaffold(
        scaffoldState = hostState,
        topBar = {
            @Suppress("UNCHECKED_CAST")
            (title as Function2<Composer, Int, Unit>?)?.invoke(currentComposer, 0)
        },
    ) { padding ->
        @Suppress("UNCHECKED_CAST")
        asFunction<Function4<PaddingValues, EditAction, Composer, Int, Unit>>(content).invoke(padding, hideSheet, currentComposer, 0)
    }
}

/** TitledSheetRoute's title bar: the title, then the route's title content. */
fun SheetTitle(titleContent: Function3<*, *, *, *>?, title: String?): @Composable () -> Unit = {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (title != null) Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.screenTitle)
        @Suppress("UNCHECKED_CAST")
        asFunction<Function3<RowScope, Composer, Int, Unit>?>(titleContent)?.invoke(this, currentComposer, 0)
    }
}

/** LabeledSheetRoute's title bar: back when there is a screen to go back to, the title content, then the label. */
fun LabeledSheetTitle(titleContent: Function3<*, *, *, *>?, label: String?, navController: NavController): @Composable () -> Unit = {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (navController.previousBackStackEntry != null) {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppTheme.colors.iconTint)
            }
        }
        @Suppress("UNCHECKED_CAST")
        asFunction<Function3<RowScope, Composer, Int, Unit>?>(titleContent)?.invoke(this, currentComposer, 0)
        if (label != null) Text(label, color = AppTheme.colors.textPrimary, style = AppTheme.typography.heading)
    }
}

/** PermissionScaffold's bar: one tab per item, the one of the current route selected. */
fun BottomBarContent(navController: NavController, itemsRef: Ref.ObjectRef<*>): @Composable () -> Unit = {
    val rowModifier = Modifier.fillMaxWidth()
        .padding(bottom = dimensionResource(R.dimen.bottom_nav_padding_bottom))
        .height(dimensionResource(R.dimen.bottom_nav_height))
    Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
        // The back stack flow is collected as state with a null initial value, so the route can be
        // null before the first entry arrives.
        val entry = navController.currentBackStackEntryFlow.collectAsState(null).value as NavBackStackEntry?
        val currentRoute = entry?.destination?.route
        @Suppress("UNCHECKED_CAST")
        for (item in itemsRef.element as Iterable<BottomNavItem>) {
            ImageSheetContent(
                this, item, null, null, currentRoute == item.route.route, false,
                TabClickAction(item, currentRoute, navController), currentComposer, 6, 22
            )
        }
    }
}

/**
 * A tab's click: a tab with a check opens only when the check answers true; the tab's route then
 * replaces the tabs above the start, keeping their state.
 */
class TabClickAction(
    private val item: BottomNavItem,
    private val currentRoute: String?,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        if (currentRoute == item.route.route) return
        if (item.onClick == null || item.onClick.invoke() == true) {
            navController.navigate(item.route.path) {
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}

/** A tab's click plays its selected animation, then runs the tab's own click. */
class ToggleClickAction(private val onClick: Function0<*>?, private val playing: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        playing.value = true
        onClick?.invoke()
    }
}

/** Whether a tab animation has run to its end. */
class AnimationFinished(private val progress: LottieAnimationState) : () -> Boolean {
    override fun invoke(): Boolean = progress.progress == 1f
}

/** The selected animation stops playing once it has finished, so that the next click plays it again. */
fun SelectedAnimationEffect(finished: State<Boolean>, playing: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    if (finished.value) playing.value = false
}

/** The unselected animation stops playing once it has finished. */
fun UnselectedAnimationEffect(finished: State<Boolean>, playing: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    if (finished.value) playing.value = false
}

/**
 * A composable lambda as the function type its caller gives it. Compose's ComposableLambda is every
 * FunctionN at once, and a checked `as FunctionN` cast asks the object's arity (2 for it), so it
 * refuses one for N above 2; this cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> asFunction(lambda: Any?): T = lambda as T

/**
 * [lambda] (a composable lambda taking a receiver) as a plain three-argument function: the block a
 * three-argument composableLambda calls must answer arity 3, and a composable lambda answers 2.
 */
internal fun asBlock3(lambda: Any): Function3<Any?, Composer, Int, Unit> = object : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) =
        asFunction<Function3<Any?, Composer, Int, Unit>>(lambda).invoke(receiver, composer, changed)
}
