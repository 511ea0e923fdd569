/*
 * Removes "search:access" from the signed-in user's permissions on the test server and follows the
 * intro hand-off into MainActivity. Tapping the Search tab must leave the route unchanged and show
 * the limited-access sheet. The test then checks both mail actions: the Contact us button opens a
 * chooser around a SENDTO intent to support, and a tap inside the address in the sheet's text
 * writes to that address. The original user record is restored in finally.
 */
package com.galnotro.forumevents

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The limited-access sheet (LogOutScreenKt.InfoScreen in MainScreenContent's sheet layout): a user
 * without search access who taps the Search tab stays where they are and gets the sheet, whose
 * button writes to support.
 */
@RunWith(RobolectricTestRunner::class)
class LimitedAccessSheetTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text offsets of a tap are measured as on a device
    fun searchTabWithoutAccessOpensTheSheetWhoseButtonWritesToSupport() {
        val server = SignedIn.server
        val user = server.record("users", SignedIn.USER)
        // A copy is changed, so the untouched record stays available for the restore in finally.
        val limited = user.deepCopy()
        limited.getAsJsonObject("account").getAsJsonArray("permissions").remove(JsonPrimitive("search:access"))
        server.store("users", limited)
        try {
            SignedIn.asUser()
            val intro = SignedIn.start(IntroActivity::class.java, Intent(Intent.ACTION_MAIN))
            // Waits for IntroActivity to start its next activity, then takes that intent and tears
            // the intro down before starting MainActivity with it.
            compose.waitUntil(10_000) { shadowOf(intro.get()).peekNextStartedActivity() != null }
            val next = shadowOf(intro.get()).nextStartedActivity
            intro.pause().stop().destroy()
            val main = SignedIn.start(MainActivity::class.java, next).get()
            compose.waitForIdle()
            // Remembered so the test can show that tapping Search does not navigate.
            val route = main.navController.currentDestination?.route
            // The sheet is not showing before the tab is tapped.
            compose.onNodeWithText("Contact us").assertIsNotDisplayed()

            compose.onNode(isSelectable() and hasText("Search")).performClick()
            compose.waitForIdle()
            assertEquals(route, main.navController.currentDestination?.route)
            compose.onNodeWithText("You have limited access to the platform.", substring = true).assertIsDisplayed()
            compose.onNodeWithText("Contact us").assertIsDisplayed().performClick()

            val chooser = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SENDTO, email.action)
            assertArrayEquals(arrayOf("support@app.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))

            // the address in the text writes to that address
            val text = compose.onNodeWithText("help@contact.example", substring = true)
            val layout = mutableListOf<TextLayoutResult>()
            // The action hands its callback the list to fill with the text's layout results.
            text.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
            // Offset of the third character of the address, so the tap lands inside it. The centre
            // of that character's box is where the click goes.
            val at = layout[0].getBoundingBox(layout[0].layoutInput.text.indexOf("help@contact.example") + 2).center
            text.performTouchInput { click(at) }
            compose.waitForIdle()
            @Suppress("DEPRECATION")
            val toAddress = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertArrayEquals(arrayOf("help@contact.example"), toAddress.getStringArrayExtra(Intent.EXTRA_EMAIL))
        } finally {
            server.store("users", user)
        }
    }
}
