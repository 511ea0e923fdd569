/*
 * Lays out the conflict action row and defines a restart lambda that redraws the conflict bar from
 * saved arguments.
 */
package app.session.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict

@Composable
fun SessionConflictContent(
    conflictState: MutableState<SessionActionConflict?>,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Reading the state subscribes this row to conflict changes.
        conflictState.value
        // remember keyed on the state keeps one DismissConflictAction across recompositions until
        // a different state object is passed in.
        TextButton(
            onClick = remember(conflictState) { DismissConflictAction(conflictState) },
            modifier = Modifier.weight(1f),
            content = conflictActionLabel,
        )
    }
}

/**
 * Compose calls this to redraw SessionConflictBar. It ignores the incoming changed value and
 * passes the flags captured at creation, with bit 0 set, through updateChangedFlags.
 */
class SessionConflictBarRestart(
    private val conflictState: MutableState<SessionActionConflict?>,
    private val navController: c7.r_2,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        SessionConflictBar(conflictState, navController, composer, updateChangedFlags(changedFlags or 1))
    }
}
