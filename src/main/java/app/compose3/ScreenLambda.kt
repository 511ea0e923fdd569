/*
 * Packs the arguments of one screen call into six untyped slots, two int flags and a mode, so the
 * call can be run later as a two-argument function. Each constructor fills the slots in its own
 * order. invoke casts them back and calls the screen for that mode with the composer. flags1, with
 * its lowest bit set, passes through m0.s_2.o, and flags2 is passed unchanged.
 */
package app.compose3

import app.calendar.ui.CalendarView
import app.calendar2.AppUtilsKt
import app.forum.ui.TitledSheetRoute
import app.session.ui.ActionKeys
import app.sheet.SessionFilterScreen
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.models_library.FilterModel
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import search.SearchResultsState
import search.showResultsList

class ScreenLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Modes 0, 1, 3, 4 and 6 come from the typed constructors, while 2, 5 and any other value can
     * only be set through the general constructor.
     */
    val mode: Int
    /**
     * The six slots hold screen arguments without their types; each constructor decides which
     * parameter goes where.
     */
    val first: Any?
    val sixth: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val flags1: Int
    val flags2: Int

    /**
     * Stores content in sixth and title in second; mode 1 reads first, sixth, second, third,
     * fourth and fifth to restore this parameter order.
     */
    constructor(
        navController: c7.r_2,
        content: gp.g_2,
        title: String,
        sheetContent: Function3<*, *, *, *>,
        onDismiss: gp.a_2,
        trailingContent: gp.g_2,
        flags1: Int,
        flags2: Int,
    ) : super(2) {
        mode = 1
        first = navController
        sixth = content
        second = title
        third = sheetContent
        fourth = onDismiss
        fifth = trailingContent
        this.flags1 = flags1
        this.flags2 = flags2
    }

    /**
     * Arguments are stored as given, so their types are only checked when invoke casts them; for
     * mode 2, fourth must be a c7.r_2, fifth a FilterModel and sixth an Int?, and a mismatch
     * throws ClassCastException on invoke rather than here.
     */
    constructor(
        first: Any?,
        second: String,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        flags1: Int,
        flags2: Int,
        mode: Int,
    ) : super(2) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.flags1 = flags1
        this.flags2 = flags2
    }

    constructor(
        query: String,
        resultsState: SearchResultsState,
        onQueryChange: Function1<*, *>,
        placeholder: String,
        modifier: z0.r_2,
        content: Function3<*, *, *, *>,
        flags1: Int,
        flags2: Int,
    ) : super(2) {
        mode = 4
        first = query
        fourth = resultsState
        third = onQueryChange
        fifth = placeholder
        second = modifier
        sixth = content
        this.flags1 = flags1
        this.flags2 = flags2
    }

    constructor(
        title: String,
        subtitle: String,
        description: String,
        modifier: z0.r_2,
        date: LocalDate,
        extra: an.b2_2,
        flags1: Int,
        flags2: Int,
    ) : super(2) {
        mode = 3
        first = title
        third = subtitle
        fourth = description
        second = modifier
        fifth = date
        sixth = extra
        this.flags1 = flags1
        this.flags2 = flags2
    }

    constructor(
        title: String,
        items: List<*>,
        subtitle: String,
        description: String,
        modifier: z0.r_2,
        onClick: gp.a_2,
        flags1: Int,
        flags2: Int,
    ) : super(2) {
        mode = 6
        first = title
        third = items
        fourth = subtitle
        fifth = description
        second = modifier
        sixth = onClick
        this.flags1 = flags1
        this.flags2 = flags2
    }

    constructor(
        transition: t.t1_2<*>,
        modifier: z0.r_2,
        transitionSpec: Function1<*, *>,
        contentAlignment: z0.e_2,
        contentKey: Function1<*, *>,
        content: gp.g_2,
        flags1: Int,
        flags2: Int,
    ) : super(2) {
        mode = 0
        first = transition
        second = modifier
        third = transitionSpec
        fifth = contentAlignment
        fourth = contentKey
        sixth = content
        this.flags1 = flags1
        this.flags2 = flags2
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 is read as a Number, so any boxed numeric changed flag is accepted, and the result is
        // Unit.
        invoke(p1 as m0.m_2, (p2 as Number).toInt())
        return Unit
    }

    /**
     * Each branch reads the slots in the order its constructor stored the parameters, so changing
     * one side without the other passes arguments in the wrong positions.
     */
    fun invoke(composer: m0.m_2, changed: Int) {
        when (mode) {
            0 -> rp.a0_2.a(
                first as t.t1_2<*>, second as z0.r_2, third as Function1<*, *>, fifth as z0.e_2,
                fourth as Function1<*, *>, sixth as gp.g_2,
                composer, m0.s_2.o(flags1 or 1), flags2
            )
            1 -> TitledSheetRoute(
                first as c7.r_2, sixth as gp.g_2, second as String, third as Function3<*, *, *, *>,
                fourth as gp.a_2, fifth as gp.g_2,
                composer, m0.s_2.o(flags1 or 1), flags2
            )
            2 -> SessionFilterScreen.SessionsScreen(
                first as String, second as String, third as String, fourth as c7.r_2,
                fifth as FilterModel, sixth as Int?,
                composer, m0.s_2.o(flags1 or 1), flags2
            )
            3 -> CalendarView(
                first as String, third as String, fourth as String, second as z0.r_2, fifth as LocalDate,
                sixth as an.b2_2, composer, m0.s_2.o(flags1 or 1), flags2
            )
            // Mode 4 reads fourth before third and reads second near the end, matching where its
            // constructor put the results state, the callback and the modifier.
            4 -> showResultsList(
                first as String, fourth as SearchResultsState, third as Function1<*, *>, fifth as String,
                second as z0.r_2, sixth as Function3<*, *, *, *>,
                composer, m0.s_2.o(flags1 or 1), flags2
            )
            5 -> AppUtilsKt.NotificationRow(
                first as Function2<*, *, *>, second as String, third as gp.a_2, fourth as gp.a_2, fifth as String,
                sixth as gp.a_2, composer, m0.s_2.o(flags1 or 1), flags2
            )
            6 -> l3_2.D(
                first as String, third as List<*>, fourth as String, fifth as String,
                second as z0.r_2, sixth as gp.a_2, composer, m0.s_2.o(flags1 or 1), flags2
            )
            else -> (first as ActionKeys).Content(
                second as String, third as b2.g0_2, fourth as Int?, fifth as j0.b2_2, sixth as gp.a_2, composer,
                m0.s_2.o(flags1 or 1), flags2
            )
        }
    }
}
