/*
 * Routes one two-argument function object to many unrelated bodies, chosen by the `kind` number.
 * These bodies include pointer handlers, a drag-to-scroll adapter, a subcomposing measure policy,
 * a lazy-layout measure policy, Compose content blocks, and dialog, sheet and social-media
 * callbacks. The generic invoke casts its arguments for the chosen kind and either handles the
 * call inline or forwards it to measure, onPointerChange or the composable invoke(Composer, Int).
 * `captured` and `extra` carry each kind's state, and their runtime types must match that kind's
 * casts or a ClassCastException is thrown. Kind 3 builds a kind-2 instance to run its content
 * inside subcomposition, so those two kinds work as a pair.
 */
package app.compose4

import app.actions.ActionLambda
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.navigation.compose.ComposeNavigator
import animation.AnimationController
import animation.CompositionResult
import animation.CompositionResultImpl
import animation.InvokingPopLambda
import animationdata.AnimationComposition
import auth.AppTheme
import auth.AuthLambdas
import auth.AuthStartEffect
import auth.DialogButtonContent
import auth.DialogTextContent
import bottomnav.SheetNavigator
import bottomnav.StringLabel
import buttons.Buttons
import app.theme.AppColors
import com.galnotro.forumevents.AuthActivity
import com.galnotro.forumevents.R
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.SocialMedia
import app.elreno.ElreNoScreen
import composeutil.StringUtils
import core.CoreFunctions
import effects.EffectLambda
import errors.Failures
import fallback.Errors
import geometry.Offset
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lambdas.ComposableLambdaImpl
import layout.Arrangements
import layout.BoxPolicies
import layout.RepositoryDataState
import layout.RowPolicies
import layout.RowScopeInstance
import lazy.ItemState
import lazy.LazyMeasureScope
import app.ui.state.ListState
import app.ui.state.OwnerState
import lazy.TextState
import app.compose.screens.AndroidVersionObsoleteDialogFragment
import app.compose.screens.BottomNavItem
import app.compose.screens.LifecycleObserverEffect
import app.compose.screens.MainScreenContent
import main.ProfileContent
import material.Dialogs
import app.scan.SheetValue
import app.lambdas2.MeasurePolicy
import measure.MeasureResult
import measure.MeasureScope
import measure.NodeState
import navigation.NavBackStackEntry
import navigation.NavHostController
import navigation.NavigationController
import node.ComposeNodeCompanion
import pointer.PointerInput
import popup.PopUpCallbacks
import popup.PopupContentLambda
import popup.PopupLambdas
import popup.PopupMeasurePolicy
import popup.PopupPositionLambda
import resources.Dimensions
import app.state.ComposeFlags
import app.state.Composer
import app.state.ComposerImpl
import app.state.IntStateBridge
import app.state.MutableStack
import runtime.StructuralEqualityPolicy
import app.state.ValueState
import app.state.WritableState
import selection.ClearAllAction
import semantics.SemanticsModifiers
import semanticsblocks.SemanticsBlocks
import shapes.DpHelper
import app.analytics2.ScreenCallbackLambda
import sheets.EditAction
import social.SocialMediaUpdateTask
import social.viewModel
import strings.StringResources
import support.Helpers
import transitions.AnimatedScope
import transitions.LayoutOutlines
import ui.Alignments
import ui.Modifier
import unit.Constraints
import velocity.Pointer
import velocity.PointerTracking
import widgets.AnimationViews
import widgets.SocialMediaUtils

/* One lambda class shared by several composable, measure, pointer and callback lambdas;
 * `kind` selects which body runs. */
