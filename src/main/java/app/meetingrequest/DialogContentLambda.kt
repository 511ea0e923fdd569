/*
 * Renders one of three composable bodies chosen by caseIndex, reading its inputs from four untyped
 * captures that each branch casts to the types it needs. Case 0 adds OK and Cancel buttons to a
 * DialogButtons scope, and the cancel handler is remembered so it is rebuilt only when the
 * captured callback changes. Case 1 shows a title and then a box holding the item list, plus a
 * progress overlay while the progress state holds a number. Any other case builds a column with a
 * title and a ScheduleSelector, whose time lives in remembered state seeded from an hour/minute
 * pair.
 */
package app.meetingrequest

import androidx.compose.foundation.layout.FillElement
import app.async.ComposeScreens
import app.callbacks.CallbackLambda
import app.compose.ComposeGroups
import app.compose.CompositeHashes
import app.graphics.ColorValues
import app.lambdas.DialogButtons
import app.lambdas.FeedState
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.ui.compose.ColumnScope2
import app.lists.ItemsLambda
import app.node.ComposeUiNodeFactory
import app.progress.ProgressOverlay
import app.res.StringResources
import app.scan.Text
import app.state.Applier
import app.state.Composer
import app.state.EmptyContext
import app.state.EqualityPolicies
import app.state.SkippableUpdater
import app.state.ValueState
import app.state.WritableState
import app.theme.AppColors
import app.theme.AppTheme
import app.time.TimeChangeLambda
import app.ui.AlignmentCompanion
import app.ui.ModifierCompanion
import java.time.LocalTime

/**
 * Dialog buttons (case 0), the list sheet (case 1) or the time picker dialog (other cases).
 */
