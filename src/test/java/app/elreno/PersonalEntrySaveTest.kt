/*
 * Drives ElreNoViewModel's save path without any UI. A request with a null id creates a personal
 * entry on SignedIn.server, and a second request carrying the returned id updates that same
 * record. The save helper turns the view model's asynchronous LiveData result into a return value.
 * The shared lastPayload lets successive saves on one view model tell a fresh answer from the
 * previous one.
 */
package app.elreno

import android.os.Looper
import app.core.EventDefaults
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.ElreNoObject
import com.galnotro.models_library.ElreNoRequest
import com.galnotro.models_library.ElreNoResponse
import org.junit.Assert.assertEquals
import com.galnotro.forumevents.SignedIn
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A personal entry without an id is created in the user's agenda; with its id, the same save updates it. */
@RunWith(RobolectricTestRunner::class)
class PersonalEntrySaveTest {
    private val server get() = SignedIn.server

    @Before
    fun setUp() {
        SignedIn.asUser()
        EventDefaults.id = "a0E5g000001GfsAAE"
        EventDefaults.locationType = "Physical"
        EventDefaults.timezone = "Europe/Zurich"
    }

    /**
     * Blocks for up to 10 seconds, idling the main looper every 20 ms so posted results reach the
     * LiveData; the empty observer only keeps it active. A HaveData whose payload is the same
     * object as the previous call's (compared by identity) counts as stale, so a second save waits
     * for its own answer.
     */
    private fun save(viewModel: ElreNoViewModel, request: ElreNoRequest): ElreNoResponse {
        val live = viewModel.dateFlow.liveData
        live.observeForever { }
        viewModel.dateFlow.request(request)
        val deadline = System.currentTimeMillis() + 10_000
        while (live.value !is RepositoryDataState.HaveData<*> || (live.value as RepositoryDataState.HaveData<*>).payload === lastPayload) {
            check(System.currentTimeMillis() < deadline) { "timed out, last value ${live.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return ((live.value as RepositoryDataState.HaveData<*>).payload as ElreNoResponse).also { lastPayload = it }
    }

    /**
     * Starts null, so the first save accepts any HaveData payload.
     */
    private var lastPayload: Any? = null

    @Test
    fun saveCreatesThenUpdatesTheEntry() {
        val viewModel = ElreNoViewModel()
        val entry = ElreNoObject("Prepare panel", "2027-01-19T09:00:00+01:00", "2027-01-19T09:30:00+01:00", "Notes", "Hotel")
        val created = save(viewModel, ElreNoRequest(null, entry))
        val id = created.id!!
        assertEquals("Prepare panel", server.record("personal_entries", id)!!.get("subject").asString)

        // The same entry with only its subject changed; passing the id makes this an update of the
        // record rather than a second entry.
        save(viewModel, ElreNoRequest(id, entry.copy(subject = "Prepare keynote")))
        assertEquals("Prepare keynote", server.record("personal_entries", id)!!.get("subject").asString)
    }
}
