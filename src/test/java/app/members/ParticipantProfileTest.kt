package app.members

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.MemberDetailRoute
import app.contact.launchContactLink
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A participant's profile (member/{member_id}): their details and sections, follow and unfollow. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ParticipantProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            compose.waitForIdle()
        }
        assertTrue("timed out", done())
    }

    private fun open(user: String, member: String): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, MainActivity> {
        SignedIn.asUser(user)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        compose.runOnUiThread { main.navController.navigate(MemberDetailRoute(member).path) }
        return controller to main
    }

    /** The follow flags the stand-in holds for [user] on [target], as the forum API lists them. */
    private fun flags(user: String, target: String): String {
        val request = Request.Builder().url(SignedIn.server.baseUrl() + "users/v1/user/me/flags?targetIds=$target")
            .header("Authorization", "Bearer " + SignedIn.server.accessToken(user)).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun showsTheDetailsAndWhatTheyShareWithTheUser() {
        // Amara and Mei are both interested in the energy transition; Amara follows Mei.
        val (controller, _) = open(SignedIn.USER, "0015g00000Ab3KpAAJ")
        await { shown("Mei Tanaka") && shown("Works on solid-state batteries") && shown("1 topics you are both interested in") }
        compose.onNodeWithText("Following").assertExists()
        compose.onNodeWithText("Kaito Institute of Technology").assertExists()
        compose.onNodeWithText("tanaka@kaito-tech.example").assertExists()
        controller.pause().stop().destroy()
    }

    @Test
    fun theOrganisationOpensItsScreen() {
        val (controller, main) = open(SignedIn.USER, "0015g00000Ab3KpAAJ")
        await { shown("Kaito Institute of Technology") }
        compose.onNodeWithText("Kaito Institute of Technology").performClick()
        await { main.navController.currentDestination?.route == "organization/{org_id}" }
        assertEquals("0015g00000Or3KiAAJ", main.navController.currentBackStackEntry?.arguments?.getString("org_id"))
        // The profile has gone; the organisation's screen shows its name and city.
        await { !shown("tanaka@kaito-tech.example") && shown("Sendai") }
        assertTrue(shown("Kaito Institute of Technology"))
        controller.pause().stop().destroy()
    }

    @Test
    fun followingThroughTheShortlistThenStoppingGoesToTheForumApi() {
        val tomas = "0015g00000Ab7RsAAJ"
        val priya = "0015g00000Ab5NnAAJ"
        val (controller, _) = open(tomas, priya)
        await { shown("Priya Raman") && shown("Follow") }
        // Not followed yet: the follow dialog offers the shortlist, which follows, and no way to stop following.
        compose.onNodeWithText("Follow").performClick()
        await { shown("Add to my shortlist") }
        assertTrue(!shown("Stop following"))
        compose.onNodeWithText("Add to my shortlist").performClick()
        await { shown("Following") }
        assertTrue(flags(tomas, priya), flags(tomas, priya).contains("\"shortlist\":true"))
        // Followed and on the shortlist: the dialog now offers to take them off it, or to stop following.
        compose.onNodeWithText("Following").performClick()
        await { shown("Remove from my shortlist") && shown("Stop following") }
        compose.onNodeWithText("Stop following").performClick()
        await { shown("Follow") && !shown("Following") }
        assertEquals("[]", flags(tomas, priya))
        controller.pause().stop().destroy()
    }

    @Test
    fun theShortlistButtonUpdatesTheExistingFollow() {
        // Amara follows Mei without the shortlist: the star puts her on it by updating that follow.
        val follow = "a0F5g00000Flg2AAE"
        val before = SignedIn.server.record("flags", follow)
        val (controller, _) = open(SignedIn.USER, "0015g00000Ab3KpAAJ")
        await { shown("Mei Tanaka") && shown("Following") }
        compose.onNodeWithText("Shortlist").performClick()
        await { SignedIn.server.record("flags", follow).get("shortlist").asBoolean }
        assertEquals("0015g00000Ab3KpAAJ", SignedIn.server.record("flags", follow).get("targetId").asString)
        compose.onNodeWithText("Following").performClick()
        await { shown("Remove from my shortlist") }
        controller.pause().stop().destroy()
        SignedIn.server.store("flags", before)
    }

    @Test
    fun leavingTheShortlistKeepsTheFollow() {
        // Amara follows Jonas with the shortlist: the dialog's link takes him off it, and she still follows him.
        val follow = "a0F5g00000Flg1AAE"
        val before = SignedIn.server.record("flags", follow)
        val (controller, _) = open(SignedIn.USER, "0015g00000Ab2QrAAJ")
        await { shown("Jonas Lindqvist") && shown("Following") }
        compose.onNodeWithText("Following").performClick()
        await { shown("Remove from my shortlist") }
        compose.onNodeWithText("Remove from my shortlist").performClick()
        await { SignedIn.server.record("flags", follow)?.get("shortlist")?.asBoolean == false }
        compose.onNodeWithText("Following").performClick()
        await { shown("Add to my shortlist") }
        assertTrue(SignedIn.server.record("flags", follow) != null)
        controller.pause().stop().destroy()
        SignedIn.server.store("flags", before)
    }

    @Test
    fun aSocialAccountNoAppOpensDoesNothing() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).checkActivities(true)
        // A tap on Tomás's LinkedIn row: his account is stored as "tomas-herrera", an address no app on this device opens.
        launchContactLink(context, "tomas-herrera")
    }
}
