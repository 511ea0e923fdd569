/*
 * Starts the main activity signed in, navigates to the profile-picture dialog route with an
 * encoded image URL and full name, then checks that a node described by that name is displayed.
 */
package app.members

import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import com.galnotro.forumevents.SignedIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** view_profile_pic_dialog shows the picture its route names, described by the full name it carries. */
@RunWith(RobolectricTestRunner::class)
class ProfilePictureTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Test
    fun theRouteShowsThePictureOfTheNamedPerson() {
        val activity = SignedIn.startMain(compose)
        // Uri.encode escapes the URL's ':' and '/' so the whole address travels as one query value
        // of the route.
        val img = Uri.encode("https://img.example/people/amara-okafor-s.jpg")
        compose.runOnUiThread {
            activity.navController.navigate("view_profile_pic_dialog?img_url=$img&full_name=${Uri.encode("Amara Okafor")}")
        }
        // The dialog composes only after navigation runs, so the test polls for up to 10 s before
        // asserting.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasContentDescription("Profile picture of Amara Okafor")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Profile picture of Amara Okafor").assertIsDisplayed()
    }
}
