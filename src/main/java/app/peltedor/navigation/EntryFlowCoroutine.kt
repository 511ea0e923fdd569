package app.peltedor.navigation

import c7.l_2
import app.state.h3_2
import app.state.t1_2
import up.f1_2
import up.h_2
import up.j_2
import vo.t_2

internal suspend fun entryFlow(
    receiver: t1_2<Set<l_2>>,
    navigator: BottomSheetNavigator,
) {
    // Until the navigator is attached there is no navigator state, so an empty set is observed instead.
    val flow: h_2<Set<l_2>> = if (navigator.expanded.value) navigator.b().e
    else f1_2.b(t_2.a)

    // Builds the flow from transitionCollect and hands its result to receiver through h3_2, with 4
    // passed unchanged.
    j_2 { transitionCollect(flow, navigator, this) }.b(
        h3_2(
            receiver,
            4,
        )
    )
}
