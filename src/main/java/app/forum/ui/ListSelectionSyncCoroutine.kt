/*
 * Suspend body that keeps a list in step with the selection. Outside Hidden mode it calls list.t
 * with selectedValue only when list.y differs, then calls selectionFlow.e. In Hidden mode it calls
 * navigator.q on an empty list and list.B on a non-empty one, then picks the final step.
 */
package app.forum.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ListSelectionSyncCoroutine(
    val mode: j0.d5_2,
    val list: vo.m_2,
    val selectedValue: String,
    val selectionFlow: j0.c5_2,
    val navigator: c7.r_2,
    val selectedState: MutableState<String>
) {
    suspend operator fun invoke(p1: CoroutineScope?) {
        if (mode != j0.d5_2.Hidden) {
            val curr = list.y()
            if (curr != selectedValue) {
                list.t(selectedValue)
            }
            selectionFlow.e()
        } else {
            if (list.isEmpty()) {
                navigator.q()
            }
            if (!list.isEmpty()) {
                list.B()
            }
            // Emptiness is tested again here because list.B may have changed the list. An empty
            // list ends with selectionFlow.c instead of reading last().
            if (list.isEmpty()) {
                selectionFlow.c()
            } else {
                list.last().also {
                    selectedState.value = it as String
                    selectionFlow.e()
                }
            }
        }
    }
}
