package app.selection

import androidx.compose.runtime.MutableState
import app.sheet.SessionTab
import kotlin.jvm.internal.Ref

/**
 * My calendar's "all sessions" action (written from ProgrammeContent's call, kind 4): marks that the
 * user chose a tab and moves the chips and the content to the sessions tab.
 */
class SelectionAction(
    private val chosen: Ref.BooleanRef,
    private val selectedChip: MutableState<Any?>,
    private val tabState: MutableState<SessionTab>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        chosen.element = true
        selectedChip.value = SessionTab.ALL_SESSIONS.name
        tabState.value = SessionTab.ALL_SESSIONS
    }
}