@Suppress("UNCHECKED_CAST")
class ParticipantProfile(val kind: Int, val captured: Any?, val extra: Any?) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    /**
     * Entry point for every kind. Kinds 0, 3, 5 and any number not listed forward to the typed
     * helpers. Kinds 1, 14, 21 and 22 are handled inline. The remaining listed kinds treat p2 as
     * the Compose changed-bits Int and call the composable overload. A kind is never
     * re-dispatched, so adding one means adding a branch both here and in the helper it forwards
     * to.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Side-effect kinds return Unit, which matches the Function2 contract; only the measure
        // kinds return a real value.
        val unit = Unit
        val second = extra
        val first = captured
        when (kind) {
            0 -> {
                onPointerChange(p1 as PointerInput, p2 as Offset)
                return unit
            }
            1 -> {
                // Kind 1 treats p1 as a running absolute drag value. p2 must still be a Number or
                // the conversion below throws.
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                // The FloatRef in `captured` holds the amount applied so far, carried between
                // calls, so only the difference from it is sent on.
                val previous = first as Ref.FloatRef
                val previousValue = previous.element
                // Stores the previous total plus scrollBy's return value, not plus the requested
                // delta. Example: the ref holds 10 and p1 is 25, so 15 is requested. If scrollBy
                // returns 12, the ref becomes 22, and a following call with 30 requests 8.
                previous.element = (second as ScrollScope).scrollBy(floatValue - previousValue) + previousValue
                return unit
            }
            2 -> {
                // For the composable kinds, p2 arrives boxed; it is unboxed to the Int changed
                // bitmask that the composable overload tests for skipping.
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            3 -> {
                // Kind 3 is the subcomposing policy; its result is returned to the caller instead
                // of Unit.
                return measure(p1 as MeasureScope, p2 as Constraints)
            }
            4 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            5 -> {
                // Kind 5 falls to the lazy-layout branch of measure.
                return measure(p1 as MeasureScope, p2 as Constraints)
            }
            6 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            7 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            8 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            9 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            10 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            11 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            12 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            13 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            14 -> {
                p1 as DialogInterface
                (p2 as Number).toInt()
                // Kind 14 is a dialog-button listener. It starts the Intent held in `extra` from
                // the fragment's activity. When that activity is null, the click does nothing and
                // no exception is raised.
                val activity: Context? = (first as AndroidVersionObsoleteDialogFragment).activity
                if (activity != null) {
                    activity.startActivity(second as Intent)
                }
                return unit
            }
            15 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            16 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            17 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            18 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            19 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            20 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            21 -> {
                // Kind 21 takes a title and details string. The pair must be written to the shared
                // state before the sheet opens, so the sheet's content reads the new values rather
                // than the previous ones.
                val title = p1 as String
                val details = p2 as String
                (second as WritableState<Pair<String, String>>).value = Pair(title, details)
                // `captured` is cast first to EditAction and then to SheetNavigator, so the object
                // passed in must implement both. The sheet is opened by the fixed route
                // "USEFUL_INFO_DETAILS" in the expanded state.
                val action = first as EditAction
                (action as SheetNavigator).open("USEFUL_INFO_DETAILS", SheetValue.Expanded)
                return unit
            }
            22 -> {
                // Kind 22 receives the entered text and a flag. `captured` is the existing
                // SocialMedia entry or null, and `extra` is a fallback platform name.
                val text = p1 as String
                val booleanValue = p2 as Boolean
                val media = first as SocialMedia?
                val id = media?.id
                var socialMedia: String? = media?.socialMedia
                // The platform name comes from the existing entry when it has one. Otherwise it
                // comes from `extra`, which may itself be null.
                if (media == null || socialMedia == null) {
                    socialMedia = second as String?
                }
                // Empty text sends a task with no name/text pair and the existing id, which is
                // null when there is no entry. Non-empty text takes the other branch.
                if (text.length == 0) {
                    val model = viewModel
                    // The task is launched on the view model's scope, so it runs detached from
                    // this callback, and this method returns before the update completes.
                    Helpers.launch(
                        SocialMediaUtils.viewModelScope(model),
                        null,
                        0,
                        SocialMediaUpdateTask(null, model, id, null),
                        3
                    )
                } else {
                    val model = viewModel
                    // When the flag is true the id is dropped. Example: an entry with id 7 and the
                    // flag false sends id 7, while the flag true sends null.
                    val targetId = if (booleanValue) null else id
                    // The pair is (platform, text). It becomes null when no platform name could be
                    // found, so non-empty text can still produce a task without a pair.
                    val entry = if (socialMedia != null) Pair(socialMedia, text) else null
                    Helpers.launch(
                        SocialMediaUtils.viewModelScope(model),
                        null,
                        0,
                        SocialMediaUpdateTask(entry, model, targetId, null),
                        3
                    )
                }
                return unit
            }
            23 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            else -> {
                // Any kind number not listed above is handled as a pointer handler and reaches the
                // non-zero branch of onPointerChange.
                onPointerChange(p1 as PointerInput, p2 as Offset)
                return unit
            }
        }
    }

    /**
     * Measure policy for kinds 3 and 5. Kind 3 subcomposes content and hands the measurables to a
     * wrapped policy. Every other kind is treated as a lazy layout.
     */
    fun measure(scope: MeasureScope, constraints: Constraints): MeasureResult {
        val second = extra
        val first = captured
        when (kind) {
            3 -> {
                // The scope and constraints are bundled into the receiver object that the content
                // lambda expects, so content can read the incoming constraints.
                val boxScope = RepositoryDataState(scope, constraints)
                val unit = Unit
                // A nested kind-2 instance carries the Function3 from `extra` and this receiver.
                // Its composable branch calls that function with the receiver.
                val content = ParticipantProfile(2, second as Function3<*, *, *, *>, boxScope)
                // The content is subcomposed under the fixed Unit slot id, and the resulting
                // measurables are what the wrapped policy sees.
                val measurables = scope.subcompose(unit, ComposableLambdaImpl(-1945019079, content, true))
                // The MeasurePolicy in `captured` measures the subcomposed children under the same
                // constraints this policy was given.
                return (first as MeasurePolicy).measure(scope, measurables, constraints)
            }
            else -> {
                // For the lazy branch, `captured` must be an OwnerState. `extra` must be a
                // two-argument function that returns a MeasureResult, or the cast below fails.
                val lazyScope = LazyMeasureScope(first as OwnerState, scope)
                return (second as Function2<Any?, Any?, Any?>).invoke(lazyScope, constraints) as MeasureResult
            }
        }
    }

    /**
     * Kind 0 feeds a velocity tracker. Every other kind maps the pointer position through the
     * Function1 in `extra` and writes the result to the state in `captured`. The state is written
     * even when the change is then left unconsumed.
     */
    fun onPointerChange(change: PointerInput, offset: Offset) {
        val second = extra
        val first = captured
        when (kind) {
            0 -> {
                // The change is added to the Pointer tracker and consumed. The packed offset is
                // stored in the LongRef from `extra`, so the caller can read the latest offset
                // after the gesture callback returns.
                PointerTracking.addChange(first as Pointer, change)
                change.consume()
                (second as Ref.LongRef).element = offset.packedValue
                return
            }
            else -> {
                (first as WritableState<Any?>).value = (second as Function1<Offset, Any?>).invoke(change.position)
                // Only consume the change when the pointer actually moved.
                if (com.bumptech.glide.c_2.J1(change, false) != Offset.Zero) {
                    change.consume()
                }
                return
            }
        }
    }

    /**
     * Composable body for every composable kind. `changed` is the caller's bitmask, and every
     * branch that reads state from `captured` and `extra` does so only after the skip test.
     */
    fun invoke(composer: Composer, changed: Int) {
        // Sentinel that rememberedValue returns in a fresh slot. It is compared by identity to
        // detect the first composition of a remembered value.
        val empty = Composer.Empty
        val modifier = Modifier
        val second = extra
        val first = captured
        // Every branch first skips when nothing changed and the composer allows skipping.
        when (kind) {
            // Content run by kind 3's subcomposition. It calls the captured Function3 with the
            // receiver from `extra` and 0 as its changed bits.
            2 -> {
                // The mask 0xb keeps bits 0, 1 and 3. For example, changed 2 gives 2 and may skip,
                // and 6 also gives 2 because bit 2 is masked off. By contrast, 3 gives 3 and 10
                // gives 10, so both always recompose.
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                (first as Function3<RepositoryDataState, Composer, Int, Any?>).invoke(
                    second as RepositoryDataState,
                    composer,
                    0
                )
                return
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 4 composes one lazy-list item. The item provider is re-read on each
                // composition, so the list state reflects the current data.
                val ownerState = first as OwnerState
                val listState = ownerState.itemProvider.invoke() as ListState
                val itemState = second as ItemState
                // The cached index is tried first. The bounds test comes before getKey, so getKey
                // is never called with an out-of-range index.
                var index = itemState.lastKnownIndex
                val itemCount = listState.itemCount()
                val key = itemState.key
                // Example: lastKnownIndex 5 and the list now has 4 items, so the key is looked up;
                // if it is now at 2, 2 is cached. If the key is gone, -1 is returned and the cache
                // keeps 5.
                if (index >= itemCount || listState.getKey(index) != key) {
                    index = listState.getIndex(key)
                    if (index != -1) {
                        itemState.lastKnownIndex = index
                    }
                }
                // An item whose key is no longer in the list is deactivated, not composed with a
                // stale index.
                val active = index != -1
                val impl = composer as ComposerImpl
                impl.c0(active)
                // Recording `active` lets the deactivation call know whether the state just
                // flipped.
                val activeChanged = impl.changed(active)
                if (active) {
                    CoreFunctions.skippableItem(listState, ownerState.saveableStateHolder, index, itemState.key, impl, 0)
                } else {
                    impl.deactivateToEndGroup(activeChanged)
                }
                // The reusable group is closed on both paths, so the active and inactive cases
                // leave the same group structure.
                impl.endReusableGroup()
                // The disposable effect is keyed by the item key, so it is disposed and recreated
                // when this slot's key changes.
                ComposeFlags.disposableEffect(key, EffectLambda(12, itemState), impl)
                return
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 6 stores a holder obtained from the composer into textState.wrappedHolder
                // before the content runs, so the content sees the current holder.
                val textState = first as TextState
                val stateHolder = kotlin.jvm.internal.n_2.n(composer)
                textState.wrappedHolder.value = stateHolder
                (second as Function3<TextState, Composer, Int, Any?>).invoke(
                    textState,
                    composer,
                    8
                )
                return
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 7 shows the nullable content from `captured`, or the error content with the
                // modifier from `extra` when there is none.
                val content = first as Function2<Composer, Int, Any?>?
                if (content == null) {
                    val impl = composer as ComposerImpl
                    // The two branches use different group keys, so switching between null and
                    // non-null content replaces the slot state rather than reusing it.
                    impl.startReplaceableGroup(1275643845)
                    Errors.content(second as Modifier, impl, 0)
                    impl.end(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceableGroup(1275643915)
                    content.invoke(impl, 0)
                    impl.end(false)
                }
                return
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                Failures.raise(first)
                throw NullPointerException()
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 9 composes the content in `extra` only while the node's activeState is
                // true.
                val booleanValue = (first as NodeState).activeState.value as Boolean
                val content = second as Function2<Composer, Int, Any?>
                val impl = composer as ComposerImpl
                impl.c0(booleanValue)
                // As in kind 4, the value is recorded so deactivation can tell whether activeness
                // just changed.
                val activeChanged = impl.changed(booleanValue)
                if (booleanValue) {
                    content.invoke(impl, 0)
                } else {
                    impl.deactivateToEndGroup(activeChanged)
                }
                impl.endReusableGroup()
                return
            }
            10 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 10 lays out popup content inside a layout node built inline.
                val popUpCallbacks = first as PopUpCallbacks
                // The modifier chain applies popup semantics and then the position lambda. The
                // last argument is 0f until popUpCallbacks.canCalculatePosition is true, and 1f
                // after that.
                val layoutModifier = androidx.compose.ui.draw.a_2.a(
                    androidx.compose.ui.layout.a_2.m(
                        SemanticsModifiers.semantics(modifier, false, PopupLambdas.popupSemantics),
                        PopupPositionLambda(popUpCallbacks, 1)
                    ),
                    if (!popUpCallbacks.canCalculatePosition) 0.0f else 1.0f
                )
                // The popup body reads the ValueState from `extra` through PopupContentLambda and
                // is wrapped as a composable lambda with a fixed key.
                val content = Helpers.composableLambda(composer, 606497925, PopupContentLambda(second as ValueState<*>, 2))
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1406149896)
                // PopupMeasurePolicy is a single shared policy, so every popup node is measured
                // the same way.
                val measurePolicy = PopupMeasurePolicy
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val factory = ComposeNodeCompanion.Constructor
                val skippableUpdate = androidx.compose.ui.layout.a_2.k(layoutModifier)
                if (impl.applier !is MutableStack) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                // Emit the layout node and apply its measure policy, locals and key hash.
                impl.startReusableNode()
                // A node is created only on first insertion. On recomposition the existing node is
                // reused, and the setters below update it.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.c_2.Q1(impl, measurePolicy, ComposeNodeCompanion.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(impl, localMap, ComposeNodeCompanion.SetResolvedCompositionLocals)
                val setKeyHash = ComposeNodeCompanion.SetCompositeKeyHash
                // The key hash is written on insertion, or when it differs from the remembered
                // one, which avoids a redundant update on every recomposition.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    StringUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                LayoutOutlines.startContent(impl, skippableUpdate, impl, 0, 2058660585)
                // The content runs inside the group opened by startContent, so it becomes a child
                // of the node emitted above.
                content.invoke(impl, 6)
                // These end calls balance the group and node starts above. Adding or removing a
                // start without its matching end corrupts the composer's slot structure.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return
            }
            11 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                (first as androidx.navigation.compose.l_2)
                    .k
                    .invoke(second as NavBackStackEntry, composer, 8)
                return
            }
            12 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 12 composes a navigation destination. The entry's destination must be a
                // ComposeNavigator.Destination, or the cast throws.
                val entry = first as NavBackStackEntry
                val destination = entry.destination
                val composeDestination = destination as ComposeNavigator.Destination
                val scope = second as AnimatedScope
                // The destination's content receives the AnimatedScope from `extra` and the entry,
                // so it can run inside the enclosing transition.
                composeDestination
                    .content
                    .invoke(
                        scope,
                        entry,
                        composer,
                        72
                    )
                return
            }
            13 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                // Kind 13 remembers a Boolean state across recompositions. The first composition
                // stores it, and later ones reuse the same instance.
                impl.startReplaceableGroup(-492369756)
                var remembered = impl.rememberedValue()
                if (remembered === empty) {
                    remembered = com.bumptech.glide.d_2.J(true, StructuralEqualityPolicy)
                    impl.updateRememberedValue(remembered)
                }
                impl.end(false)
                val dialogVisible = remembered as WritableState<Boolean>
                // While the state is true, an alert dialog shows the message in `captured`. The
                // button content receives the same state object.
                if (dialogVisible.value as Boolean) {
                    impl.startReplaceableGroup(-523465983)
                    val dialogModifier = androidx.compose.foundation.layout.a_2.r(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        32
                    )
                    // The dialog uses an 8-unit rounded shape and the app surface color. The
                    // modifier is built from the full-width base modifier.
                    val shape = DpHelper.roundedCorner(8)
                    val color = AppColors.surface
                    Dialogs.alertDialog(
                        AuthLambdas.dialogDismiss,
                        Helpers.composableLambda(impl, -949367379, DialogButtonContent(dialogVisible, 0)),
                        dialogModifier,
                        null,
                        Helpers.composableLambda(impl, 995314992, DialogTextContent(first as String, 0)),
                        shape,
                        color,
                        0L,
                        null,
                        impl,
                        25014,
                        392
                    )
                    impl.end(false)
                } else {
                    // Once the state is false, the dialog leaves composition and an
                    // AuthStartEffect is launched with the activity from `extra`.
                    impl.startReplaceableGroup(-523465461)
                    ComposeFlags.launchedEffect(null, AuthStartEffect(second as AuthActivity, null), impl)
                    impl.end(false)
                }
                return
            }
            15 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 15 renders a profile section. Its callback is built from the ObjectRef in
                // `captured` and the String in `extra`.
                SocialMediaUtils.section(
                    ProfileContent.content,
                    null,
                    ScreenCallbackLambda(
                        1,
                        first as Ref.ObjectRef<*>,
                        second as String
                    ),
                    composer,
                    0,
                    2
                )
                return
            }
            16 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 16 wraps the main screen content, built from the activity and string, in
                // the app theme.
                AppTheme.themed(
                    Helpers.composableLambda(
                        composer,
                        -1430978788,
                        MainScreenContent(
                            first as MainActivity,
                            second as String
                        )
                    ),
                    composer,
                    54
                )
                val localOwner = androidx.compose.ui.platform.z0_2.d
                val impl = composer as ComposerImpl
                // The lifecycle owner is read from a composition local. The disposable effect is
                // keyed on it, so the observer effect is disposed and recreated if the owner
                // changes.
                val owner = impl.consume(localOwner) as androidx.lifecycle.g0_2
                ComposeFlags.disposableEffect(
                    owner,
                    LifecycleObserverEffect(owner),
                    impl
                )
                return
            }
            17 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 17 shows a "clear all" text button. Its action receives the list in
                // `captured` and the callback in `extra`.
                Buttons.textButton(
                    StringResources.stringResource(
                        R.string.clear_all,
                        composer
                    ),
                    0L,
                    ClearAllAction(
                        first as ArrayList<Any?>,
                        second as Function1<Any?, Any?>
                    ),
                    composer,
                    0,
                    2
                )
                return
            }
            18 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 18 shows a "clear" text button. Its action receives the nav controller and
                // the ValueState.
                Buttons.textButton(
                    StringResources.stringResource(
                        R.string.clear,
                        composer
                    ),
                    0L,
                    ActionLambda(
                        3,
                        first as NavHostController,
                        second as ValueState<*>
                    ),
                    composer,
                    0,
                    2
                )
                return
            }
            19 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 19 builds a centered box with the surface color and a 16-unit rounded
                // shape, holding an animation.
                val boxModifier = androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.layout.c_2.l(modifier, 80),
                    AppColors.surface,
                    DpHelper.roundedCorner(16)
                )
                val alignment = Alignments.center
                val animationController = first as AnimationController
                val compositionResult = second as CompositionResult
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.rememberBoxMeasurePolicy(alignment, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val factory = ComposeNodeCompanion.Constructor
                val skippableUpdate = androidx.compose.ui.layout.a_2.k(boxModifier)
                if (impl.applier !is MutableStack) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.c_2.Q1(impl, measurePolicy, ComposeNodeCompanion.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(impl, localMap, ComposeNodeCompanion.SetResolvedCompositionLocals)
                val setKeyHash = ComposeNodeCompanion.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    StringUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                LayoutOutlines.startContent(impl, skippableUpdate, impl, 0, 2058660585)
                // The composition is read from CompositionResultImpl, so `extra` must be that
                // implementation and its value must already be an AnimationComposition.
                val composition = (compositionResult as CompositionResultImpl).value as AnimationComposition
                impl.startReplaceableGroup(1157296644)
                // The progress lambda is rebuilt when the controller changes, so the animation
                // never reads progress from a previous controller.
                val controllerChanged = impl.changed(animationController)
                var progress = impl.rememberedValue()
                if (controllerChanged || progress === empty) {
                    progress = InvokingPopLambda(animationController, 4)
                    impl.updateRememberedValue(progress)
                }
                impl.end(false)
                // The animation is drawn from the remembered progress lambda inside the box.
                AnimationViews.animation(
                    composition,
                    progress as Function0<*>,
                    androidx.compose.foundation.layout.c_2.l(
                        modifier,
                        32
                    ),
                    false,
                    false,
                    false,
                    0,
                    false,
                    null,
                    null,
                    null,
                    false,
                    false,
                    null,
                    0,
                    false,
                    impl,
                    392,
                    0,
                    65528
                )
                // Closes the box's content, node and groups in the order they were opened above.
                LayoutOutlines.endGroups(
                    impl,
                    false,
                    true,
                    false,
                    false
                )
                return
            }
            20 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 20 builds the bottom navigation row. Its height and bottom padding come
                // from dimension resources, and the row carries the bottom-navigation semantics.
                val rowModifier = SemanticsModifiers.semantics(
                    androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.a_2.v(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                            0.0f, 0.0f, 0.0f,
                            Dimensions.dimensionResource(R.dimen.bottom_nav_padding_bottom, composer),
                            7
                        ),
                        Dimensions.dimensionResource(R.dimen.bottom_nav_height, composer)
                    ),
                    false,
                    SemanticsBlocks.bottomNavigation
                )
                val arrangement = Arrangements.horizontal
                val verticalAlignment = Alignments.centerVertically
                val navigationController = first as NavigationController
                val itemsRef = second as Ref.ObjectRef<*>
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(693286680)
                val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val factory = ComposeNodeCompanion.Constructor
                val skippableUpdate = androidx.compose.ui.layout.a_2.k(rowModifier)
                if (impl.applier !is MutableStack) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.c_2.Q1(impl, measurePolicy, ComposeNodeCompanion.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(impl, localMap, ComposeNodeCompanion.SetResolvedCompositionLocals)
                val setKeyHash = ComposeNodeCompanion.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    StringUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                LayoutOutlines.startContent(impl, skippableUpdate, impl, 0, 2058660585)
                val rowScope = RowScopeInstance
                impl.startReplaceableGroup(-120375203)
                // The back stack entry flow is turned into a state read during composition, so the
                // row recomposes when navigation changes.
                val entryState = com.bumptech.glide.d_2.l(
                    navigationController.currentBackStackEntryFlow,
                    null,
                    null,
                    impl,
                    2
                )
                impl.end(false)
                val currentRoute = Ref.ObjectRef<String?>()
                var route: String? = null
                // The current route stays null when there is no entry or the entry has no
                // destination, and then no item with a non-null route is selected.
                val entry = entryState.value as NavBackStackEntry?
                if (entry != null) {
                    val destination = entry.destination
                    if (destination != null) {
                        route = destination.route
                    }
                }
                currentRoute.element = route
                impl.startReplaceableGroup(1053143217)
                // One item is composed per entry in the ObjectRef list. An item is selected only
                // when its screen route equals the current route, and its click handler receives
                // the item, the route ref and the controller.
                for (item in itemsRef.element as Iterable<BottomNavItem>) {
                    StringLabel.bottomNavItem(
                        rowScope,
                        item,
                        null,
                        null,
                        currentRoute.element == item.screen.route,
                        false,
                        androidx.compose.foundation.lazy.b_2(item, currentRoute, navigationController, 20),
                        impl,
                        6,
                        22
                    )
                }
                // Closes the row content and node before the outer group is ended separately.
                LayoutOutlines.endGroups(
                    impl,
                    false,
                    false,
                    true,
                    false
                )
                impl.end(false)
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 23 and any other unlisted kind reach this branch and remember an action
                // built from both states.
                val writableState = first as WritableState<*>
                val intState = second as IntStateBridge
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(511388516)
                // A non-short-circuit `or` runs both changed calls every time, so each state is
                // recorded in its slot even when the first one already changed.
                val statesChanged = impl.changed(writableState) or impl.changed(intState)
                var action = impl.rememberedValue()
                if (statesChanged || action === empty) {
                    action = ActionLambda(27, intState, writableState)
                    impl.updateRememberedValue(action)
                }
                impl.end(false)
                // The remembered action is passed on. It is recreated only when either state
                // changes or on first composition.
                ElreNoScreen.content(
                    action as Function0<*>,
                    impl,
                    0
                )
                return
            }
        }
    }
}
