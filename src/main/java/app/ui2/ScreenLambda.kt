/*
 * Runs one of several bodies behind a single three-argument function type, chosen by the integer
 * kind, with the captured values first and second cast to whatever that body needs. invoke sends
 * kinds 0–2 to compose, which builds and returns a Modifier. It sends kinds 5–6 to renderSheet and
 * kinds 7–9 and 11 to renderDetailSection. It handles the other kinds inline: a typeface span, a
 * cart update, a text-field decoration, a motion-layout call, an RSVP selection and a labelled
 * lazy-list box. The composable bodies drive a ComposerImpl through nested start and end group
 * calls and remembered slots, so every start must be closed by a matching end in the same order. A
 * kind paired with captured values of the wrong types fails at its first cast.
 */
package app.ui2

import actions.ActionHandler
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import animation.Animatable
import badge.ColorHolder
import app.actions.ActionLambda
import colors.ColorPair
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.galnotro.forumevents.R
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Contributor
import com.galnotro.models_library.Event
import common.SharedFunctions
import components.ClickLambda
import components.Dividers
import composition.NodeUpdates
import derived.AnimatedValueLambda
import detail.DetailComposables
import dimension.Dp
import dimension.DpOffset
import eventui.FolderItem
import eventui.HandlerLambda
import eventui.LaunchLambda
import eventui.ScanResultLambda
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import geometry.Offset
import gestures.PressInteractionBlock
import graphics.Colors
import graphics.Shapes
import helpers.ComposeOutlines
import html.HtmlParser
import input.PointerInputModifiers
import interaction.InteractionSource
import interaction.MutableInteractionSource
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.Boxes
import layout.ColumnScope
import layout.ColumnScopeInstance
import layout.Columns
import layout.RowScopeInstance
import layout.RowWeights
import layout.Rows
import layout.SectionScope
import lazy.LazyItemScope
import material.TextComposables
import motion.MotionLayoutScope
import node.UiNodeCompanion
import palette.Palette
import productdata.CartContext
import productview.ButtonState
import productview.CartCallback
import productview.ProductDetailView
import res.Strings
import resources.Painters
import rsvp.RsvpEvent
import runtime.Applier
import app.state.Composer
import runtime.ComposerDefaults
import app.state.ComposerImpl
import runtime.Effects
import runtime.MutableState
import runtime.ScopeCanceller
import runtime.State
import runtime.StructuralEqualityPolicy
import scanner.ScanContract
import selection.MagnifierAnimation
import selection.MagnifierAnimationBlock
import shapes.CornerPercent
import shapes.RoundedCorners
import shapes.RoundedShape
import spans.TypefaceSpan
import subsection.SubsectionContentLambda
import subsection.SubsectionTitles
import textstyle.SpanStyle
import textstyle.TextStyle
import theme.AppTheme
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import units.TextUnits

