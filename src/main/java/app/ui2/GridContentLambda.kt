/*
 * Bundles several one-argument callbacks into one class: the kind field picks which body invoke
 * runs, and the captured values sit in the untyped fields first to fifth plus flag. Kind 1
 * configures the incoming receiver from the captured values. Kind 3 pushes new coordinates into a
 * g0.l2_2 state and, when flag is set, refreshes handle values and a layout cache. Every other
 * kind, including the 4 set by the calendar constructor, fills a grid scope with leading empty
 * cells followed by one entry per list item. What each field holds depends on kind, so a
 * constructor call and its branch must agree on slot order, or invoke fails with a
 * ClassCastException.
 */
package app.ui2

import calendar.CalendarConfig
import calendar.CalendarLambdas
import calendar.CalendarSingletons
import cards.CalendarDayItemLambda
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import lists.ItemKeyLambda

/**
 * Both constructors pass arity 1 to Lambda, so this reports itself as a one-argument function, and
 * every branch of invoke returns Unit.
 */
class GridContentLambda : Lambda<Any?>, Function1<Any?, Any?> {
    // Selects which captured body runs in invoke.
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind: a Function1 for kind 1, a g0.l2_2 state for kind 3, and a Pair
     * whose first component is the leading empty-cell count for the grid branch.
     */
    @JvmField
    val first: Any?

    @JvmField
    val flag: Boolean

