/*
 * Composable callback that draws MessageSection for kind 0, AboutSection for kind 1 and
 * SessionVideoPlayer for any other kind, each with the captured state. Its int argument is
 * ignored, and every call sends the stored changedFlags with bit 1 set through updateChangedFlags.
 */
package app.meetingrequest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import profile.AboutSection
import sessions.SessionVideoPlayer

class ComposableInvoker(
    private val state: MutableState<Any?>,
    private val changedFlags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer2: Composer, int: Int) {
        when (kind) {
            0 -> MessageSection(state, composer2, updateChangedFlags(changedFlags or 1))
            1 -> AboutSection(state, composer2, updateChangedFlags(changedFlags or 1))
            else -> SessionVideoPlayer(state, composer2, updateChangedFlags(changedFlags or 1))
        }
    }
}
