/*
 * Collects the entry-set flow through an i0_2 that wraps the collector and the navigator.
 */
package app.peltedor.navigation

import c7.l_2
import app.pipeline.i0_2
import up.h_2
import up.i_2

internal suspend fun transitionCollect(
    flow: h_2<Set<l_2>>, navigator: BottomSheetNavigator, collector: i_2<Set<l_2>>,
) {
    flow.b(i0_2(2, collector, navigator))
}