    /**
     * In kind 1, third and fourth are cast as nullable and skipped when null; the other casts in
     * invoke are to non-null types.
     */
    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) : super(1) {
        // General constructor: the caller picks kind and fills the slots in the order that the
        // matching invoke branch casts them.
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        leadingCount: Pair<*, *>,
        items: List<*>,
        config: CalendarConfig,
        date: LocalDate,
        callback: Function1<*, *>,
        flag: Boolean
    ) : super(1) {
        // Fixes kind at 4, which invoke has no branch for, so it runs the grid code in the else
        // branch.
        this.kind = 4
        this.first = leadingCount
        this.second = items
        this.third = config
        this.fourth = date
        this.fifth = callback
        this.flag = flag
    }

    override fun invoke(argument: Any?): Any? {
        // Only 1 and 3 have their own branches, so any other kind is treated as grid content and
        // argument is cast to a0.f0_2.
        when (kind) {
            1 -> {
                val receiver = argument as z1.w_2
                z1.r_2.m.a(receiver, true)
                // The same argument object is used as z1.w_2 and as z1.j_2, so it must implement
                // both types.
                val config = receiver as z1.j_2
                config.m(z1.r_2.F, first as Function1<*, *>)
                // flag chooses whether r_2.q or r_2.p receives second; both get the same z1.h_2
                // value.
                if (flag) {
                    z1.r_2.q.a(receiver, second as z1.h_2)
                } else {
                    z1.r_2.p.a(receiver, second as z1.h_2)
                }
                // When non-null, the two-argument action is wrapped in z1.a_2 with a null first
                // argument and stored under i_2.d. The one-argument action below follows the same
                // rule under i_2.e.
                val twoArgAction = third as Function2<*, *, *>?
                if (twoArgAction != null) {
                    config.m(z1.i_2.d, z1.a_2(null, twoArgAction))
                }
                val oneArgAction = fourth as Function1<*, *>?
                if (oneArgAction != null) {
                    config.m(z1.i_2.e, z1.a_2(null, oneArgAction))
                }
                // fifth is applied last and without a null check, so kind 1 needs it to be set.
                z1.r_2.g.a(receiver, fifth as z1.b_2)
                return Unit
            }

            3 -> {
                val coordinates = argument as s1.t_2
                val state = first as g0.l2_2
                // Coordinates go onto the state first and then onto the layout proxy, if one
                // exists. The later proxy.b read, through a fresh state.d() call, therefore sees
                // the new value.
                state.h = coordinates
                val layoutProxy = state.d()
                if (layoutProxy != null) {
                    layoutProxy.b = coordinates
                }
                // Everything below runs only when flag is true; otherwise the branch just records
                // the coordinates.
                if (flag) {
                    val handleState = state.a()
                    val cursorHandleState = state.o
                    // In the Selection state, the manager in third first gets o() or l(),
                    // depending on state.l. Only after that are startVisible and endVisible
                    // computed with n_2.i(manager, true/false) and written to state.m and state.n.
                    if (handleState == g0.w0_2.Selection) {
                        if (state.l.value as Boolean) {
                            (third as i0.u0_2).o()
                        } else {
                            (third as i0.u0_2).l()
                        }
                        val manager = third as i0.u0_2
                        val startVisible = kotlin.jvm.internal.n_2.i(manager, true)
                        state.m.value = startVisible
                        val endVisible = kotlin.jvm.internal.n_2.i(manager, false)
                        state.n.value = endVisible
                        cursorHandleState.value = b2.f0_2.b((fourth as h2.y_2).b)
                    } else if (state.a() == g0.w0_2.Cursor) {
                        cursorHandleState.value = kotlin.jvm.internal.n_2.i(third as i0.u0_2, true)
                    }
                    val textValue = fourth as h2.y_2
                    val offsetMapping = fifth as h2.r_2
                    // Runs whenever flag is set, whatever the handle state, with the captured text
                    // value and offset mapping.
                    xe.a_2.G0(state, textValue, offsetMapping)
                    val proxy = state.d()
                    // The cache is refreshed only when all of these hold: a proxy exists, a
                    // session exists, state.b() is true, the inner coordinates are non-null and
                    // k() is true, and decoration coordinates exist. If any link is missing, the
                    // branch ends with no change.
                    if (proxy != null) {
                        val session = state.e
                        if (session != null && state.b()) {
                            val innerCoordinates = proxy.b
                            if (innerCoordinates != null && innerCoordinates.k()) {
                                val decorationCoordinates = proxy.c
                                if (decorationCoordinates != null) {
                                    // All three values are computed before the active-session
                                    // check, which guards only the writes.
                                    val matrixLambda = q.y_2(17, innerCoordinates)
                                    val innerBounds = nm.f_2.o(innerCoordinates)
                                    val decorationBounds = innerCoordinates.h(decorationCoordinates, false)
                                    // Only updates the session while it is still the active one.
                                    if (session.a.b.get() == session) {
                                        val layoutCache = (session.b as h2.c0_2).l
                                        layoutCache.i = textValue
                                        layoutCache.k = offsetMapping
                                        layoutCache.j = proxy.a
                                        layoutCache.l = matrixLambda
                                        layoutCache.m = innerBounds
                                        layoutCache.n = decorationBounds
                                        // The six fields are always written; layoutCache.a() runs
                                        // after them only when its d or c flag is set.
                                        if (layoutCache.d || layoutCache.c) {
                                            layoutCache.a()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            else -> {
                val scope = argument as a0.f0_2
                // The count comes from the Pair's first component, which may be any Number. For
                // example, Pair(3, x) adds three empty cells before the first item, while zero or
                // a negative count adds none because the range is empty.
                val leadingCount = ((first as Pair<*, *>).first as Number).toInt()
                // Empty cells before the first item.
                for (index in 0 until leadingCount) {
                    a0.f0_2.c(scope, CalendarSingletons.emptyDayCell)
                }
                val items = second as List<*>
                val config = third as CalendarConfig
                val date = fourth as LocalDate
                val callback = fifth as Function1<*, *>
                // Locals are read before the item lambdas are built; CalendarDayItemLambda
                // captures items, config, date, callback and the flag.
                val itemFlag = this.flag
                val keySelector = CalendarLambdas.itemKey
                val size = items.size
                // size, this key lambda and the wrapped content all go to Y, so the scope must
                // implement a0.l_2 as well as a0.f0_2.
                val key = ItemKeyLambda(13, items, keySelector)
                val itemContent = CalendarDayItemLambda(items, config, date, callback, itemFlag)
                val composableContent = u0.d_2(699646206, itemContent, true)
                (scope as a0.l_2).Y(size, key, composableContent)
                return Unit
            }
        }
    }
}
