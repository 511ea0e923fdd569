package app.events.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.compose.ComposeBridge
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
    // A composable lambda is a Function4 with the Composer and flags, which a Kotlin cast (checking the
    // arity of its first function interface) refuses; ComposeBridge.sheetSlot hands it over.
    private val body: Function4<PaddingValues, EditAction, Composer, Int, Unit> =
        ComposeBridge.sheetSlot(eventsScreenContent(selectedTab, userId, onSelection, focusRequester, searchText, query))

    override fun invoke(padding: PaddingValues, actions: EditAction, composer: Composer, changed: Int) =
        body(padding, actions, composer, changed)
}
