package app.programme

import androidx.lifecycle.viewModelScope
import app.core.EventDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

/*
 * The loads the programme screen asks of its view model (written from the screen's calls), on the
 * view model's channels and the coroutine bodies beside it.
 */

/**
 * The current event's id and time zone go into the fields the requests read, then the init
 * loader asks for the days, the roles and the followed ids.
 */
fun ProgrammeViewModel.loadFilters() {
    selectedDateText = EventDefaults.id
    searchText = EventDefaults.timezone
    @Suppress("UNCHECKED_CAST")
    viewModelScope.launch(block = ProgrammeInitLoader(this, null) as suspend CoroutineScope.() -> Unit)
}

/**
 * The day is kept as the shown one (the filter apply loads it again). A first load of a day starts
 * paging again; a further load asks for the next page. Today's
 * sessions after now come through the filters channel, other days through the refresh channel.
 */
fun ProgrammeViewModel.loadItems(date: LocalDate, append: Boolean) {
    selectedDate = date
    if (date == getCurrentTime().toLocalDate()) {
        if (!append) reset()
        viewModelScope.launch(block = RefreshDateProgrammeTask(this, date))
    } else if (!append) {
        viewModelScope.launch { (ProgrammeDateReloader(this@loadItems, date, null) as suspend () -> Unit).invoke() }
    } else {
        viewModelScope.launch(block = RequestDateProgrammeTask(this, date))
    }
}

/**
 * Today's sessions before now, put ahead of the loaded ones.
 */
fun ProgrammeViewModel.loadPreviousItems(date: LocalDate) {
    viewModelScope.launch { sessionsChannel.send(date) }
}
