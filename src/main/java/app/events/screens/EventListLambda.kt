/*
 * Backs three four-argument Compose lambdas, chosen by the private type number. Types 0 and 1
 * render one item of a lazy event list, and type 2 renders one month page of a date pager. The
 * bridge invoke casts the raw arguments. It sends types 0 and 1 through the typed invoke, which
 * picks invokeItem for type 0 and invokeEvent otherwise, and sends type 2 straight to invokeDate.
 * Each secondary constructor fixes the type and fills the generic arg fields, so every cast in a
 * body matches the constructor that set that type.
 */
package app.events.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.calendar.CalendarLambdas
import app.calendar.DateContext
import app.calendar.content.CalendarContentLambda
import app.compose.groups.GroupOutlines
import app.compose.lambdas.ComposableLambdas
import app.compose.layout.LayoutOutlines
import app.navigation.NavigationHost
import app.ui4.DateSelector
import app.ui4.HorizontalPagerScope
import com.galnotro.models_library.BaseEvent
import java.time.LocalDate
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * arg1 holds the events list or the DateContext, arg2 the label or Locale, and arg3 the captured
 * change flags. arg4 holds the click callback, NavigationHost or DateSelector, and arg5 the
 * divider list, selected-event state or date callback.
 */
class EventListLambda private constructor(
    private val type: Int,
    private val arg1: Any,
    private val arg2: Any,
    private val arg3: Int,
    private val arg4: Any,
    private val arg5: Any,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    constructor(
        events: List<*>,
        label: String,
        onEventClick: Function3<*, *, *, *>,
        changed: Int,
        dividerEvents: List<*>,
    ) : this(0, events, label, changed, onEventClick, dividerEvents)

    constructor(
        events: List<*>,
        label: String,
        changed: Int,
        navigationHost: NavigationHost,
        selectedEvent: MutableState<*>,
    ) : this(1, events, label, changed, navigationHost, selectedEvent)

    constructor(
        dateContext: DateContext,
        dateSelector: DateSelector,
        locale: Locale,
        onDateSelected: Function0<*>,
        changed: Int,
    ) : this(2, dateContext, locale, changed, dateSelector, onDateSelected)

    fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Any type except 0 lands in invokeEvent, so a type-2 instance called here would fail when
        // casting its DateContext to a List.
        if (type == 0) {
            invokeItem(scope, index, composer, changed)
        } else {
            invokeEvent(scope, index, composer, changed)
        }
    }

    private fun invokeItem(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val dirty = if ((changed and 0xE) == 0) {
            changed or if (composer.changed(scope)) 4 else 2
        } else changed
        val dirty1 = if ((changed and 0x70) == 0) {
            dirty or if (composer.changed(index)) 32 else 16
        } else dirty
        // Scope and index are compared only when the caller left their bits zero, and skipping
        // also needs 0x80 from the caller. For example, changed = 0x80 with neither value changed
        // gives 0x92 and can skip. With changed = 0 the result is 0x12, so the card always
        // redraws.
        if ((dirty1 and 0x2DB) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            EventListUi.eventCard(
                (arg1 as List<*>)[index] as BaseEvent,
                arg2 as String,
                arg4 as Function3<*, *, *, *>,
                composer,
                arg3 and 0x70 or 8 or (arg3 and 0x380),
            )
            // Divider between items, not after the last one
            if (index < (arg5 as List<*>).lastIndex) {
                // The bound comes from arg5, not from the list being indexed. With three divider
                // events lastIndex is 2, so dividers follow items 0 and 1. An empty arg5 gives -1
                // and no dividers.
                Divider(
                    Modifier.padding(vertical = 16.dp),
                    Color.Black.copy(alpha = 0.07f),
                    0.dp, 0.dp, composer,
                    0x36,
                    12
                )
            }
        }
    }

    private fun invokeEvent(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val dirty = if ((changed and 0xE) == 0) {
            changed or if (composer.changed(scope)) 4 else 2
        } else changed
        val dirty1 = if ((changed and 0x70) == 0) {
            dirty or if (composer.changed(index)) 32 else 16
        } else dirty
        if ((dirty1 and 0x2DB) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A fresh EventSelectionHandler over the navigation host and the selected-event state
            // is built on every pass that isn't skipped.
            EventCard(
                (arg1 as List<*>)[index] as BaseEvent,
                arg2 as String,
                EventSelectionHandler(
                    arg4 as NavigationHost,
                    arg5 as MutableState<*>
                ),
                composer,
                arg3 and 0x70 or 8
            )
        }
    }

    /**
     * Emits a column whose first child comes from c_2.n0 and whose second is a box holding the
     * animated picker and the output of c_2.m0. All of them are fed by the remembered month, the
     * DateContext, the DateSelector and the Locale.
     */
    private fun invokeDate(
        scope: HorizontalPagerScope,
        pageIndex: Int,
        composer: Composer,
        changed: Int,
    ) {
        val dirty = if ((changed and 0x70) == 0) {
            changed or if (composer.changed(pageIndex)) 32 else 16
        } else changed
        // The pager scope is never compared; only the page index is. With changed = 0x80 and an
        // unchanged index, dirty is 0x90 = 144 and the page can skip.
        if ((dirty and 0x2D1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val dateContext = arg1 as DateContext

        // Month shown on this page, counted in months from the first year of the calendar
        composer.startReplaceableGroup(-492369756)
        // Filled only when the slot is empty. With a start year Y, page 14 gives year Y + 1, month
        // 3, day 1. A negative page yields a month below 1, and LocalDate.of throws.
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            val firstYear = dateContext.start.year
            remembered = LocalDate.of(pageIndex / 12 + firstYear, pageIndex % 12 + 1, 1)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val yearMonth = remembered as LocalDate

        val pagerState = arg4 as DateSelector
        val locale = arg2 as Locale
        val onDateSelected = arg5 as Function0<*>

        // Column
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor
        val columnContent = modifierMaterializerOf(Modifier)
        // Read once here and reused when the box below emits its node.
        val hasApplier = composer.applier is Applier<*>
        if (!hasApplier) {
            com.bumptech.glide.d_2.F()
        }
        composer.startReusableNode()
        // When inserting, a new layout node is created from the shared factory; otherwise the node
        // already in the tree is reused.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        com.bumptech.glide.c_2.Q1(composer, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        com.bumptech.glide.c_2.Q1(composer, columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when the stored value differs from the current
        // compound key.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            LayoutOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        LayoutOutlines.materializeContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)

        com.bumptech.glide.c_2.n0(yearMonth, dateContext, pagerState, locale, composer, 4168)

        // Box
        composer.startReplaceableGroup(733328855)
        // The box opens inside the column after the c_2.n0 child and shares the column's node
        // factory and setters.
        val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxContent = modifierMaterializerOf(Modifier)
        if (!hasApplier) {
            com.bumptech.glide.d_2.F()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        com.bumptech.glide.c_2.Q1(composer, boxPolicy, setMeasurePolicy)
        com.bumptech.glide.c_2.Q1(composer, boxLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            LayoutOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        LayoutOutlines.materializeContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)

        val pickerVisible = dateContext.isPickerVisible.value as Boolean
        // zIndex 0.7 draws the picker above box siblings left at the default index, and clipping
        // keeps the sliding content inside the box while it moves.
        val pickerModifier = Modifier.zIndex(0.7f).clipToBounds()
        // Enter and exit use the same spring; the IntOffset(1, 1) threshold lets the slide settle
        // once it is within one pixel on each axis.
        val enter = slideInHorizontally(
            spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
            CalendarLambdas.slideInOffset
        )
        val exit = slideOutHorizontally(
            spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
            CalendarLambdas.slideOutOffset
        )
        AnimatedVisibility(
            pickerVisible,
            pickerModifier,
            enter,
            exit,
            null,
            ComposableLambdas.create(
                composer,
                1058725433,
                CalendarContentLambda(yearMonth, dateContext, pagerState, 11)
            ),
            composer,
            200112,
            16
        )
        // The caller flags are shifted left three bits and masked to 0x1C00, then 0x248 is added,
        // so arg3 = 0x380 gives 0x1E48.
        com.bumptech.glide.c_2.m0(
            yearMonth, dateContext, locale, onDateSelected,
            composer, arg3 shl 3 and 0x1C00 or 0x248
        )
        // Called once for each layout opened above: the inner box first, then the column.
        GroupOutlines.endGroups(composer, false, true, false, false)
        GroupOutlines.endGroups(composer, false, true, false, false)
    }

    /**
     * Types 0 and 1 share the same cast path; every other type is treated as a pager page, so p1
     * must then be a HorizontalPagerScope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (this.type) {
            0 -> invoke(
                p1 as LazyItemScope,
                (p2 as Number).toInt(),
                p3 as Composer,
                (p4 as Number).toInt()
            )

            1 -> invoke(
                p1 as LazyItemScope,
                (p2 as Number).toInt(),
                p3 as Composer,
                (p4 as Number).toInt()
            )

            else -> invokeDate(
                p1 as HorizontalPagerScope,
                (p2 as Number).toInt(),
                p3 as Composer,
                (p4 as Number).toInt()
            )
        }
        return Unit
    }
}
