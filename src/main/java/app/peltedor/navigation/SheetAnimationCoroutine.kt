/*
 * Turns the sheet state into a flow and collects it with a b0_2 that holds the entry and both
 * entry sets.
 */
package app.peltedor.navigation

import app.lambda2.t_2
import c7.l_2
import app.scan.c5_2
import app.state.p3_2
import app.compose3.b0_2

internal suspend fun sheetAnimation(
    sheetState: c5_2,
    entry: l_2,
    entries: p3_2<Set<l_2>>,
    selectedEntries: p3_2<Set<l_2>>,
) {
    val flow = fp.a_2.D(fp.a_2.C(com.bumptech.glide.d_2.V(t_2(26, sheetState))))
    flow.b(
        b0_2(
            entry,
            entries,
            selectedEntries,
        )
    )
}
