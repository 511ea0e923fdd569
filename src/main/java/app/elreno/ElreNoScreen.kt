package app.elreno

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.core.EventDefaults
import app.dialog.DialogState
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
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
    // The route's entry fills the model once; an edit saved in the editor replaces it there.
    if (elreNoViewModel.entryData == null) elreNoViewModel.entryData = remember(entry) { Gson().fromJson(entry, ElreNoData::class.java) }
    val data = elreNoViewModel.entryData!!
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

/**
 * personal_entry_create/{entry}: the editor (ElreNoContent). [entry] is "empty" for a new entry, else
 * the id of the entry the view screen shows, whose model (elreNoViewModel, with the entry) the editor
 * keeps: the form starts from that entry and the save updates it. The save button is enabled while
 * the title and the notes hold text; a finished save goes back. The start row opens the date picker,
 * then the time picker, the duration row the duration picker (ElreNoPickers).
 */
@Composable
fun ElreNoEditScreen(navController: NavController, entry: String) {
    val editing = entry != "empty" && ::elreNoViewModel.isInitialized && elreNoViewModel.entryData?.id == entry
    val ownModel: ElreNoViewModel = viewModel()
    if (!editing) elreNoViewModel = ownModel
    val model = remember { elreNoViewModel }
    val timezone = EventDefaults.timezone ?: "UTC"
    val scrollState = rememberScrollState()
    val formState = remember { mutableIntStateOf(0) }
    val titleState = remember { mutableStateOf("") }
    val locationState = remember { mutableStateOf("") }
    val notesState = remember { mutableStateOf("") }
    val entryState = remember { mutableStateOf(ElreNoData()) }
    val isSaving = remember { mutableStateOf(editing) }
    val saveEnabled = remember { mutableStateOf(false) }
    val refreshTrigger = remember { mutableStateOf(false) }
    val dateState = model.date.collectAsState()
    val timeState = model.startTime.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val durationState = model.duration.collectAsState() as State<String>
    @Suppress("UNCHECKED_CAST")
    val responseState = (model.dateFlow.liveData as LiveData<RepositoryDataState<*>>).observeAsState(RepositoryDataState.NoDataAvailable)
    LaunchedEffect(isSaving.value) {
        UpdateElreNoFieldsContinuation(formState, timezone, isSaving, entryState, titleState, notesState, locationState, null).invokeSuspend(Unit)
    }
    LaunchedEffect(formState.intValue) { SetSaveEnabledContinuation(saveEnabled, formState, null).invokeSuspend(Unit) }
    LaunchedEffect(refreshTrigger.value) { FlushWhenEnabledContinuation(refreshTrigger, navController, null).invokeSuspend(Unit) }
    val dateDialog = remember { DialogState() }
    val timeDialog = remember { DialogState() }
    val durationDialog = remember { DialogState() }
    ElreNoPickers(dateDialog, timeDialog, durationDialog, timezone)
    @Suppress("UNCHECKED_CAST")
    ElreNoContent(
        scrollState, timezone, LocalContext.current, titleState, formState, locationState,
        stringResource(if (editing) R.string.editElreNo else R.string.personal_entry), ElreNoComposables.entryComposable,
        dateState as State<String>, timeState as State<String>, { dateDialog.update(true) }, durationState, { durationDialog.update(true) }, notesState, entryState,
        stringResource(R.string.save), saveEnabled, responseState, refreshTrigger,
    ).invoke(null, null, currentComposer, 0)
}
