package app.session.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.repositories.SessionRepository
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.Document
import com.galnotro.models_library.ForumContact
import com.galnotro.models_library.Member
import com.galnotro.models_library.Session
import com.galnotro.models_library.SessionStatus
import com.galnotro.models_library.SessionStreams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * One loaded resource of the session screen: a state that is null until asked for. It can be
 * collected itself or through stateFlow(), resultFlow() and pageFlow(), as the screen does.
 */
class SessionResource<T>(private val state: MutableStateFlow<RepositoryDataState<T>?> = MutableStateFlow(null)) :
    StateFlow<RepositoryDataState<T>?> by state {
    fun stateFlow(): StateFlow<RepositoryDataState<T>?> = state
    fun resultFlow(): StateFlow<RepositoryDataState<T>?> = state
    fun pageFlow(): StateFlow<RepositoryDataState<T>?> = state

    /** Back to no value, so a result already handled is not handled again. */
    fun reset() {
        state.value = null
    }

    internal fun set(value: RepositoryDataState<T>?) {
        state.value = value
    }
}

/** The last action asked for and what the forum API answered to it. */
class SessionActionResult(val action: Action?, val result: RepositoryDataState<*>)

/**
 * The session screen's view model (written from the screen's calls): the session, its status
 * and the resources around it come from the forum API through SessionRepository; actions (agenda,
 * watchlist, sign-up, invitations) are sent there too and their answers kept for the screen.
 */
class SessionActionViewModel : ViewModel() {
    private val repository = SessionRepository()

    val session = SessionResource<Session>()
    val sessionStatus = SessionResource<SessionStatus>()
    val relatedSessions = SessionResource<List<Session>>()
    val documents = SessionResource<List<Document>>()
    val organizations = SessionResource<List<BaseOrganization>>()
    val delegates = SessionResource<List<Member>>()
    val contacts = SessionResource<List<ForumContact>>()
    val participantsVisible = SessionResource<Boolean>()
    val participants = SessionResource<Pair<Int?, List<Member>>>()
    val participantsPaging = SessionResource<List<Member>>()
    val streams = SessionResource<SessionStreams>()
    val actionResult = SessionResource<Any?>()

    private val speakersState = MutableStateFlow<Map<String, List<Member>>?>(null)
    /** The speakers of the loaded session by their role. */
    val speakers: StateFlow<Map<String, List<Member>>?> get() = speakersState

    private val actionStateFlow = MutableStateFlow(SessionActionResult(null, RepositoryDataState.Idle))
    val actionState: StateFlow<SessionActionResult> get() = actionStateFlow

    // Dialog state the screen keeps here between compositions.
    var conflict: SessionActionConflict? = null
    var errorMessage: String? = null
    var showResultDialog: Boolean? = null
    var showErrorDialog: Boolean? = null
    var pendingConfirmation: Boolean? = null
    var resultData: Map<*, *>? = null
    var suppressResults: Boolean = false
    var actionHandled: Boolean = false

    private var participantsFrom = 0

    private fun <T> load(resource: SessionResource<T>, flow: Flow<RepositoryDataState<T>>) {
        viewModelScope.launch { flow.collect { resource.set(it) } }
    }

    fun loadSession(id: String) = load(session, SessionRepository.getSession(id))

    /** The status and the streams of a loaded session, and its speakers by role. */
    fun loadDetails(session: Session) {
        load(sessionStatus, SessionRepository.getSessionStatus(session.event?.id, session.id))
        load(streams, SessionRepository.getSessionStreams(session.id))
        speakersState.value = session.speakers?.groupBy({ it.type ?: "" }, { contributor ->
            Member(id = contributor.id, fullName = contributor.name, name = contributor.name, organizationName = contributor.organizationName,
                positionTitle = contributor.positionTitle, thumbnailUrl = contributor.thumbnailUrl, photoUrl = contributor.photoURL)
        })
    }

    fun loadRelatedSessions(sessionId: String) {
        val eventId = session.value?.data?.event?.id ?: return
        load(relatedSessions, SessionRepository.getRelatedSession(sessionId, eventId))
    }

    fun loadDocuments(sessionId: String) = load(documents, SessionRepository.getSessionRelatedDocuments(sessionId))
    fun loadOrganizations(sessionId: String) = load(organizations, SessionRepository.getSessionOrganizers(sessionId))
    fun loadContacts(sessionId: String) = load(contacts, SessionRepository.getSessionForumContacts(sessionId))

