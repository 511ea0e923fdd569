package app.events.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.participants.EditAction
import com.galnotro.models_library.BaseEvent

/**
 * The events listing's sheet content (written from EventListUi.eventDetailScreen's call): the
 * scaffold hands it its padding and the sheet's actions, and it draws the listing's body,
 * eventsScreenContent (EventsScreenLambda2.kt), over the listing's tab, search text and chosen
 * event.
 */
class EventDetailScreenContent(
    selectedTab: MutableIntState,
    userId: String,
    onSelection: State<(String, BaseEvent.Type, BaseEvent) -> Unit>,
    private val changed: Int,
    focusRequester: FocusRequester,
    searchText: MutableState<String>,
    query: MutableState<String>,
) : (PaddingValues, EditAction, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val body = eventsScreenContent(selectedTab, userId, onSelection, focusRequester, searchText, query)
        as Function4<PaddingValues, EditAction, Composer, Int, Unit>

    override fun invoke(padding: PaddingValues, actions: EditAction, composer: Composer, changed: Int) =
        body(padding, actions, composer, changed)
}
