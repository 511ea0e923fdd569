/*
 * Checks the inbox against SignedIn's server for the user that setUp signs in before each test.
 * One test requests NotificationsViewModel's nextUrlFlow and pumps the main looper until allItems
 * holds data, then checks the seeded ids and that creation dates descend. The other backdates the
 * badge reset so the count is positive, runs ConnectivityPing, and expects the count to be zero.
 */
package app.notifications

import android.os.Looper
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Notification
import com.galnotro.connectivity_library.ConnectivityClient
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.galnotro.forumevents.SignedIn
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inbox loads the signed-in user's notifications, newest first; opening it resets the unseen badge. */
@RunWith(RobolectricTestRunner::class)
class NotificationsPagingTest {
    private val server get() = SignedIn.server

    @Before
    fun setUp() {
        SignedIn.asUser()
    }

    @Test
    fun firstRequestLoadsTheInboxNewestFirst() {
        val viewModel = NotificationsViewModel()
        val items = viewModel.nextUrlFlow.allItems
        // allItems only updates while observed, so an empty forever-observer keeps it active
        // without a lifecycle owner.
        items.observeForever { }
        viewModel.nextUrlFlow.request("")
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper delivers posted LiveData updates; after 10 s, check throws with
        // the last value seen.
        while (items.value !is RepositoryDataState.HaveData<*>) {
            check(System.currentTimeMillis() < deadline) { "timed out, last value ${items.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val list = (items.value as RepositoryDataState<*>).data as List<Notification>
        // The seeded inbox of the user, newest first (other tests may add newer ones).
        assertEquals(listOf("n-1004", "n-1003", "n-1002", "n-1001"), list.map { it.id }.filter { it.startsWith("n-100") })
        val dates = list.map { it.creationDate!! }
        // The sorted copy equals the list only if it already runs newest first; a null
        // creationDate fails the `!!` in the line above.
        assertEquals(dates.sortedDescending(), dates)
    }

    @Test
    fun openingTheInboxResetsTheBadge() = runBlocking {
        val api = ConnectivityClient.apiService
        // The badge was last reset long ago, so the seeded unseen notifications count.
        server.store("settings", JsonObject().apply { addProperty("id", "badge-reset-${SignedIn.USER}"); addProperty("at", "2000-01-01T00:00:00Z") })
        assertTrue(api.getNotificationsBadge().body()!!.count!! > 0)
        // ConnectivityPing is invoked with the runBlocking scope as its receiver, and the count is
        // read again right after.
        ConnectivityPing().invoke(this)
        assertEquals(0, api.getNotificationsBadge().body()!!.count)
    }
}