// Several lambda bodies share this class; [kind] selects the one that runs.
class ScreenLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each kind reads arg1, arg2 and arg3 as its own types. Kinds 0–2 return the Modifier built by
     * compose and every other kind returns Unit. The alignments and the empty modifier set up at
     * the top are read on every call, even for kinds that never use them.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val center = Alignments.center
        val topStart = Alignments.topStart
        // Passed as the integer argument to each ComposeOutlines.invokeContent call in the inline
        // composable branches.
        val integer = 0
        val emptyModifier = ModifierCompanion.instance
        // OR'd into the flags in kind 12 when the composer reports the motion scope as unchanged.
        val notChanged = 2
        return when (kind) {
            0, 1, 2 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                compose(modifier, composer)
            }
            3 -> {
                val style = arg1 as SpanStyle
                val start = (arg2 as Number).toInt()
                val end = (arg3 as Number).toInt()
                val spannable = first as Spannable
                val resolveTypeface = second as Function4<Any?, Any?, Any?, Any?, Any?>
                val family = style.fontFamily
                val weight = style.fontWeight
                // Missing style fields get defaults before the resolver runs: no weight becomes
                // FontWeight.normal, no font style becomes value 0 and no synthesis becomes value
                // 1. A SpanStyle with only a fontFamily set therefore reaches the resolver as
                // (family, FontWeight.normal, FontStyle(0), FontSynthesis(1)).
                val resolvedWeight = weight ?: FontWeight.normal
                val fontStyle = style.fontStyle
                val styleValue = if (fontStyle != null) fontStyle.value else 0
                val fontStyleValue = FontStyle(styleValue)
                val synthesis = style.fontSynthesis
                val synthesisValue = if (synthesis != null) synthesis.value else 1
                // The resolver stored in second must return an android Typeface, or this cast
                // fails.
                val typeface = resolveTypeface.invoke(family, resolvedWeight, fontStyleValue, FontSynthesis(synthesisValue)) as Typeface
                // Android spans cover start inclusive to end exclusive, so start 2 and end 5 style
                // three characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge
                // outside the span.
                spannable.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                Unit
            }
            4 -> {
                val item = arg1 as STRCartItem
                val quantity = (arg2 as Number).toInt()
                val onComplete = arg3 as Function0<*>
                val view = first as ProductDetailView
                // The cart button is put into ButtonState.Loading before the update handler is
                // looked up. The outcome is then reported through the CartCallback objects built
                // below.
                ProductDetailView.cartButton(view).`setState$peltedor_release`(ButtonState.Loading)
                val cart = second as CartContext
                // Both callbacks carry the same cart, view and completion function. They differ
                // only in the last argument: 1 for the one passed third to the handler and 0 for
                // the one passed fourth.
                val onSuccess = CartCallback(cart, view, onComplete, 1)
                val onFailure = CartCallback(cart, view, onComplete, 0)
                val onUpdateCart = view.`getOnUpdateCart$peltedor_release`()
                // The update handler is optional. When the view has none, no callback is invoked
                // from here, onComplete included.
                if (onUpdateCart != null) {
                    onUpdateCart.invoke(item, quantity, onSuccess, onFailure)
                }
                Unit
            }
            5, 6 -> {
                // Kinds 5 and 6 share renderSheet, which runs its own skip test and then switches
                // on kind again.
                renderSheet(arg1 as ColumnScope, arg2 as Composer, (arg3 as Number).toInt())
                Unit
            }
            7, 8, 9 -> {
                // Kinds 7, 8 and 9 go to renderDetailSection. Kind 11 below also goes there and
                // lands in its final branch.
                renderDetailSection(arg1 as SectionScope, arg2 as Composer, (arg3 as Number).toInt())
                Unit
            }
            10 -> {
                val innerTextField = arg1 as Function2<Any?, Any?, Any?>
                val composer = arg2 as Composer
                var flags = (arg3 as Number).toInt()
                // If the three bits in 0xe are clear, they are filled with 4 when changedInstance
                // reports a new text-field lambda and with 2 otherwise. For example, starting from
                // 16 with an unchanged lambda gives 18, which meets the skip test below, while
                // starting from 0 gives 2, which does not.
                if ((flags and 0xe) == 0) {
                    flags = flags or if ((composer as ComposerImpl).changedInstance(innerTextField)) 4 else 2
                }
                // Drawing is skipped only when flags masked with 0x5b equal 18 and the composer
                // reports it is skipping. skipToGroupEnd then jumps past this group and the lambda
                // returns Unit without emitting anything.
                if ((flags and 0x5b) == 18) {
                    val q = composer as ComposerImpl
                    if (q.getSkipping()) {
                        q.skipToGroupEnd()
                        return Unit
                    }
                }
                // The outer box starts from the empty modifier and adds the field background
                // colour on a rectangle shape.
                val boxModifier = androidx.compose.foundation.layout.a_2.t(
                    androidx.compose.foundation.a_2.e(emptyModifier, Colors.fieldBackground, Shapes.rectangle),
                    0.0F, 0f, 1
                )
                // The text state must hold a String. Its length is read once for the hint and once
                // more for the trailing icon.
                val textState: State<*> = first as MutableState<*>
                val trailingIcon = second as Function2<*, *, *>
                val q = composer as ComposerImpl
                // Each layout node here follows one fixed sequence. It opens the replaceable
                // groups and fetches the measure policy, key hash and composition locals. It then
                // creates a node when inserting or reuses the current one, writes policy, locals
                // and key hash, and invokes the content. Dropping or reordering a call breaks the
                // pairing with the end calls further down.
                q.startReplaceableGroup(733328855)
                val boxPolicy = Boxes.boxMeasurePolicy(topStart, false, q)
                q.startReplaceableGroup(-1323940314)
                val keyHash = q.compoundKeyHash
                val locals = q.currentCompositionLocalMap()
                val constructor = UiNodeCompanion.constructor
                val content = androidx.compose.ui.layout.a_2.k(boxModifier)
                val hasApplier = q.applier is Applier<*>
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F()
                }
                q.startReusableNode()
                if (q.inserting) {
                    q.createNode(constructor)
                } else {
                    q.useNode()
                }
                val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                com.bumptech.glide.c_2.Q1(q, boxPolicy, setMeasurePolicy)
                val setLocals = UiNodeCompanion.setCompositionLocals
                com.bumptech.glide.c_2.Q1(q, locals, setLocals)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                // The key hash is written on first insertion, and later only when the stored slot
                // differs, so an unchanged recomposition skips the write.
                if (q.inserting || q.nextSlot() != keyHash) {
                    NodeUpdates.setCompoundKeyHash(keyHash, q, keyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(q, content, q, integer, 2058660585)
                // This group wraps the conditional hint, so the hint can appear or disappear
                // between recompositions while the groups after it keep their positions.
                q.startReplaceableGroup(1111668324)
                // Placeholder while the field is empty
                if ((textState.getValue() as String).length == 0) {
                    val hint = Strings.stringResource(R.string.titleHolderElreNo, q)
                    val hintStyle = AppTheme.typography(q).body
                    TextComposables.text(hint, null, AppTheme.colors(q).textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        hintStyle, q, 0, 0, 65530)
                }
                // Closes the conditional group whether or not the hint was drawn.
                q.end(false)
                // The row holds the text field and the trailing icon on one line, aligned with
                // centerVertically.
                val rowModifier = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0F), null, 3)
                val centerVertically = Alignments.centerVertically
                q.startReplaceableGroup(693286680)
                val rowPolicy = Rows.rowMeasurePolicy(Arrangements.start, centerVertically, q)
                q.startReplaceableGroup(-1323940314)
                val rowKeyHash = q.compoundKeyHash
                val rowLocals = q.currentCompositionLocalMap()
                val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F()
                }
                q.startReusableNode()
                if (q.inserting) {
                    q.createNode(constructor)
                } else {
                    q.useNode()
                }
                com.bumptech.glide.c_2.Q1(q, rowPolicy, setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(q, rowLocals, setLocals)
                if (q.inserting || q.nextSlot() != rowKeyHash) {
                    NodeUpdates.setCompoundKeyHash(rowKeyHash, q, rowKeyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(q, rowContent, q, integer, 2058660585)
                val rowScope = RowScopeInstance.INSTANCE
                // The text field receives only the 0xe bits of flags, which are the bits worked
                // out for it at the start of this branch.
                innerTextField.invoke(q, 0xe and flags)
                // RowWeights.weight gives this element the row's remaining width, so what follows
                // sits at the row's end.
                androidx.compose.foundation.layout.a_2.d(RowWeights.weight(rowScope, emptyModifier), q)
                q.startReplaceableGroup(1111669045)
                // Trailing icon only once something was typed
                if ((textState.getValue() as String).length > 0) {
                    val iconModifier = androidx.compose.foundation.layout.c_2.l(emptyModifier, 16f)
                    q.startReplaceableGroup(733328855)
                    val iconPolicy = Boxes.boxMeasurePolicy(center, false, q)
                    q.startReplaceableGroup(-1323940314)
                    val iconKeyHash = q.compoundKeyHash
                    val iconLocals = q.currentCompositionLocalMap()
                    val iconContent = androidx.compose.ui.layout.a_2.k(iconModifier)
                    if (!hasApplier) {
                        com.bumptech.glide.d_2.F()
                    }
                    q.startReusableNode()
                    if (q.inserting) {
                        q.createNode(constructor)
                    } else {
                        q.useNode()
                    }
                    com.bumptech.glide.c_2.Q1(q, iconPolicy, setMeasurePolicy)
                    com.bumptech.glide.c_2.Q1(q, iconLocals, setLocals)
                    if (q.inserting || q.nextSlot() != iconKeyHash) {
                        NodeUpdates.setCompoundKeyHash(iconKeyHash, q, iconKeyHash, setKeyHash)
                    }
                    ComposeOutlines.invokeContent(q, iconContent, q, integer, 2058660585)
                    // The trailing icon lambda from second is drawn inside the centred icon box.
                    // The two end calls after it pair with groups opened for that box.
                    ComposeOutlines.invokeAndEnd(6, trailingIcon, q, false, true)
                    q.end(false)
                    q.end(false)
                }
                // These two endGroups calls and the final end pair with the row and outer box
                // opened above and must stay in step with them.
                ComposeOutlines.endGroups(q, false, false, true, false)
                ComposeOutlines.endGroups(q, false, false, true, false)
                q.end(false)
                Unit
            }
            11 -> {
                renderDetailSection(arg1 as SectionScope, arg2 as Composer, (arg3 as Number).toInt())
                Unit
            }
            12 -> {
                val motionScope = arg1 as MotionLayoutScope
                val composer = arg2 as Composer
                var flags = (arg3 as Number).toInt()
                // Same fill-in as kind 10, but based on changed(motionScope), with notChanged (2)
                // used when the composer reports no change.
                if ((flags and 0xe) == 0) {
                    flags = flags or if ((composer as ComposerImpl).changed(motionScope)) 4 else notChanged
                }
                // After the skip test, the content function is read from the first state on every
                // run and called with the second state's value converted to Float. The flags
                // passed on keep only the 0xe bits and add 8.
                if ((flags and 0x5b) == 18) {
                    val q = composer as ComposerImpl
                    if (q.getSkipping()) {
                        q.skipToGroupEnd()
                        return Unit
                    }
                }
                ((first as State<*>).getValue() as Function4<Any?, Any?, Any?, Any?, Any?>)
                    .invoke(motionScope, ((second as State<*>).getValue() as Number).toFloat(), composer, (flags and 0xe) or 8)
                Unit
            }
            13 -> {
                val rsvpEvent = arg1 as RsvpEvent
                // The offset arrives as a packed DpOffset. It is rewrapped into DpOffset, and the
                // size into Dp, before both are stored with the event.
                val offset = (arg2 as DpOffset).packedValue
                val size = (arg3 as Dp).value
                val selected = first as MutableState<Any?>
                val offsetValue = DpOffset(offset)
                val sizeValue = Dp(size)
                // Writing the Triple replaces any earlier selection, and it happens before the
                // shown flag in second is set to true.
                selected.setValue(Triple(rsvpEvent, offsetValue, sizeValue))
                SharedFunctions.setShown(second as MutableState<*>, true)
                Unit
            }
            else -> {
                // Any kind not matched above, including 14 and beyond, draws a labelled box as a
                // lazy list item.
                val itemScope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // Only the 0x51 bits are tested here. Flags 16 may skip, while 17 or 80 give a
                // different masked value, so drawing continues.
                if ((flags and 0x51) == 16) {
                    val q = composer as ComposerImpl
                    if (q.getSkipping()) {
                        q.skipToGroupEnd()
                        return Unit
                    }
                }
                val boxModifier = androidx.compose.foundation.layout.c_2.l(emptyModifier, 40f)
                val colors = first as ColorHolder
                val label = second as String?
                val q = composer as ComposerImpl
                q.startReplaceableGroup(733328855)
                val boxPolicy = Boxes.boxMeasurePolicy(topStart, false, q)
                q.startReplaceableGroup(-1323940314)
                val keyHash = q.compoundKeyHash
                val locals = q.currentCompositionLocalMap()
                val constructor = UiNodeCompanion.constructor
                val content = androidx.compose.ui.layout.a_2.k(boxModifier)
                if (q.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                q.startReusableNode()
                if (q.inserting) {
                    q.createNode(constructor)
                } else {
                    q.useNode()
                }
                com.bumptech.glide.c_2.Q1(q, boxPolicy, UiNodeCompanion.setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(q, locals, UiNodeCompanion.setCompositionLocals)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                if (q.inserting || q.nextSlot() != keyHash) {
                    NodeUpdates.setCompoundKeyHash(keyHash, q, keyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(q, content, q, integer, 2058660585)
                val labelModifier = androidx.compose.foundation.layout.c_2.s(
                    androidx.compose.ui.draw.a_2.a(emptyModifier, 0.8F).then(androidx.compose.foundation.layout.c_2.c),
                    center, 2
                )
                val labelStyle = TextStyle(0L, TextUnits.sp(14), FontWeight.semiBold, null, null, 0L, 0L, 16777209)
                // The colour pair is read from the holder on each run. Kind 0 selects primary and
                // any other kind selects secondary, so a pair of kind 2 draws in secondary.
                val colorPair = colors.value as ColorPair
                val color: Long = when (colorPair.kind) {
                    0 -> colorPair.primary
                    else -> colorPair.secondary
                }
                // label!! throws a NullPointerException when second is null, so this kind needs a
                // non-null label.
                TextComposables.text(label!!, labelModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, q, 48,
                    1572864, 65528)
                // Pairs with the box groups opened above and must stay in step with them.
                ComposeOutlines.endGroups(q, false, true, false, false)
                Unit
            }
        }
    }

    /**
     * Builds the Modifier for kind 0, kind 1 and any other kind, each inside its own replaceable
     * group; the modifier argument is never read. Values persist across recompositions by treating
     * ComposerDefaults.empty in a slot as not yet remembered.
     */
    fun compose(modifier: Modifier, composer: Composer): Modifier {
        val empty = ComposerDefaults.empty
        return when (kind) {
            0 -> {
                val q = composer as ComposerImpl
                q.startReplaceableGroup(-353972293)
                // A null indication falls back to DefaultIndication.INSTANCE before being bound to
                // the interaction source in second.
                val indication = first as Indication?
                val instance = (indication ?: DefaultIndication.INSTANCE).rememberUpdatedInstance(second as InteractionSource, q)
                q.startReplaceableGroup(1157296644)
                val changed = q.changed(instance)
                var remembered = q.nextSlot()
                // The IndicationModifier is rebuilt only when the indication instance changed or
                // nothing was stored yet. Otherwise the stored one is reused, keeping the same
                // object across recompositions.
                if (changed || remembered === empty) {
                    remembered = IndicationModifier(instance)
                    q.updateRememberedValue(remembered)
                }
                q.end(false)
                val indicationModifier = remembered as IndicationModifier
                q.end(false)
                indicationModifier
            }
            1 -> {
                val q = composer as ComposerImpl
                q.startReplaceableGroup(-102778667)
                q.startReplaceableGroup(773894976)
                q.startReplaceableGroup(-492369756)
                val slot = q.nextSlot()
                // The holder of the coroutine scope is created on first composition and read back
                // from the slot on later ones.
                val cancellerValue = if (slot === empty) ComposeOutlines.rememberScopeCanceller(Effects.createCompositionCoroutineScope(q), q) else slot
                q.end(false)
                val coroutineScope = (cancellerValue as ScopeCanceller).coroutineScope
                q.end(false)
                q.startReplaceableGroup(-492369756)
                var pressedSlot = q.nextSlot()
                if (pressedSlot === empty) {
                    // The pressed state starts as null and is created only once.
                    pressedSlot = com.bumptech.glide.d_2.J(null, StructuralEqualityPolicy.instance)
                    q.updateRememberedValue(pressedSlot)
                }
                q.end(false)
                val pressedState = pressedSlot as MutableState<*>
                val onTapState = com.bumptech.glide.d_2.S(first as Function1<*, *>, q)
                val interactionSource = second as MutableInteractionSource
                q.startReplaceableGroup(922652220)
                // Kotlin's or on Booleans does not short-circuit, so both changed calls always run
                // and the composer reads its slots in a fixed order. The effect is rebuilt when
                // either value changed.
                val changed = q.changed(pressedState) or q.changed(interactionSource)
                var effectSlot = q.nextSlot()
                if (changed || effectSlot === empty) {
                    effectSlot = EffectLambda(11, pressedState, interactionSource)
                    q.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function1<*, *>
                q.end(false)
                // The disposable effect is keyed on the interaction source, so a new source
                // disposes the old effect and starts the remembered one again.
                Effects.disposableEffect(interactionSource, effect, q)
                // The gesture modifier is keyed on the interaction source and starts from the
                // empty modifier, not from the modifier argument.
                val result = PointerInputModifiers.pointerInput(ModifierCompanion.instance, interactionSource,
                    PressInteractionBlock(coroutineScope, pressedState, interactionSource, onTapState, null))
                q.end(false)
                result
            }
            else -> {
                val q = composer as ComposerImpl
                q.startReplaceableGroup(759876635)
                val targetCalculation = first as Function0<*>
                val spec = MagnifierAnimation.spec
                // The target state is created from targetCalculation on first composition and
                // reused from its slot afterwards.
                var targetSlot = ComposeOutlines.startGroupsAndGetSlot(q, -1589795249, -492369756)
                if (targetSlot === empty) {
                    targetSlot = com.bumptech.glide.d_2.q(targetCalculation)
                    q.updateRememberedValue(targetSlot)
                }
                q.end(false)
                val target = targetSlot as State<*>
                q.startReplaceableGroup(-492369756)
                var animatableSlot = q.nextSlot()
                // The Animatable is seeded from the target's current offset on first composition
                // and then reused. Its converter and threshold come from MagnifierAnimation.
                if (animatableSlot === empty) {
                    val initial = (target.getValue() as Offset).packedValue
                    val initialOffset = Offset(initial)
                    val converter = MagnifierAnimation.converter
                    val threshold = MagnifierAnimation.threshold
                    val thresholdOffset = Offset(threshold)
                    animatableSlot = Animatable(initialOffset, converter, thresholdOffset, 8)
                    q.updateRememberedValue(animatableSlot)
                }
                q.end(false)
                val animatable = animatableSlot as Animatable<*, *>
                // Because it is keyed on Unit, the animation block is launched once when this
                // enters composition and keeps using the same target and animatable.
                Effects.launchedEffect(Unit, MagnifierAnimationBlock(target, animatable, null), q)
                val animationState = animatable.internalState
                q.end(false)
                val modifierFactory = second as Function1<Any?, Any?>
                q.startReplaceableGroup(1227294510)
                // The value provider is rebuilt when the animatable's internal state object
                // changes. modifierFactory from second turns that provider into the returned
                // Modifier.
                val changed = q.changed(animationState)
                var valueSlot = q.nextSlot()
                if (changed || valueSlot === empty) {
                    valueSlot = AnimatedValueLambda(animationState, 4)
                    q.updateRememberedValue(valueSlot)
                }
                val valueProvider = valueSlot as Function0<*>
                q.end(false)
                val result = modifierFactory.invoke(valueProvider) as Modifier
                q.end(false)
                result
            }
        }
    }

    /**
     * Draws kinds 5 and 6 into a column scope after the same 0x51 skip test as the lazy item:
     * flags 16 with a skipping composer return at once.
     */
    fun renderSheet(scope: ColumnScope, composer: Composer, flags: Int) {
        val integer = 0
        val emptyModifier = ModifierCompanion.instance
        if ((flags and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        when (kind) {
            5 -> {
                val args = arrayOfNulls<Any>(1)
                val name = (first as Event).name
                // A null event name becomes an empty string, so the formatted title still has its
                // single argument filled.
                args[0] = name ?: ""
                TextComposables.text(Strings.stringResourceFormatted(R.string.about_something, args, composer), null, AppTheme.colors(composer).textPrimary, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography(composer).title, composer, 0, 0, 65530)
                // second must be a String here. It is drawn full width in the secondary text
                // colour with body typography.
                TextComposables.text(second as String,
                    androidx.compose.foundation.a_2.p(androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0F),
                        androidx.compose.foundation.a_2.n(1, composer)), AppTheme.colors(composer).textSecondary, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, AppTheme.typography(composer).body, composer, 0, 0, 65528)
            }
            else -> {
                // Kind 6 first sets up the remembered coroutine scope, a null-initialised state
                // and the launcher for ScanContract built from first, so the button further down
                // can refer to the launcher.
                val q = composer as ComposerImpl
                val slot = ComposeOutlines.startGroupsAndGetSlot(q, 773894976, -492369756)
                val empty = ComposerDefaults.empty
                val cancellerValue = if (slot === empty) ComposeOutlines.rememberScopeCanceller(Effects.createCompositionCoroutineScope(q), q) else slot
                q.end(false)
                val coroutineScope = (cancellerValue as ScopeCanceller).coroutineScope
                q.end(false)
                q.startReplaceableGroup(-492369756)
                var stateSlot = q.nextSlot()
                if (stateSlot === empty) {
                    stateSlot = com.bumptech.glide.d_2.J(null, StructuralEqualityPolicy.instance)
                    q.updateRememberedValue(stateSlot)
                }
                q.end(false)
                val scanState = stateSlot as MutableState<*>
                // Scan results go to ScanResultLambda along with the remembered state, the
                // coroutine scope and the ActionHandler from second.
                val launcher = com.bumptech.glide.c_2.M1(ScanContract(first as String), ScanResultLambda(scanState, coroutineScope, second as ActionHandler, 0),
                    q, 0)
                val fullWidth = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0F)
                val sheetColor = AppTheme.extendedColors(q).surface
                val rectangle = Shapes.rectangle
                val background = androidx.compose.foundation.a_2.e(fullWidth, sheetColor, rectangle)
                val f = 8f
                // The sheet's corner shape gets 8 for its first two corner arguments and 0 for the
                // other two.
                val sheetModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.ui.draw.a_2.b(background,
                    RoundedCorners.roundedCornerShape(f, f, 0.0F, 0.0F, 12)), 20f, f)
                q.startReplaceableGroup(-483455358)
                val columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, q)
                q.startReplaceableGroup(-1323940314)
                val keyHash = q.compoundKeyHash
                val locals = q.currentCompositionLocalMap()
                val constructor = UiNodeCompanion.constructor
                val content = androidx.compose.ui.layout.a_2.k(sheetModifier)
                val hasApplier = q.applier is Applier<*>
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F()
                }
                q.startReusableNode()
                if (q.inserting) {
                    q.createNode(constructor)
                } else {
                    q.useNode()
                }
                val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                com.bumptech.glide.c_2.Q1(q, columnPolicy, setMeasurePolicy)
                val setLocals = UiNodeCompanion.setCompositionLocals
                com.bumptech.glide.c_2.Q1(q, locals, setLocals)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                if (q.inserting || q.nextSlot() != keyHash) {
                    NodeUpdates.setCompoundKeyHash(keyHash, q, keyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(q, content, q, integer, 2058660585)
                val columnScope = ColumnScopeInstance.INSTANCE
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.i(emptyModifier, f, 0.0F, 2), q)
                TextComposables.text(Strings.stringResource(R.string.exchange_business_cards, q), null, Palette.headingColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, AppTheme.extendedTypography(q).heading, q, 0, 0, 65530)
                TextComposables.text(Strings.stringResource(R.string.easy_and_secure, q), null, Palette.accentColor, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, AppTheme.extendedTypography(q).heading, q, 0, 0, 65530)
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.i(emptyModifier, f, 0.0F, 2), q)
                TextComposables.text(Strings.stringResource(R.string.exchange_business_cards_info_1, q), null, Palette.bodyColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.extendedTypography(q).paragraph, q, 0, 0, 65530)
                // Weight 1 in the column makes the image box take the height left over by the
                // texts and the button.
                val imageBoxModifier = ColumnScope.weight(columnScope, androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0F), 1.0F)
                val center = Alignments.center
                q.startReplaceableGroup(733328855)
                val imageBoxPolicy = Boxes.boxMeasurePolicy(center, false, q)
                q.startReplaceableGroup(-1323940314)
                val imageKeyHash = q.compoundKeyHash
                val imageLocals = q.currentCompositionLocalMap()
                val imageContent = androidx.compose.ui.layout.a_2.k(imageBoxModifier)
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F()
                }
                q.startReusableNode()
                if (q.inserting) {
                    q.createNode(constructor)
                } else {
                    q.useNode()
                }
                com.bumptech.glide.c_2.Q1(q, imageBoxPolicy, setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(q, imageLocals, setLocals)
                if (q.inserting || q.nextSlot() != imageKeyHash) {
                    NodeUpdates.setCompoundKeyHash(imageKeyHash, q, imageKeyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(q, imageContent, q, integer, 2058660585)
                androidx.compose.foundation.a_2.c(Painters.painterResource(R.drawable.joe_trainer, q), null, null, null, null,
                    0.0F, null, q, 56, 124)
                ComposeOutlines.endGroups(q, false, true, false, false)
                androidx.compose.foundation.layout.a_2.d(emptyModifier, q)
                val buttonWidth = androidx.compose.foundation.layout.c_2.e(emptyModifier, 1.0F)
                // CornerPercent(50) on all four corners rounds the button ends fully. The
                // LaunchLambda wrapping the launcher is passed into the button's modifier chain.
                val cornerSize = CornerPercent(50f)
                val buttonModifier = androidx.compose.foundation.a_2.l(androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(buttonWidth,
                    RoundedShape(cornerSize, cornerSize, cornerSize, cornerSize)), AppTheme.extendedColors(q).accent, rectangle), 16f), false, null, LaunchLambda(launcher, 0), 7)
                q.startReplaceableGroup(733328855)
                val buttonPolicy = Boxes.boxMeasurePolicy(center, false, q)
                q.startReplaceableGroup(-1323940314)
                val buttonKeyHash = q.compoundKeyHash
                val buttonLocals = q.currentCompositionLocalMap()
                val buttonContent = androidx.compose.ui.layout.a_2.k(buttonModifier)
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F()
                }
                q.startReusableNode()
                if (q.inserting) {
                    q.createNode(constructor)
                } else {
                    q.useNode()
                }
                com.bumptech.glide.c_2.Q1(q, buttonPolicy, setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(q, buttonLocals, setLocals)
                if (q.inserting || q.nextSlot() != buttonKeyHash) {
                    NodeUpdates.setCompoundKeyHash(buttonKeyHash, q, buttonKeyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(q, buttonContent, q, integer, 2058660585)
                TextComposables.text(Strings.stringResource(R.string.scan_a_badge, q), null, AppTheme.extendedColors(q).surface, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, AppTheme.extendedTypography(q).button, q, 0, 0, 65530)
                // These two calls pair with the button box and then the sheet column, innermost
                // first, and must keep that order.
                ComposeOutlines.endGroups(q, false, true, false, false)
                ComposeOutlines.endGroups(q, false, true, false, false)
            }
        }
    }

    /**
     * Draws kinds 7, 8, 9 and 11 into a section scope; kind 11 falls to the final branch. It first
     * runs the same 0x51 skip test as renderSheet.
     */
    fun renderDetailSection(scope: SectionScope, composer: Composer, flags: Int) {
        val start = Alignments.start
        val integer = 0
        val emptyModifier = ModifierCompanion.instance
        if ((flags and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
            return
        }
        when (kind) {
            7 -> {
                // Each element of first is a Pair. Its first value is a string resource id for the
                // row title, and its second is the FolderItem handed to that row's ActionLambda.
                val entries = first as ArrayList<*>
                val actions = second as ActionHandler
                val q = composer as ComposerImpl
                q.startReplaceableGroup(-483455358)
                val columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, start, q)
                q.startReplaceableGroup(-1323940314)
                val keyHash = q.compoundKeyHash
                val locals = q.currentCompositionLocalMap()
                val constructor = UiNodeCompanion.constructor
                val content = androidx.compose.ui.layout.a_2.k(emptyModifier)
                if (q.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                q.startReusableNode()
                if (q.inserting) {
                    q.createNode(constructor)
                } else {
                    q.useNode()
                }
                com.bumptech.glide.c_2.Q1(q, columnPolicy, UiNodeCompanion.setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(q, locals, UiNodeCompanion.setCompositionLocals)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                if (q.inserting || q.nextSlot() != keyHash) {
                    NodeUpdates.setCompoundKeyHash(keyHash, q, keyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(q, content, q, integer, 2058660585)
                q.startReplaceableGroup(-1273477495)
                // Each row is drawn inside the replaceable group opened just above. For three
                // entries lastIndex is 2, so dividers follow rows 0 and 1; an empty list draws
                // neither rows nor dividers.
                entries.forEachIndexed { index, value ->
                    val entry = value as Pair<*, *>
                    val titleRes = (entry.first as Number).toInt()
                    val item = entry.second as FolderItem
                    com.bumptech.glide.c_2.B(androidx.compose.foundation.layout.a_2.t(emptyModifier, 0.0F, 16f, 1),
                        R.drawable.icon_24_folder, Strings.stringResource(titleRes, q), null, null, 0L, null, null,
                        ActionLambda(13, actions, item), q, 6, 248)
                    // Divider between rows, not after the last one
                    if (index != entries.lastIndex) {
                        Dividers.divider(null, q, 0, 1)
                    }
                }
                ComposeOutlines.endGroups(q, false, false, true, false)
                q.end(false)
            }
            8 -> {
                val org = first as BaseOrganization
                val profile = org.profile
                // A null profile gives an empty string. Otherwise the parsed HTML is turned into
                // plain text with toString.
                val text = profile?.let { HtmlParser.parse(it, 0, null, null) }?.toString() ?: ""
                val color = AppTheme.colors(composer).textSecondary
                val style = AppTheme.typography(composer).body
                val expanded = second as MutableState<*>
                val q = composer as ComposerImpl
                q.startReplaceableGroup(1157296644)
                val changed = q.changed(expanded)
                val slot = q.nextSlot()
                // The text-layout callback is remembered and rebuilt only when the expanded state
                // changes, so the text receives the same lambda across recompositions.
                val onTextLayout = if (changed || slot === ComposerDefaults.empty) ComposeOutlines.rememberLambda(expanded, 21, q) else slot
                q.end(false)
                TextComposables.text(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 4, 0, onTextLayout as Function1<*, *>, style, q,
                    0, 3120, 22522)
            }
            // Kind 9 wraps the ActionHandler from first in HandlerLambda. It passes the list in
            // second as composable content registered under a fixed key.
            9 -> {
                DetailComposables.detailSubsection(SubsectionTitles.title, HandlerLambda(first as ActionHandler, 1),
                    ComposableLambdas.composableLambda(composer, -891016426, SubsectionContentLambda(second as List<*>, 0)), composer,
                    390, 0)
            }
            else -> {
                // This is the final branch, reached for kind 11. first maps group names to their
                // contributors, drawn in a column with 24 between children.
                val spacing = Arrangements.spacedBy(24f)
                val contributors = first as Map<*, *>
                val onContributorClick = second as Function1<*, *>
                val q = composer as ComposerImpl
                q.startReplaceableGroup(-483455358)
                val columnPolicy = Columns.columnMeasurePolicy(spacing, start, q)
                q.startReplaceableGroup(-1323940314)
                val keyHash = q.compoundKeyHash
                val locals = q.currentCompositionLocalMap()
                val constructor = UiNodeCompanion.constructor
                val content = androidx.compose.ui.layout.a_2.k(emptyModifier)
                if (q.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                q.startReusableNode()
                if (q.inserting) {
                    q.createNode(constructor)
                } else {
                    q.useNode()
                }
                com.bumptech.glide.c_2.Q1(q, columnPolicy, UiNodeCompanion.setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(q, locals, UiNodeCompanion.setCompositionLocals)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                if (q.inserting || q.nextSlot() != keyHash) {
                    NodeUpdates.setCompoundKeyHash(keyHash, q, keyHash, setKeyHash)
                }
                ComposeOutlines.invokeContent(q, content, q, integer, 2058660585)
                q.startReplaceableGroup(1595951189)
                for (entry in contributors.entries) {
                    // An entry with a null key is skipped whole, its contributors included.
                    val key = entry.key as String? ?: continue
                    TextComposables.text(key, null, AppTheme.colors(q).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, AppTheme.typography(q).label, q, 0, 0, 65530)
                    for (contributor in entry.value as Iterable<Contributor>) {
                        // photoURL is used when present, and thumbnailUrl only when photoURL is
                        // null.
                        val photoURL = contributor.photoURL ?: contributor.thumbnailUrl
                        val name = contributor.name
                        val positionTitle = contributor.positionTitle
                        val organization = contributor.organization
                        // Each row's click goes through ClickLambda with the callback from second
                        // and this contributor. A contributor without an organization passes a
                        // null organization name.
                        SharedFunctions.personRow(photoURL, name, positionTitle,
                            organization?.name, null, null, null, null, null,
                            null, 0.0F, emptyArray<Function3<*, *, *, *>>(), null, null, 0L, 0L, ClickLambda(3, onContributorClick, contributor), q,
                            0, 64, 63472)
                    }
                }
                ComposeOutlines.endGroups(q, false, false, true, false)
                q.end(false)
            }
        }
    }
}
