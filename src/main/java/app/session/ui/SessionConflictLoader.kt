/*
 * Marks stateRef and the favorite flag true on first use, then parses actionJson into a
 * SessionActionConflict and stores it both as lastConflict and in conflictState.
 */
package app.session.ui

import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict
import kotlin.jvm.internal.Ref

suspend fun SessionConflictLoader(
        stateRef: Ref.ObjectRef<MutableState<Boolean?>>,
        conflictState: MutableState<SessionActionConflict?>,
        actionJson: String
    ) {
        // Only a null value is replaced; false or true already set is kept.
        if (stateRef.element.value == null) {
            getViewModel().isFavorite = true
            stateRef.element.value = true
        }
        getViewModel().lastConflict = try {
            Gson().fromJson(actionJson, SessionActionConflict::class.java)
        } catch (e: Exception) {
            null
        }
        conflictState.value = getViewModel().lastConflict
    }
