package app.events.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import app.compose.ComposeBridge
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BaseEvent
import com.galnotro.models_library.MixpanelSubpage

// The restart blocks, selection wrappers and list content EventListUi (the events listing) builds,
// written from its calls there: each restart block runs its function again with the arguments it
// was given and the caller's changed flags; each selection wrapper hands a choice on unchanged.

/** eventCard's restart block. */
class EventCardRestart(
    private val baseEvent: BaseEvent,
    private val currentUserId: String,
    private val onSelection: Function3<*, *, *, *>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        EventListUi.eventCard(baseEvent, currentUserId, onSelection, composer, ComposeBridge.updateChangedFlags(this.changed or 1))
}

/** eventDetailScreen's restart block (the events listing route). */
class EventListingRestart(
    private val navController: NavHostController,
    private val userId: String,
    private val whereTo: String,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = EventListUi.eventDetailScreen(
        navController, userId, whereTo, viewModelStoreOwner, composer, ComposeBridge.updateChangedFlags(this.changed or 1),
    )
}

/** eventListByMonth's restart block. */
class MonthListRestart(
    private val subpage: MixpanelSubpage?,
    private val currentUserId: String?,
    private val events: List<*>?,
    private val header: Function2<*, *, *>?,
    private val onSelection: Function3<*, *, *, *>?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = EventListUi.eventListByMonth(
        subpage, currentUserId, events, header, onSelection, composer, ComposeBridge.updateChangedFlags(this.changed or 1), defaults,
    )
}

/** upcomingAndPastEvents' restart block. */
class UpcomingAndPastRestart(
    private val currentUserId: String?,
    private val upcoming: List<*>?,
    private val past: List<*>?,
    private val header: Function2<*, *, *>?,
    private val onSelection: Function3<*, *, *, *>?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = EventListUi.upcomingAndPastEvents(
        currentUserId, upcoming, past, header, onSelection, composer, ComposeBridge.updateChangedFlags(this.changed or 1), defaults,
    )
}

/** searchResults' restart block. */
class SearchResultsRestart(
    private val state: RepositoryDataState<*>?,
    private val currentUserId: String?,
    private val onSelection: Function3<*, *, *, *>?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        EventListUi.searchResults(state, currentUserId, onSelection, composer, ComposeBridge.updateChangedFlags(this.changed or 1))
}

/** The choice of a card in eventListByMonth, handed on to its onSelection. */
class MonthListSelection(private val onSelection: Function3<Any?, Any?, Any?, Any?>) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, type: Any?, event: Any?) {
        onSelection(id, type, event)
    }
}

/** The choice of an upcoming card in upcomingAndPastEvents, handed on to its onSelection. */
class UpcomingSelection(private val onSelection: Function3<Any?, Any?, Any?, Any?>) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, type: Any?, event: Any?) {
        onSelection(id, type, event)
    }
}

/** The choice of a past card in upcomingAndPastEvents, handed on to its onSelection. */
class PastSelection(private val onSelection: Function3<Any?, Any?, Any?, Any?>) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, type: Any?, event: Any?) {
        onSelection(id, type, event)
    }
}

/** searchResults' list: one card a result, in the order given. */
class SearchResultsList(
    private val items: List<*>,
    private val currentUserId: String?,
    private val onSelection: Function3<*, *, *, *>?,
    private val changed: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size) { index ->
            EventListUi.eventCard(items[index] as BaseEvent, currentUserId, onSelection, currentComposer, (changed and 0x70) or 8)
        }
    }
}

/** The listing's search text as rememberSaveable first makes it: empty. */
object SavedTextInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