    /** Delegates come from the event of the loaded session. */
    fun loadDelegates(sessionId: String) {
        val eventId = session.value?.data?.takeIf { it.id == sessionId }?.event?.id ?: return
        load(delegates, SessionRepository.getSessionDelegates(eventId))
    }

    @Suppress("UNCHECKED_CAST")
    fun loadParticipantsVisibility(sessionId: String) =
        load(participantsVisible, SessionRepository.showAttendees(sessionId))

    /** The first page of participants with their count; paging starts again from it. */
    @Suppress("UNCHECKED_CAST")
    fun loadParticipants(sessionId: String) {
        participantsFrom = 0
        viewModelScope.launch {
            SessionRepository.getSessionAttendees(sessionId).collect { state ->
                participants.set(state)
                participantsPaging.set(state.data?.second?.let { RepositoryDataState.HaveData(it) } ?: state as RepositoryDataState<List<Member>>?)
                participantsFrom = state.data?.second?.size ?: participantsFrom
            }
        }
    }

    /** The next page is added after the loaded members; an empty page leaves them. */
    fun loadNextParticipantsPage(sessionId: String) {
        viewModelScope.launch {
            val page = SessionRepository.getSessionParticipants(participantsFrom, sessionId, null).first().data
            if (!page.isNullOrEmpty()) {
                val loaded = participantsPaging.value?.data.orEmpty()
                participantsFrom += page.size
                participantsPaging.set(RepositoryDataState.HaveData((loaded + page).distinctBy { it.id }))
            }
        }
    }

    /** The answer to an action: the status is read again once it succeeded. */
    fun onActionStateChanged(session: Session, state: SessionActionResult) {
        if (state.result is RepositoryDataState.HaveData<*>) {
            load(sessionStatus, SessionRepository.getSessionStatus(session.event?.id, session.id))
        }
    }

    /**
     * Sends the action to the forum API: agenda, watchlist and sign-up have their own calls, a
     * community session answers its invitation, anything else answers the user's role.
     */
    fun performAction(sessionId: String, eventId: String?, action: Action, delegateId: String?) {
        val flow: Flow<Any> = when (action.name) {
            "add_to_agenda" -> repository.addSessionToAgenda(eventId, sessionId)
            "remove_from_agenda" -> SessionRepository.removeSessionFromAgenda(eventId, sessionId)
            "add_to_watchlist" -> repository.addSessionToWatchlist(eventId, sessionId)
            "remove_from_watchlist" -> SessionRepository.removeSessionFromWatchlist(eventId, sessionId)
            "signup" -> repository.signupToSession(eventId, sessionId)
            "unsignup" -> SessionRepository.unsignupToSession(eventId, sessionId)
            else -> if (session.value?.data?.recordType == Session.RECORD_TYPE_COMMUNITY_SESSION) {
                repository.performCommunitySessionAction(sessionId, action.name)
            } else {
                repository.performSessionAction(eventId, sessionStatus.value?.data?.role?.id, action.name, delegateId)
            }
        }
        actionStateFlow.value = SessionActionResult(action, RepositoryDataState.Loading)
        viewModelScope.launch {
            flow.collect { answer ->
                val result = answer as? RepositoryDataState<*> ?: RepositoryDataState.GotError(message = answer.toString())
                actionStateFlow.value = SessionActionResult(action, result)
                @Suppress("UNCHECKED_CAST")
                actionResult.set(result)
            }
        }
    }

    /** Asks the forum API for the online meeting link and hands it on, or calls onFailure. */
    fun joinOnlineMeeting(sessionId: String, onLink: (String) -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            val link = Repository.simpleRepositoryFlow { ConnectivityClient.apiService.getZoomLink(sessionId) }.first().data?.url
            if (link != null) onLink(link) else onFailure()
        }
    }

    /** While a community session is live, its status is the calendar status of the session. */
    fun loadBookingSlots() {
        val id = session.value?.data?.id ?: return
        load(sessionStatus, SessionRepository.getSSMStatus(id))
    }

    /** Booking a slot accepts the loaded session's invitation for the user. */
    fun bookSlot(uuid: String) {
        val current = session.value?.data ?: return
        performAction(current.id, current.event?.id, AcceptAction.INSTANCE, uuid)
    }
}
