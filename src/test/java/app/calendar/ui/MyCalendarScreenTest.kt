package app.calendar.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.EventDefaults
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** My calendar: an agenda link opens my agenda by day, from the app's start, on the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class MyCalendarScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The app's start on an agenda link, as the launcher gives it: my calendar on MainActivity. */
    private fun openAgendaLink(): ActivityController<MainActivity> {
        // No user left stored by an earlier test: the signed-in one is the current user.
        runBlocking { CurrentUserManagement.clearAll() }
        SignedIn.asUser()
        EventDefaults.id = "a0E5g000001GfsAAE"
        EventDefaults.timezone = "Europe/Zurich"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://fws.example/events/a0E5g000001GfsAAE/x/agenda"))
        val intro = Robolectric.buildActivity(IntroActivity::class.java, link).setup()
        compose.waitUntil(10_000) { shadowOf(intro.get()).peekNextStartedActivity() != null }
        val next = shadowOf(intro.get()).nextStartedActivity
        intro.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        compose.mainClock.advanceTimeBy(2_000)
        return main
    }

    @Test
    fun agendaLinkShowsMyAgendaDayByDay() {
        val controller = openAgendaLink()
        val main = controller.get()

        // The agenda's days are offered and the first (18 January) is chosen: its session, not the next day's.
        waitForText("Opening Plenary: Cooperation in a Fragmented World")
        compose.onNodeWithText("Lunch with the Luma board").assertDoesNotExist()
        // Another day lists that day's items, personal entries among them.
        compose.onNodeWithText("Tue 19 Jan").performClick()
        waitForText("Lunch with the Luma board")
        compose.onNodeWithText("Opening Plenary: Cooperation in a Fragmented World").assertDoesNotExist()
        // A session opens its detail.
        compose.onNodeWithText("Financing the Grid of the Future").performClick()
        compose.waitForIdle()
        assertEquals("session/{session_id}", main.navController.currentDestination?.route)
        assertEquals("a0S5g00000Ses2AAE", main.navController.currentBackStackEntry?.arguments?.getString("session_id"))
        controller.pause().stop().destroy()
    }

    @Test
    fun myLogisticsShowOnTheirDays() {
        val controller = openAgendaLink()
        // The hotel's check-in evening joins the first agenda day (18 January).
        waitForText("Hotel du Lac")
        compose.onNodeWithText("20:00 - 23:00").assertExists()
        compose.onNodeWithText("Opening Plenary: Cooperation in a Fragmented World").assertExists()
        // The departure day holds no agenda item: the logistics alone add it, with the flight and
        // the confirmed transfer; a transfer still "New" stays out.
        compose.onNodeWithText("Wed 20 Jan").performClick()
        waitForText("LX 1252 Geneva - Lagos")
        compose.onNodeWithText("10:15 - 13:15").assertExists()
        compose.onNodeWithText("Shuttle S2 to Geneva airport").assertExists()
        compose.onNodeWithText("Taxi to the gala dinner").assertDoesNotExist()
        controller.pause().stop().destroy()
    }

    @Test
    fun todayScrollsToTheFirstItemNotOver() {
        // Twelve entries over a minute after midnight, then one that runs on into tomorrow, all today in Zurich.
        val zone = ZoneId.of("Europe/Zurich")
        val today = LocalDate.now(zone)
        val midnight = today.atStartOfDay(zone)
        fun entry(id: String, subject: String, from: Long, to: Long) = JsonObject().apply {
            addProperty("id", id); addProperty("userId", SignedIn.USER); addProperty("eventId", "a0E5g000001GfsAAE")
            addProperty("subject", subject); addProperty("body", ""); addProperty("fullLocation", "")
            addProperty("startDatetime", midnight.plusMinutes(from).toOffsetDateTime().toString())
            addProperty("endDatetime", midnight.plusMinutes(to).toOffsetDateTime().toString())
        }
        val ids = (1..12).map { "today-early-$it" } + "today-later"
        ids.dropLast(1).forEachIndexed { i, id -> SignedIn.server.store("personal_entries", entry(id, "Early item ${i + 1}", 0, 1)) }
        SignedIn.server.store("personal_entries", entry(ids.last(), "Later today", 2, 30 * 60))
        try {
            val controller = openAgendaLink()
            val chip = today.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH))
            waitForText(chip)
            compose.onNodeWithText(chip).performClick()
            waitForText("Later today")
            // The list scrolls to the entry still running, past the twelve that are over.
            runCatching { compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Later today").assertIsDisplayed() }.isSuccess } }
            compose.onNodeWithText("Later today").assertIsDisplayed()
            compose.onNodeWithText("Early item 1").assertIsNotDisplayed()
            controller.pause().stop().destroy()
        } finally {
            // Today leaves the agenda again, so the other cases open on the agenda's first day.
            runBlocking { ids.forEach { ConnectivityClient.apiService.deleteElreNo("a0E5g000001GfsAAE", it) } }
        }
    }
}
