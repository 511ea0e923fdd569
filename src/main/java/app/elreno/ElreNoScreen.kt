package app.elreno

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.ElreNoData
import com.galnotro.models_library.ElreNoRequest
import com.google.gson.Gson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The personal entry screens (written from their callers). elreNoViewModel is the model of the
 * screen composed last; the content, its callbacks and the save and delete actions read it.
 */
lateinit var elreNoViewModel: ElreNoViewModel

/** The rows under an entry's header: its notes. */
internal val elreNoDetails: LazyListScope.() -> Unit = ElreNoCallback(1)

/** A finished delete: [update] tells the view screen to leave. */
fun handleData(update: MutableState<Boolean>) {
    update.value = true
}

fun isConfirmOpen(confirmDeleteState: MutableState<Boolean>): Boolean = confirmDeleteState.value

/** Closes the confirmation and deletes the shown entry. */
fun removeElreNo(confirmDeleteState: MutableState<Boolean>) {
    confirmDeleteState.value = false
    elreNoViewModel.durationFlow.request(ElreNoRequest(elreNoViewModel.entryData?.id, null))
}

/**
 * personal_entry_view/{entry}: [entry] is the entry as ElreNoData.toString writes it; shows it with
 * edit and remove, and goes back once the entry is removed.
 */
@Composable
fun ElreNoViewScreen(navController: NavController, entry: String) {
    elreNoViewModel = viewModel()
    val data = remember(entry) { Gson().fromJson(entry, ElreNoData::class.java) }
    elreNoViewModel.entryData = data
    val confirmDeleteState = remember { mutableStateOf(false) }
    val update = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    val forceUpdate = (elreNoViewModel.durationFlow.liveData as LiveData<RepositoryDataState<*>>)
        .observeAsState(RepositoryDataState.NoDataAvailable)
    LaunchedEffect(update.value) {
        if (update.value) navController.popBackStack()
    }
    val start = ZonedDateTime.parse(data.startDatetime)
    val end = ZonedDateTime.parse(data.endDatetime)
    val date = start.format(DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm")) + " - " +
        end.format(DateTimeFormatter.ofPattern("HH:mm"))
    ElreNoContentLambda(LocalContext.current, confirmDeleteState, date, navController, data.id, forceUpdate, update)(PaddingValues())
}
