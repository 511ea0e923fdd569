/*
 * Opens an entry's view the way the app reaches it: IntroActivity starts, and the activity it
 * launches is replayed into MainActivity. An entry created through ElreNoRepository is then passed
 * to the view route as an encoded string. The test checks the shown details, removes the entry
 * through the confirmation sheet, and polls until the server record is gone and navigation has
 * left the view.
 */
package app.elreno

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.ElreNoViewRoute
import app.core.EventDefaults
import com.galnotro.connectivity_library.repositories.ElreNoRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.ElreNoData
import com.galnotro.models_library.ElreNoObject
import com.galnotro.models_library.ElreNoResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An agenda entry opened on personal_entry_view shows its details; remove, then confirm, deletes it and goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PersonalEntryViewTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Test
    fun viewShowsTheEntryAndRemoveDeletesIt() {
        SignedIn.asUser()
        // IntroActivity hands off by starting another activity; that recorded intent is taken to
        // build MainActivity, and the intro is torn down before it.
        val intro = SignedIn.start(IntroActivity::class.java, Intent(Intent.ACTION_MAIN))
        compose.waitUntil(10_000) { shadowOf(intro.get()).peekNextStartedActivity() != null }
        val next = shadowOf(intro.get()).nextStartedActivity
        intro.pause().stop().destroy()
        val main = SignedIn.start(MainActivity::class.java, next).get()
        // navController cannot be read until MainActivity has set it up, so the wait retries until
        // reading it stops throwing.
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        EventDefaults.id = "a0E5g000001GfsAAE"
        EventDefaults.locationType = "Physical"
        EventDefaults.timezone = "Europe/Zurich"
        val entry = ElreNoObject("Board dinner", "2027-01-20T19:00:00+01:00", "2027-01-20T20:30:00+01:00", "Bring the term sheet.", "Hotel du Lac")
        // Waits for the first state that is not Loading; anything other than HaveData fails the
        // cast and ends the test.
        val created = runBlocking {
            ElreNoRepository.postElreNo(EventDefaults.id!!, entry).first { it !is RepositoryDataState.Loading }
        } as RepositoryDataState.HaveData<ElreNoResponse>
        val id = created.payload.id
        // The field order differs from ElreNoObject: the subject goes last, after a null.
        val data = ElreNoData(id, entry.startDatetime, entry.endDatetime, entry.body, entry.fullLocation, null, entry.subject)

        // The entry travels inside the route itself, so its string form is URI-encoded to survive
        // as a path segment.
        main.navController.navigate(ElreNoViewRoute(Uri.encode(data.toString())).path)
        compose.waitForIdle()
        // 19:00 to 20:30 on one day gives the 90 minute(s) duration and the single-day range line.
        for (text in listOf("Board dinner", "90 minute(s)", "20 January 2027, 19:00 - 20:30", "Hotel du Lac", "Bring the term sheet.")) {
            compose.onNodeWithText(text).assertIsDisplayed()
        }

        compose.onNodeWithText("Remove personal entry").performClick()
        compose.waitForIdle()
        // The confirmation sheet opens over the entry with its own remove button.
        compose.onAllNodesWithText("Remove personal entry").assertCountEquals(2)
        // onNode must match exactly one node; of the two with this label, it picks the one with a
        // click action.
        compose.onNode(hasText("Remove personal entry") and hasClickAction()).performClick()
        // The delete runs off the main thread; its answer comes back through the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Loops while the record still exists or the current route is still the view, so both must
        // change before the 10-second deadline. Each pass idles Compose so navigation results
        // land.
        while (SignedIn.server.record("personal_entries", id) != null || main.navController.currentDestination?.route == ElreNoViewRoute("").route) {
            check(System.currentTimeMillis() < deadline) { "entry $id not removed, or the view still shows" }
            Thread.sleep(20)
            compose.waitForIdle()
        }
    }
}