class DialogContentLambda(
    val intCapture: Int,
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?
) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {

    /**
     * Builds the time-picker variant. caseIndex is fixed to 2, which reaches the else branch, and
     * the captures are stored in the order that branch casts them: the initial time pair, the
     * title, the time range, then selectedTimeRef.
     */
    constructor(
        initialTime: Pair<*, *>,
        title: String,
        intCapture: Int,
        timeRange: ClosedRange<LocalTime>,
        selectedTimeRef: kotlin.jvm.internal.a0_2
    ) : this(intCapture, 2, initialTime, title, timeRange, selectedTimeRef)

    /**
     * Each branch casts p2 to Composer and p3 to the changed-flags integer. A capture whose type
     * does not fit the chosen caseIndex throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (caseIndex) {
            0 -> {
                val p1 = p1 as DialogButtons
                val c = p2 as Composer
                val changedIn = (p3 as Number).toInt()
                // Flag bits are added only when none of the 0xe bits are set in the incoming
                // value: 4 if the composer reports p1 as changed, 2 if not. Example: changedIn 0
                // with p1 unchanged gives 2, and 2 and 0x5b is 2, not 18, so the skip test below
                // fails and both buttons are emitted.
                val changed = if ((changedIn and 0xe) == 0) changedIn or (if (c.changed(p1)) 4 else 2) else changedIn
                // The body is skipped only when the masked flags equal 18 and the composer is also
                // skipping. If either test fails, both buttons are emitted.
                if ((changed and 0x5b) == 18) {
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                // The OK button's action is built from the helper, callback and view-model
                // captures. Bits of changed are shifted into its flags argument.
                p1.positiveButton(
                    StringResources.get(android.R.string.ok, c), null, null, null, false,
                    androidx.compose.foundation.lazy.b_2(
                        secondCapture as ActionHelper,
                        thirdCapture as (Any?) -> Unit,
                        fourthCapture as CreateMeetingRequestViewModel,
                        22
                    ),
                    c, 0x200000 or ((changed shl 18) and 0x380000), 30
                )
                val text = StringResources.get(android.R.string.cancel, c)
                val onCancel = firstCapture as () -> Unit
                // The replaceable group holds the remembered cancel wrapper in a fixed slot. The
                // wrapper is built again on first composition, when the slot still holds
                // EmptyContext.EMPTY, or when onCancel has changed; otherwise the stored one is
                // reused.
                c.startReplaceableGroup(1157296644)
                val callbackChanged = c.changed(onCancel)
                var value = c.rememberedValue()
                if (callbackChanged || value === EmptyContext.EMPTY) {
                    value = CallbackLambda(12, onCancel)
                    c.updateRememberedValue(value)
                }
                c.endReplaceableGroup()
                // The Cancel button gets the remembered wrapper rather than onCancel itself, so
                // the same instance is passed on each recomposition while onCancel stays the same.
                p1.buttonText(text, null, null, null, value as () -> Unit, c, 0x40000 or ((changed shl 15) and 0x70000), 14)
            }
            1 -> {
                val p1 = p1 as ColumnScope2
                val c = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Unlike case 0, the incoming flags are used as given, and the skip test compares
                // the 0x51 bits with 16.
                if ((changed and 0x51) == 16) {
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                // The title's flags come from the low 0xe bits of intCapture.
                Text(
                    firstCapture as String, null, AppTheme.textColors(c).primary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, AppTheme.typography(c).titleStyle, c, intCapture and 0xe, 0, 65530
                )
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                val startAligned = AlignmentCompanion.start
                // The item list and list state feed the ItemsLambda below, and progressState
                // decides whether the overlay is drawn.
                val items = secondCapture as List<*>
                val listState = thirdCapture as WritableState
                val progressState = fourthCapture as ValueState

                // The groups opened from here on stay open until the closing calls at the end of
                // this branch. Adding or removing a start call changes what those closing calls
                // have to match.
                c.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.rememberBox(startAligned, false, c)
                c.startReplaceableGroup(-1323940314)
                val compositeKeyHash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap()
                val buildComposeTree = ComposeUiNodeFactory.create
                val materializer = androidx.compose.ui.layout.a_2.k(fillMaxSize)
                if (c.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                // A new node is created only while the composer is inserting; on recomposition the
                // existing node is reused.
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(buildComposeTree)
                } else {
                    c.useNode()
                }
                com.bumptech.glide.c_2.Q1(c, measurePolicy, ComposeUiNodeFactory.setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(c, localMap, ComposeUiNodeFactory.setCompositionLocals)
                val setCompositeKeyHash = ComposeUiNodeFactory.setCompositeKeyHash
                // The composite key hash is written on insertion, or when the stored value differs
                // from compoundKeyHash. An unchanged hash causes no update.
                if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                    CompositeHashes.update(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
                }
                materializer.invoke(SkippableUpdater(c), c, 0)
                c.startReplaceableGroup(2058660585)
                // The list content is an ItemsLambda over the captured items and list state, built
                // with case 3.
                com.bumptech.glide.d_2.d(
                    null, null, null, false, null, null, null, false,
                    ItemsLambda(items, listState, 3), c, 0, 255
                )
                val value = progressState.value as Float?
                c.startReplaceableGroup(-515520018)
                // The overlay is drawn only while progressState holds a non-null Float. A null
                // value leaves only the list inside the box.
                if (value != null) {
                    ProgressOverlay(value, false, false, null, c, 0, 14)
                }
                ComposeGroups.endGroups(c, false, false, true, false)
                c.endReplaceableGroup()
            }
            else -> {
                val p1 = p1 as FeedState
                val c = p2 as Composer
                (p3 as Number).toInt()
                val initialTime = firstCapture as Pair<*, *>
                // The selected time is created only once, when the slot is still
                // EmptyContext.EMPTY, so later compositions keep it even if initialTime changes.
                // The pair's entries are read as hour and minute, so (9, 30) starts at 09:30.
                // Non-numeric entries throw ClassCastException, and values outside LocalTime's
                // ranges throw DateTimeException.
                c.startReplaceableGroup(-492369756)
                var remembered = c.rememberedValue()
                if (remembered === EmptyContext.EMPTY) {
                    remembered = com.bumptech.glide.d_2.J(
                        LocalTime.of((initialTime.first as Number).toInt(), (initialTime.second as Number).toInt()),
                        EqualityPolicies.structural
                    )
                    c.updateRememberedValue(remembered)
                }
                c.endReplaceableGroup()
                val selectedTime: ValueState = remembered as WritableState
                val text1 = secondCapture as String
                val timeRange = thirdCapture as ClosedRange<LocalTime>
                val selectedTimeRef = fourthCapture as kotlin.jvm.internal.a0_2

                // The column stacks the title above the schedule selector, starting from the top,
                // with the horizontal alignment.
                c.startReplaceableGroup(-483455358)
                val modifier = ModifierCompanion.empty
                val measurePolicy = ColumnPolicies.rememberColumn(Arrangements.top, AlignmentCompanion.horizontal, c)
                c.startReplaceableGroup(-1323940314)
                val compositeKeyHash = c.compoundKeyHash
                val localMap = c.currentCompositionLocalMap()
                val buildComposeTree = ComposeUiNodeFactory.create
                val materializer = androidx.compose.ui.layout.a_2.k(modifier)
                if (c.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(buildComposeTree)
                } else {
                    c.useNode()
                }
                com.bumptech.glide.c_2.Q1(c, measurePolicy, ComposeUiNodeFactory.setMeasurePolicy)
                com.bumptech.glide.c_2.Q1(c, localMap, ComposeUiNodeFactory.setCompositionLocals)
                val setCompositeKeyHash = ComposeUiNodeFactory.setCompositeKeyHash
                if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                    CompositeHashes.update(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
                }
                // The materializer gets the same content group key, 2058660585, that case 1 opens
                // with startReplaceableGroup.
                ComposeGroups.materializeAndStart(c, materializer, c, 0, 2058660585)
                val titleStyle = AppTheme.typography(c).headerStyle
                val black = AppColors.Black
                // The title's flags take intCapture shifted right by 6, masked with 0xe, with 0x30
                // set.
                Text(
                    text1,
                    androidx.compose.foundation.layout.a_2.v(
                        androidx.compose.foundation.layout.a_2.t(modifier, 20f, 0f, 2), 0f, 16f, 0f, 0f, 13
                    ),
                    black, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, c,
                    ((intCapture shr 6) and 0xe) or 0x30, 0, 65528
                )
                // ScheduleSelector receives value1!!, which throws if the state holds null. The
                // remember block above always seeds it with a LocalTime.
                val value1 = selectedTime.value as LocalTime?
                c.startReplaceableGroup(217859249)
                // The slot colours are rebuilt on every composition from the theme, with the
                // accent and surface colours at 30% alpha for the first two entries.
                val colors = TimeSlotColors(
                    ColorValues.withAlpha(AppTheme.colors(c).accent, 0.3f),
                    ColorValues.withAlpha(AppTheme.colors(c).surface, 0.3f),
                    AppTheme.colors(c).text,
                    AppTheme.colors(c).text,
                    ColorValues.transparent,
                    AppTheme.colors(c).accent,
                    AppTheme.colors(c).onAccent,
                    AppTheme.colors(c).surface,
                    AppColors.Border,
                    1,
                    0
                )
                c.endReplaceableGroup()
                // This branch never writes selectedTime itself. Time changes go to a
                // TimeChangeLambda built with selectedTimeRef, and the title and timeRange are
                // passed through unchanged.
                ComposeScreens.ScheduleSelector(
                    p1, value1!!, text1, colors, false, timeRange, true,
                    TimeChangeLambda(7, selectedTimeRef), c, (intCapture and 0x380) or 0x1c1048, 8
                )
                ComposeGroups.endGroups(c, false, true, false, false)
            }
        }
    }
}
