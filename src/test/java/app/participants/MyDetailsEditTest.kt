package app.participants

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.compose.screens.MyDetailsEditRoute
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My details, one section (my_details_edit/{section_name}): the about text starts from the profile and a save writes it. */
@RunWith(RobolectricTestRunner::class)
class MyDetailsEditTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun awaitIdle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            compose.waitForIdle()
        }
    }

    @Test
    fun editingTheAboutSectionSavesItAndReturnsToMyDetails() {
        SignedIn.asUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        compose.runOnUiThread { main.navController.navigate(MyDetailsEditRoute("ABOUT").path) }
        awaitIdle { compose.onAllNodes(hasText("Leads the decarbonisation programme of a West African utility.")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Leads the decarbonisation programme of a West African utility.").assertExists()

        compose.onNodeWithTag("section_field").performTextReplacement("Runs the grid programme.")
        compose.onNodeWithText("Save").performClick()
        val profile = { SignedIn.server.record("users", SignedIn.USER).get("profile").asString }
        awaitIdle { profile() == "Runs the grid programme." && main.navController.currentDestination?.route == "my_details" }
        assertEquals("Runs the grid programme.", profile())
        assertEquals("my_details", main.navController.currentDestination?.route)
    }
}
