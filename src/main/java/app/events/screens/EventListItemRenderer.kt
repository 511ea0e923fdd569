/*
 * Draws one entry of a lazy event list. For index i it takes events[i] and the current user's
 * email, then calls welcomeScreen with a selection callback built from the shared navigator and
 * loading state. Mode 0 uses EventCardSelectionCallback and any other mode uses
 * EventSelectionCallback.
 */
package app.events.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.models_library.BaseEvent

class EventListItemRenderer(
    private val mode: Int,
    private val loadingState: MutableState<Boolean>,
    private val navigator: c7.f0_2,
    private val events: List<BaseEvent>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        i: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // The composer is asked only when the caller left a parameter's bits clear. It records 4
        // or 2 for the scope (changed or unchanged) and 32 or 16 for the index.
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(lazyItemScope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(i)) 32 else 16)
        }
        // Skips only when the masked flags equal 146, which is 2 plus 16 (scope and index
        // unchanged) plus bit 128 from the caller.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // i comes from LazyListScope.items with a count of events.size, so it stays in range.
        val event = events[i]
        val currentUser = CurrentUserManagement.getCurrentUser()
        val userEmail = currentUser?.getEmail() ?: ""
        when (mode) {
            0 -> {
                welcomeScreen(
                    event,
                    userEmail,
                    EventCardSelectionCallback(navigator, loadingState),
                    composer,
                    8
                )
            }
            else -> {
                welcomeScreen(
                    event,
                    userEmail,
                    EventSelectionCallback(navigator, loadingState),
                    composer,
                    8
                )
            }
        }
    }
}
