/*
 * Holds five captured values plus a kind and runs the callback for that kind, casting each
 * captured value to the type that kind expects. Kinds 0 and 2 are DisposableEffect bodies: one
 * registers an activity-result launcher and the other attaches a popup window, and both return a
 * DisposeCallback. Kind 1 draws a text cursor, kind 3 adds a navigation entry together with its
 * restored predecessors, and kind 4 builds animated transitions with z-ordering. The remaining
 * kinds update screen state for filters, meeting-request members, map search, session opening and
 * clearing selections. The field names do not match what every kind stores, so each branch defines
 * its own reading.
 */
package app.ui

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import app.events.EventsViewModel
import app.filter.FiltersListContent
import app.filter.FiltersValuesContent
import app.bravivan.MapScreenState
import app.bravivan.MapSearchViewModel
import app.bravivan.SearchActivatedTask
import app.bravivan.SearchDeactivatedTask
import app.bravivan.braviVanViewModel
import app.meetingrequest.createMeetingRequestViewModel
import app.selection.SelectionStore
import app.sessions.OpenSessionTask
import app.sheet.MapSheetState
import com.galnotro.models_library.Member
import com.galnotro.models_library.Session
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback shared by several screens; [kind] selects which one runs and how the
 * captured values are read.
 */
class ScreenContentLambda(
    private val aScreen: Any?,
    private val aRemember: Any?,
    private val bState: Any?,
    private val bRemember: Any?,
    private val cBack: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Uses kind 2 and stores the arguments out of order: the dismiss callback goes in aRemember,
     * testTag in bState, properties in bRemember and layout direction in cBack, matching the casts
     * in the popup branch.
     */
    constructor(
        popup: PopupLayout,
        onDismissRequest: (() -> Unit)?,
        properties: PopupProperties,
        testTag: String,
        layoutDirection: LayoutDirection
    ) : this(popup, onDismissRequest, testTag, properties, layoutDirection, 2)

    /**
     * This serves as the effect body for kinds 0 and 2; any kind other than 0 takes the popup
     * path.
     */
    fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            0 -> {
                val holder = aScreen as LauncherHolder
                val registry = aRemember as ActivityResultRegistry
                val key = bState as String
                val contract = bRemember as ActivityResultContract<Any?, Any?>
                val currentOnResult = cBack as State<*>
                // The State is passed itself, not its current value, and the launcher is stored on
                // the same holder that DisposeCallback receives.
                holder.launcher = registry.register(key, contract, ResultCallback(0, currentOnResult))
                return DisposeCallback(0, holder)
            }
            else -> {
                val popup = aScreen as PopupLayout
                val params = popup.params
                // The popup view is added to the window manager with its current params before
                // updateParameters applies the dismiss callback, properties, test tag and layout
                // direction.
                popup.windowManager.addView(popup, params)
                popup.updateParameters(
                    aRemember as (() -> Unit)?,
                    bRemember as PopupProperties,
                    bState as String,
                    cBack as LayoutDirection
                )
                return DisposeCallback(7, popup)
            }
        }
    }

    /**
     * Kinds 0 and 2 expect a DisposableEffectScope and return its DisposableEffectResult; kind 4
     * returns a ContentTransform, and the other kinds return Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return invoke(value as DisposableEffectScope)
            1 -> {
                val drawScope = value as ContentDrawScope
                drawScope.drawContent()
                // The cursor alpha comes from the animatable, clamped to 0..1; at 0 only the
                // content is drawn.
                val cursorAlpha = ((aScreen as Animatable<*, *>).value as Number).toFloat().coerceIn(0f, 1f)
                if (cursorAlpha != 0f) {
                    val offsetMapping = aRemember as OffsetMapping
                    val transformedOffset =
                        offsetMapping.originalToTransformed((bState as TextFieldValue).selection.start)
                    // With no text layout yet, the cursor rect is empty at the origin.
                    val cursorRect = (bRemember as TextFieldState).layoutResult?.value
                        ?.getCursorRect(transformedOffset)
                        ?: Rect(0f, 0f, 0f, 0f)
                    val cursorWidth = with(drawScope) { DefaultCursorThickness.toPx() }
                    val halfWidth = cursorWidth / 2
                    // Clamps the line's centre so the whole stroke stays inside the draw area.
                    // With a width of 100 and a half-width of 1, a left of 99.5 gives 100.5,
                    // capped to 99; a left of -3 gives -2, raised to 1.
                    val cursorX = (cursorRect.left + halfWidth)
                        .coerceAtMost(drawScope.size.width - halfWidth)
                        .coerceAtLeast(halfWidth)
                    drawScope.drawLine(
                        cBack as Brush,
                        Offset(cursorX, cursorRect.top),
                        Offset(cursorX, cursorRect.bottom),
                        strokeWidth = cursorWidth,
                        alpha = cursorAlpha
                    )
                }
                return Unit
            }
            2 -> return invoke(value as DisposableEffectScope)
            3 -> {
                // Kind 3 first sets the shared BooleanRef to true.
                val entry = value as NavBackStackEntry
                (aScreen as Ref.BooleanRef).element = true
                val entries = aRemember as List<NavBackStackEntry>
                var restoredEntries: List<NavBackStackEntry> = emptyList()
                // The entries from lastNavigatedIndex up to and including this entry are restored,
                // and the index moves past it. For example, an index of 2 with the entry at 4
                // restores 2, 3 and 4 and sets the index to 5. subList needs the stored index to
                // be no greater than end. An entry not in the list restores nothing and leaves the
                // index as is.
                val entryIndex = entries.indexOf(entry)
                if (entryIndex != -1) {
                    val lastNavigatedIndex = bState as Ref.IntRef
                    val end = entryIndex + 1
                    restoredEntries = entries.subList(lastNavigatedIndex.element, end)
                    lastNavigatedIndex.element = end
                }
                (bRemember as NavController).addEntryToBackStack(entry.destination, cBack as Bundle?, entry, restoredEntries)
                return Unit
            }
            4 -> {
                val scope = value as AnimatedContentTransitionScope<NavBackStackEntry>
                // A transition is built only while the outgoing entry is still visible; otherwise
                // both enter and exit are None.
                val visibleEntries = (cBack as State<List<NavBackStackEntry>>).value
                if (visibleEntries.contains(scope.initialState)) {
                    val zIndices = aScreen as MutableMap<String, Float>
                    var zIndex = 0f
                    // An outgoing entry with no stored z-index is recorded at 0.
                    val initialZIndex = zIndices[scope.initialState.id]
                    if (initialZIndex != null) {
                        zIndex = initialZIndex
                    } else {
                        zIndices[scope.initialState.id] = 0f
                    }
                    // A pop puts the target one below the outgoing entry and a push one above: an
                    // outgoing entry at 1 gives 0 on a pop and 2 on a push. When the ids match,
                    // the index is kept.
                    if (scope.targetState.id != scope.initialState.id) {
                        if ((aRemember as ComposeNavigator).isPop.value) {
                            zIndex -= 1f
                        } else {
                            zIndex += 1f
                        }
                    }
                    // The target's index is stored so the next transition starts from it.
                    zIndices[scope.targetState.id] = zIndex
                    val enter = (bState as (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition)(scope)
                    val exit = (bRemember as (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition)(scope)
                    return ContentTransform(enter, exit, zIndex)
                }
                return ContentTransform(EnterTransition.None, ExitTransition.None)
            }
            5 -> {
                val builder = value as NavGraphBuilder
                val viewModel = aRemember as EventsViewModel
                val navController = bRemember as NavHostController
                val onSelected = cBack as Function1<*, *>
                // Kind 5 registers two composable routes, a filters list built from the captured
                // list and string and a filters values screen; both share the view model, nav
                // controller and selection callback.
                val listContent = FiltersListContent(aScreen as ArrayList<*>, viewModel, bState as String, navController, onSelected, 0)
                builder.composable("FILTERS LIST", content = listContent)
                val valuesContent = FiltersValuesContent(navController, onSelected, viewModel, 0)
                builder.composable("FILTERS VALUES", content = valuesContent)
                return Unit
            }
            6 -> {
                val member = value as Member
                // Kind 6 applies the member and runs onMemberChanged, then resets the selection,
                // states and flags, and pops the back stack last.
                createMeetingRequestViewModel.member = member
                createMeetingRequestViewModel.onMemberChanged()
                (aScreen as MutableState<Boolean>).value = true
                createMeetingRequestViewModel.selection = null
                (aRemember as MutableState<Any?>).value = null
                (bState as MutableState<Boolean>).value = false
                createMeetingRequestViewModel.isActive = false
                (bRemember as Ref.BooleanRef).element = false
                (cBack as NavHostController).popBackStack()
                return Unit
            }
            7 -> {
                // Kind 7 mirrors the search-active flag into bState; activating launches
                // SearchActivatedTask on the sheet, sets SEARCH_ACTIVE and clears the selected
                // item.
                val active = value as Boolean
                (bState as MutableState<Boolean>).value = active
                if (active) {
                    (aScreen as CoroutineScope).launch(block = SearchActivatedTask(bRemember as MapSheetState))
                    braviVanViewModel().screenState.value = MapScreenState.SEARCH_ACTIVE
                    braviVanViewModel().selectedItem.value = null
                    val query = cBack as MutableState<String>
                    // search runs here only when the query is empty.
                    if (query.value.length == 0) {
                        (aRemember as MapSearchViewModel).search(query.value)
                    }
                } else {
                    (aScreen as CoroutineScope).launch(block = SearchDeactivatedTask(bRemember as MapSheetState))
                    // Deactivating switches to CATEGORIES only from SEARCH_ACTIVE and leaves any
                    // other screen state unchanged.
                    if (braviVanViewModel().screenState.value == MapScreenState.SEARCH_ACTIVE) {
                        braviVanViewModel().screenState.value = MapScreenState.CATEGORIES
                    }
                }
                return Unit
            }
            8 -> {
                // Kind 8 launches OpenSessionTask on the captured scope and returns without
                // waiting for it.
                val session = value as Session
                (aScreen as CoroutineScope).launch(
                    block = OpenSessionTask(
                        aRemember as EventsViewModel,
                        bState as String,
                        bRemember as NavController,
                        session,
                        cBack as MutableState<*>
                    )
                )
                return Unit
            }
            else -> {
                // Any other kind nulls all five SelectionStore selections and the five captured
                // states in turn; three states are reached through ObjectRef, so whichever state
                // object the ref currently holds is the one cleared.
                SelectionStore.getInstance().thirdSelection = null
                (aScreen as Ref.ObjectRef<MutableState<Any?>>).element.value = null
                SelectionStore.getInstance().firstSelection = null
                (aRemember as MutableState<Any?>).value = null
                SelectionStore.getInstance().secondSelection = null
                (bState as MutableState<Any?>).value = null
                SelectionStore.getInstance().fourthSelection = null
                (bRemember as Ref.ObjectRef<MutableState<Any?>>).element.value = null
                SelectionStore.getInstance().fifthSelection = null
                (cBack as Ref.ObjectRef<MutableState<Any?>>).element.value = null
                return Unit
            }
        }
    }
}
