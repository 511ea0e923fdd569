/*
 * Holds the bottom-sheet navigator. Entries pushed through d and pops through f are forwarded to
 * the navigator state from b(). e stores that state and sets expanded to true, and entryFlow reads
 * expanded before it touches b().
 */
package app.peltedor.navigation

import c7.i0_2
import c7.l_2
import c7.o_2
import c7.s0_2
import c7.t0_2
import app.scan.c5_2
import app.state.n1_2
import app.state.s3_2
import app.compose3.f_2
import app.ui3.d_2

/**
 * Navigator whose destinations are shown in a bottom sheet driven by [sheetState].
 */
@s0_2("BottomSheetNavigator")
public class BottomSheetNavigator(
    public val sheetState: c5_2,
) : t0_2<BottomSheetContent>() {
    /**
     * Starts false and becomes true only in e, once a state is attached.
     */
    public val expanded: n1_2<Boolean> = com.bumptech.glide.d_2.J(false, s3_2.a)

    public val sheetContent: d_2 = d_2(2102030527, f_2(9, this), true)

    override fun a(): BottomSheetContent {
        return BottomSheetContent(this)
    }

    override fun d(entries: List<l_2>, navOptions: i0_2?) {
        // Forwards entries in list order, and an empty list does nothing.
        entries.forEach { entry ->
            b().g(entry)
        }
    }

    /**
     * Sets the inherited state field and flag before publishing expanded, so observers of expanded
     * find b() ready.
     */
    override fun e(state: o_2) {
        this.a = state
        b = true
        expanded.value = true
    }

    override fun f(popUpTo: l_2, savedState: Boolean) {
        b().e(popUpTo, savedState)
    }
}
