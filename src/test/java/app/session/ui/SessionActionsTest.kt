/*
 * Drives SessionActionViewModel with no screen. loaded fetches a session, then its details, which
 * fill sessionStatus with the offered action names. Each action goes through performAction and is
 * awaited on actionState. The finished state is then handed to onActionStateChanged, after which
 * the status offers the opposite action. Every wait idles the Robolectric main looper.
 */
package app.session.ui

import android.os.Looper
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict
import com.galnotro.models_library.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Session detail actions on the forum API stand-in: a session's status offers agenda actions,
 * adding and removing change it, and a refused action brings its conflict explanation.
 */
@RunWith(RobolectricTestRunner::class)
class SessionActionsTest {
    private fun await(what: String, condition: () -> Boolean) = awaitAll({ what }, condition)

    /**
     * Idles the main looper between checks so posted results are delivered, and fails after 10
     * seconds. The message is a lambda, so it is built only on timeout and shows the latest
     * values.
     */
    private fun awaitAll(what: () -> String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for ${what()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Waits only for the session itself, then starts its details; callers that need the status
     * wait for it.
     */
    private fun SessionActionViewModel.loaded(id: String): Session {
        loadSession(id)
        await("session") { session.value is RepositoryDataState.HaveData<*> }
        return session.value!!.data!!.also { loadDetails(it) }
    }

    /**
     * Gives an empty list until the status has data, so `in` checks stay false.
     */
    private fun SessionActionViewModel.actions() = sessionStatus.value?.data?.actions.orEmpty()

    @Test
    fun addAndRemoveFromAgenda() {
        SignedIn.asUser()
        val vm = SessionActionViewModel()
        val session = vm.loaded("a0S5g00000Ses4AAE")
        awaitAll({ "status ${vm.sessionStatus.value} ${vm.sessionStatus.value?.data?.actions}" }) { "add_to_agenda" in vm.actions() }

        vm.performAction(session.id, session.event?.id, AddToAgendaAction.INSTANCE, null)
        await("added") { vm.actionState.value.result is RepositoryDataState.HaveData<*> }
        assertEquals(AddToAgendaAction.INSTANCE, vm.actionState.value.action)
        // Handing back the finished state is what the next wait depends on: the remove action is
        // expected only afterwards.
        vm.onActionStateChanged(session, vm.actionState.value)
        await("remove offered") { "remove_from_agenda" in vm.actions() }

        vm.performAction(session.id, session.event?.id, RemoveFromAgendaAction.REMOVE_FROM_AGENDA, null)
        // The action is checked too, because actionState may still hold the add's HaveData result.
        await("removed") { vm.actionState.value.action == RemoveFromAgendaAction.REMOVE_FROM_AGENDA && vm.actionState.value.result is RepositoryDataState.HaveData<*> }
        vm.onActionStateChanged(session, vm.actionState.value)
        await("add offered again") { "add_to_agenda" in vm.actions() }
    }

    @Test
    fun refusedActionCarriesItsConflict() {
        SignedIn.asUser()
        val vm = SessionActionViewModel()
        // The breakfast is cancelled: the stand-in refuses it with 409.
        val session = vm.loaded("a0S5g00000Ses8AAE")
        vm.performAction(session.id, session.event?.id, AddToAgendaAction.INSTANCE, null)
        await("refused") { vm.actionState.value.result is RepositoryDataState.GotError }
        // The error keeps the HTTP response, so its 409 body can be read as the conflict.
        val response = (vm.actionState.value.result as RepositoryDataState.GotError).response!!
        assertEquals(409, response.code())
        assertEquals("session is cancelled", SessionActionConflict.from(response)?.message)
        assertTrue(vm.actionResult.resultFlow().value is RepositoryDataState.GotError)
    }
}
