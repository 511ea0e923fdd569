/*
 * Provides a sheet-content function that ignores all four of its arguments, and one shared
 * instance of it.
 */
package app.peltedor.navigation

import c7.l_2
import app.state.m_2
import app.ui.compose.z_2

/**
 * Sheet content that draws nothing.
 */
public class NoOpSheetLambda : (z_2, l_2, m_2, Int) -> Unit {
    override fun invoke(columnScope: z_2, entry: l_2, composer: m_2, changed: Int) {
    }

    public companion object {
        public val instance: NoOpSheetLambda = NoOpSheetLambda()
    }
}
