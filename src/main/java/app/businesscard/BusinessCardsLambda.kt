/*
 * Runs two different composable bodies behind one four-argument function, chosen by kind, which
 * the secondary constructors set. Kind 0 builds the business cards screen by hand through
 * ComposeBridge. It creates a Box that holds either an empty state or a column with a count
 * caption and a lazy list of cards, then a bottom floating button that opens the sheet, and, when
 * flag is set, shows the sheet once. Any other kind draws one calendar day. It reads the day
 * number at the given index, caches whether that day is selected, asks the callback whether the
 * date is enabled and emits a CalendarDay. The fields first, second, third, callback and flag mean
 * different things for each kind, so each branch casts them back to what its constructor stored.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.businesscard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.calendar.CalendarClickAction
import app.calendar.CalendarDay
import app.calendar.DateContext
import app.compose.ComposeBridge
import app.ui.sheets.SheetActions
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.BusinessCard
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * Holds two composable bodies: kind 0 draws the business cards screen content,
 * kind 1 draws a single day cell of a calendar grid.
 */
class BusinessCardsLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val callback: Function1<*, *>,
    private val flag: Boolean
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * This is the calendar form: kind 1, with first the day numbers, second the DateContext, third
     * the month, callback the enabled test and flag whether to highlight the selected day.
     */
    constructor(
        days: List<*>,
        dateContext: DateContext,
        month: LocalDate,
        isEnabled: Function1<*, *>,
        highlightSelected: Boolean
    ) : this(1, days, dateContext, month, isEnabled, highlightSelected)

    /**
     * This is the screen form: kind 0, with first the cards state, second the navigator, third the
     * coroutine scope, callback the card click and flag expandSheet. The parameter order differs
     * from the field order.
     */
    constructor(
        expandSheet: Boolean,
        cardsState: MutableState<*>,
        navigator: NavHostController,
        onCardClick: Function1<*, *>,
        scope: CoroutineScope
    ) : this(0, cardsState, navigator, scope, onCardClick, expandSheet)

    /**
     * For kind 0 the arguments are padding values, sheet actions, composer and changed flags. For
     * any other kind they are an item scope, an index, composer and changed flags.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?) {
        when (kind) {
            0 -> {
                val pv = arg1 as PaddingValues
                val sheetActions = arg2 as SheetActions
                val composer = arg3 as Composer
                val changed = (arg4 as Number).toInt()
                // If the caller gave no information for the first argument (bits 1 to 3 clear),
                // the padding values are compared: 4 means changed and 2 means the same.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (!composer.changed(pv)) 2 else 4)
                } else {
                    changed
                }
                // The sheet-actions bits (16 for the same, 32 for changed) are only added inside
                // this test. Skipping needs the masked value to be exactly 146. For example, with
                // changed = 128 and both arguments unchanged, dirty is 128|2|16 = 146.
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(sheetActions)) 32 else 16) else dirty) and 0x2db) == 146) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The same 10 dp goes on top of the inset padding and between list items.
                val spacing = 10.dp
                // Insets are added to, not replaced, so a 56 dp top inset becomes 66 dp of top
                // padding.
                val boxModifier = Modifier.fillMaxWidth(1.0f)
                    .background(AppTheme.colors.background, RectangleShape)
                    .padding(
                        top = pv.calculateTopPadding() + spacing,
                        bottom = pv.calculateBottomPadding() + spacing
                    )
                // These casts only hold for an instance made with the screen constructor.
                val cardsState = first as State<*>
                val navigator = second as NavHostController
                val scope = third as CoroutineScope

                // Box(boxModifier)
                composer.startReplaceableGroup(733328855)
                // From here to the end of this branch, the code builds a Box node by hand. Each
                // group or node started below is closed near the end of the branch in reverse
                // order, and any mismatch unbalances the composer.
                val boxMeasurePolicy = ComposeBridge.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                // The key hash and composition locals are captured before the node is created or
                // reused, so they can be written into it below.
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeBridge.composeUiNodeConstructor()
                val boxContent = ComposeBridge.modifierMaterializerOf(boxModifier)
                // The applier check is done once and reused for the Column node.
                val applierValid = composer.applier is Applier<*>
                if (!applierValid) {
                    ComposeBridge.invalidApplier()
                }
                composer.startReusableNode()
                // The first composition creates a new layout node from the factory, and later
                // recompositions reuse the existing node.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeBridge.composeUiNodeSetMeasurePolicy()
                ComposeBridge.updaterSet(composer, boxMeasurePolicy, setMeasurePolicy)
                val setLocals = ComposeBridge.composeUiNodeSetResolvedCompositionLocals()
                ComposeBridge.updaterSet(composer, boxLocals, setLocals)
                val setKeyHash = ComposeBridge.composeUiNodeSetCompositeKeyHash()
                // The key hash is written only when inserting or when it differs from the value
                // remembered last time, which avoids redundant node updates.
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash)
                    composer.apply(boxKeyHash, setKeyHash)
                }
                // This applies the materialized Box modifier to the current node before its
                // content groups open.
                boxContent(SkippableUpdater<Any?>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The Box scope is kept for the floating button's bottom-center alignment.
                val boxScope = ComposeBridge.boxScopeInstance()
                // The empty state is shown only for NoDataAvailable. A null value or any other
                // state takes the column branch.
                if (cardsState.value as RepositoryDataState<*>? is RepositoryDataState.NoDataAvailable) {
                    composer.startReplaceableGroup(1369470988)
                    ComposeBridge.emptyState(
                        R.drawable.empty_state_no_business_cards,
                        ComposeBridge.stringResource(R.string.empty_state_no_business_cards, composer, 0),
                        Modifier.padding(horizontal = 20.dp),
                        composer,
                        384,
                        0
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1369471296)
                    // This column gets its own background, 20 dp horizontal padding and 80 dp
                    // bottom padding inside the Box padding.
                    val columnModifier = Modifier
                        .background(AppTheme.colors.background, RectangleShape)
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 80.dp)

                    // Column(columnModifier)
                    composer.startReplaceableGroup(-483455358)
                    // The Column is built the same way as the Box, reusing the node factory and
                    // the same measure-policy, locals and key-hash setters.
                    val columnPolicy = ComposeBridge.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = ComposeBridge.modifierMaterializerOf(columnModifier)
                    if (!applierValid) {
                        ComposeBridge.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeBridge.updaterSet(composer, columnPolicy, setMeasurePolicy)
                    ComposeBridge.updaterSet(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    columnContent(SkippableUpdater<Any?>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The state value is read again, and its data is cast to a list. When the data
                    // is null, the column stays empty.
                    val value = cardsState.value as RepositoryDataState<*>?
                    val cards = value?.data as List<*>?
                    composer.startReplaceableGroup(1369471497)
                    if (cards != null) {
                        // The plural form is chosen by the card count, and the count is also the
                        // format argument. For example, 3 cards selects the form for 3 and fills
                        // in 3.
                        ComposeBridge.text(
                            ComposeBridge.pluralStringResource(R.plurals.business_card, cards.size, arrayOf<Any>(cards.size), composer, 0),
                            null,
                            AppTheme.colors.textSecondary.value.toLong(),
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTheme.typography.bodySmall,
                            composer,
                            0,
                            0,
                            65530
                        )
                        // A 12 dp gap separates the caption from the list.
                        ComposeBridge.spacer(Modifier.height(12.dp), composer, 0)
                        // List items are spaced by 10 dp. LazyListBuilder receives the cards, the
                        // navigator and the click callback, which is cast to take a BusinessCard.
                        ComposeBridge.lazyColumn(
                            Modifier.fillMaxSize(),
                            null,
                            null,
                            false,
                            Arrangement.spacedBy(spacing),
                            null,
                            null,
                            false,
                            LazyListBuilder(cards as List<BusinessCard>, navigator, callback as (BusinessCard) -> Unit),
                            composer,
                            24582,
                            238
                        )
                    }
                    // These lines close, innermost first, the cards group, the column content
                    // group, the Column node, its two outer groups and the else-branch group.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                // The button is emitted in both branches, after the content, so it is drawn above
                // it at the bottom center of the Box. Clicking it runs OpenSheetAction with the
                // scope and sheet actions.
                ComposeBridge.floatingActionButton(
                    OpenSheetAction(scope, sheetActions, 0),
                    with(boxScope) {
                        Modifier.padding(horizontal = 20.dp, vertical = 12.dp)
                            .fillMaxWidth(1.0f)
                            .align(Alignment.BottomCenter)
                    },
                    null,
                    null,
                    AppTheme.colors.buttonBackground.value.toLong(),
                    0L,
                    null,
                    ComposableSingletonsBusinessCardsScreen.fabContent,
                    composer,
                    12582912,
                    108
                )
                // The remembered slot is Empty only on the first composition of this group, so
                // show("") runs once. Later recompositions find true and do not show the sheet
                // again.
                if (flag) {
                    composer.startReplaceableGroup(1369472104)
                    val sheetShown = composer.rememberedValue()
                    if (sheetShown === Composer.Empty) {
                        composer.updateRememberedValue(true)
                        sheetActions.show("")
                    }
                    composer.endReplaceableGroup()
                }
                // These lines close the Box content group, the Box node, then its two outer
                // groups, matching the opening order.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            else -> {
                // The item scope and the index come from the grid or list that hosts the day
                // cells.
                val itemScope = arg1
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                val changed = (arg4 as Number).toInt()
                // As in kind 0, the flags come from the caller or from comparison: 4 or 2 for the
                // scope, and 32 or 16 for the index.
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // With changed = 0 and both arguments unchanged, dirty is 2|16 = 18, which does
                // not match 146, so the body runs. Skipping needs bit 7 from the caller as well,
                // and changed = 128 gives 146.
                if ((dirty and 0x2db) == 146) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The index must be within the days list, or this line throws.
                val item = (first as List<*>)[index]
                val itemFlags = dirty and 0xe
                // Entries must be numbers, and each one is read as a day of the month.
                val day = (item as Number).toInt()
                val dateContext = second as DateContext
                val selectedDate = dateContext.selectedDate
                // The cached selection is compared against the selected date only. It is
                // recomputed on first composition or when that date changes, and otherwise the
                // stored value is reused.
                composer.startReplaceableGroup(1157296644)
                val dateChanged = composer.changed(selectedDate)
                var isSelected = composer.rememberedValue()
                if (dateChanged || isSelected === Composer.Empty) {
                    // Only the day of month is compared. For example, with highlighting on, day 14
                    // is selected whenever the selected date falls on the 14th.
                    isSelected = flag && day == dateContext.selectedDate.dayOfMonth
                    composer.updateRememberedValue(isSelected)
                }
                composer.endReplaceableGroup()
                val selected = isSelected as Boolean
                // withDayOfMonth throws DateTimeException if the day does not exist in that month,
                // such as 31 in a 30-day month.
                val date = (third as LocalDate).withDayOfMonth(day)
                @Suppress("UNCHECKED_CAST")
                val enabled = (callback as Function1<LocalDate, Boolean>).invoke(date)
                // itemFlags is at most 14, so shifting it right by 3 leaves at most 1, and masking
                // with 0xe then gives 0. CalendarDay therefore receives 0 as its flags.
                ComposeBridge.calendarDay(
                    day,
                    selected,
                    dateContext.dayStyle,
                    enabled,
                    CalendarClickAction(10, dateContext, date),
                    composer,
                    (itemFlags shr 3) and 0xe
                )
            }
        }
    }
}
