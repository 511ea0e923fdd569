package app.peltedor.navigation

import c7.l_2
import app.state.g1_2
import app.state.p3_2

public class BackStackPopLambda(
    public val navigator: BottomSheetNavigator,
    selectedEntries: g1_2<Set<l_2>>,
    public val kind: Int,
) : (l_2) -> Unit {

    public val selectedEntries: p3_2<Set<l_2>> = selectedEntries

    /**
     * Kind 0 ignores the argument and passes on the whole observed set. Any other kind acts on the
     * given entry alone.
     */
    override fun invoke(it: l_2) {
        when (kind) {
            // Hands every entry of the observed set to the navigator state.
            0 -> {
                val state = navigator.b()
                for (entry in selectedEntries.value) {
                    state.b(entry)
                }
            }

            // Entries still in the set go through b, all others are popped.
            else -> if (selectedEntries.value.contains(it)) {
                navigator.b().b(it)
            } else {
                navigator.b().c(it, false)
            }
        }
    }
}
