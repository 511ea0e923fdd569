/*
 * Drives the my-details flow with an empty compose rule and an activity built by Robolectric,
 * which the test tears down itself. Each test signs in, opens my profile and taps Edit to reach my
 * details. It then opens one section's editor, replaces the text in section_field and taps Save.
 * Afterwards it polls the users record in SignedIn.server and the nav controller until the saved
 * value and the destination match. The about test checks the round trip back to my details; the
 * phone test checks that an invalid number shows a toast and leaves the stored number as it was
 * before a valid one is written.
 */
package app.participants

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.compose.screens.MyDetailsEditRoute
import app.compose.screens.MyDetailsRoute
import app.compose.screens.MyProfileRoute
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * My details (my_details) from my profile, then one section (my_details_edit/{section_name}): the about
 * text starts from the profile, a save writes it and my details shows it; the mobile phone's save
 * checks the number.
 */
@RunWith(RobolectricTestRunner::class)
class MyDetailsEditTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls done every 100 ms, with a compose idle in between, for at most 10 s of wall-clock
     * time. It returns quietly on timeout, so the asserts that follow are what fail.
     */
    private fun awaitIdle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            compose.waitForIdle()
        }
    }

    @Test
    fun fromMyProfileMyDetailsOpensTheAboutEditorWhoseSaveShowsInMyDetails() {
        SignedIn.asUser()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        val about = "Leads the decarbonisation programme of a West African utility."
        // Matches by substring, so the text counts even when it sits inside a longer label or
        // value.
        val shown = { text: String -> compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.runOnUiThread { main.navController.navigate(MyProfileRoute.INSTANCE.path) }
        awaitIdle { shown("Edit") }
        compose.onNodeWithText("Edit").performClick()
        // My details lists each section with its value; the about row opens the about editor.
        awaitIdle { shown(about) && shown("Mobile phone") }
        // The my-details destination is registered with a needs_refresh query argument, so its
        // pattern is the route built with false followed by "?needs_refresh={needs_refresh}".
        val myDetails = MyDetailsRoute(false).route + "?needs_refresh={needs_refresh}"
        assertEquals(myDetails, main.navController.currentDestination?.route)
        compose.onNodeWithText("About").performClick()
        // MyDetailsEditRoute is built only to get its route, which is compared with the
        // destination's pattern. The wait also needs the about text, so the field is filled before
        // it is asserted.
        awaitIdle { main.navController.currentDestination?.route == MyDetailsEditRoute("").route && shown(about) }
        compose.onNodeWithTag("section_field").assert(hasText(about))

        compose.onNodeWithTag("section_field").performTextReplacement("Runs the grid programme.")
        compose.onNodeWithText("Save").performClick()
        val profile = { SignedIn.server.record("users", SignedIn.USER).get("profile").asString }
        // All three must hold: the server record proves the save, the route proves the return to
        // my details, and the text proves that screen shows the new value.
        awaitIdle { profile() == "Runs the grid programme." && main.navController.currentDestination?.route == myDetails && shown("Runs the grid programme.") }
        assertEquals("Runs the grid programme.", profile())
        assertEquals(myDetails, main.navController.currentDestination?.route)
        compose.onNodeWithText("Runs the grid programme.", substring = true).assertExists()
        // Ends the activity in lifecycle order, because the empty rule does not finish it.
        controller.pause().stop().destroy()
    }

    /**
     * The mobile phone editor checks the number before saving: one that is not a phone number shows the
     * message and the stand-in keeps the old number; a phone number is saved.
     */
    @Test
    fun theMobilePhoneEditorSavesNoInvalidNumber() {
        SignedIn.asUser()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        val shown = { text: String -> compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        val mobile = { SignedIn.server.record("users", SignedIn.USER).get("mobilePhone").asString }
        compose.runOnUiThread { main.navController.navigate(MyProfileRoute.INSTANCE.path) }
        awaitIdle { shown("Edit") }
        compose.onNodeWithText("Edit").performClick()
        awaitIdle { shown("Mobile phone") }
        compose.onNodeWithText("Mobile phone").performClick()
        // Waits until the stored number is on screen, so the refused save below can be compared
        // against it.
        awaitIdle { main.navController.currentDestination?.route == MyDetailsEditRoute("").route && shown("+234 80 555 0142") }

        compose.onNodeWithTag("section_field").performTextReplacement("call me!")
        compose.onNodeWithText("Save").performClick()
        // The refusal is seen only through ShadowToast's record of the latest toast; the stored
        // number is then read to show that nothing was written.
        awaitIdle { ShadowToast.getTextOfLatestToast() == "Not a valid phone number" }
        assertEquals("Not a valid phone number", ShadowToast.getTextOfLatestToast())
        assertEquals("+234 80 555 0142", mobile())

        compose.onNodeWithTag("section_field").performTextReplacement("+41 22 869 1212")
        compose.onNodeWithText("Save").performClick()
        // After the refusal the same editor is still open, so the second save needs no navigation.
        awaitIdle { mobile() == "+41 22 869 1212" }
        assertEquals("+41 22 869 1212", mobile())
        controller.pause().stop().destroy()
    }
}
