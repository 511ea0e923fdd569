/*
 * Casts the first argument to a Composer, then calls LoadingBox when mode is 0 and SessionDivider
 * for any other mode, passing state, index and the adjusted flags.
 */
package app.calendar.ui

import app.session.ui.SessionDivider
import androidx.compose.runtime.Composer
import app.state.updateChangedFlags
import app.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ComposeLambda(
    val state: Modifier,
    val modifier: Int,
    val index: Int,
    val mode: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, p2: Any?): Any? {
        val currentComposer = composer as Composer
        when (mode) {
            // Setting the low bit turns modifier 4 into 5 before updateChangedFlags.
            0 -> LoadingBox(state, currentComposer, updateChangedFlags(modifier or 1), index)
            else -> SessionDivider(state, currentComposer, updateChangedFlags(modifier or 1), index)
        }
        return Unit
    }
}
