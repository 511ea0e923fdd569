package app.forum.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
class SheetHandleContent(
    private val sheetTag: State<String?>,
    private val onSheetTag: Function4<*, *, *, *, *>?,
    private val hideSheet: HideSheet,
) : Function3<ColumnScope, Composer, Int, Unit> {
    private val body: @Composable ColumnScope.() -> Unit = {
        val tag = sheetTag.value
        if (tag != null && onSheetTag != null) {
            ComposableSlots.invoke(onSheetTag, tag, hideSheet, currentComposer, 0)
        } else {
            Box(Modifier.size(1.dp))
        }
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = ComposableSlots.invoke(body, scope, composer, changed)
}

/** The route's body under the sheet: a scaffold with the title bar, whose content gets its padding and the sheet actions. */
class SheetBodyContent(
    private val hostState: ScaffoldState,
    private val title: Function2<*, *, *>?,
    private val content: Function4<*, *, *, *, *>,
    private val hideSheet: HideSheet,
) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        Scaffold(
            scaffoldState = hostState,
            topBar = { if (title != null) ComposableSlots.invoke(title, currentComposer, 0) },
        ) { padding ->
            ComposableSlots.invoke(content, padding, hideSheet, currentComposer, 0)
        }
    }

    override fun invoke(composer: Composer, changed: Int) = ComposableSlots.invoke(body, composer, changed)
}

/** TitledSheetRoute's title bar: the title, then the route's title content. */
class SheetTitle(private val titleContent: Function3<*, *, *, *>?, private val title: String?) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (title != null) Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.screenTitle)
            if (titleContent != null) ComposableSlots.invoke(titleContent, this, currentComposer, 0)
        }
    }

    override fun invoke(composer: Composer, changed: Int) = ComposableSlots.invoke(body, composer, changed)
}

/** LabeledSheetRoute's title bar: back when there is a screen to go back to, the title content, then the label. */
class LabeledSheetTitle(
    private val titleContent: Function3<*, *, *, *>?,
    private val label: String?,
    private val navController: NavController,
) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (navController.previousBackStackEntry != null) {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppTheme.colors.iconTint)
                }
            }
            if (titleContent != null) ComposableSlots.invoke(titleContent, this, currentComposer, 0)
            if (label != null) Text(label, color = AppTheme.colors.textPrimary, style = AppTheme.typography.heading)
        }
    }

    override fun invoke(composer: Composer, changed: Int) = ComposableSlots.invoke(body, composer, changed)
}

/** PermissionScaffold's bar: one tab per item, the one of the current route selected. */
class BottomBarContent(private val navController: NavController, private val itemsRef: Ref.ObjectRef<*>) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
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

    override fun invoke(composer: Composer, changed: Int) = ComposableSlots.invoke(body, composer, changed)
}

/**
 * A tab's click: a tab with a check opens only when the check answers true; the tab's route then
 * replaces the screens above the start, so the tab shows its own screen.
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
                popUpTo(navController.graph.findStartDestination().id)
                launchSingleTop = true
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
