package app.businesscard

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import com.galnotro.forumevents.SignedIn
import com.galnotro.models_library.BusinessCard
import com.google.gson.Gson
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A scanned card handed back to MainActivity opens its detail, with the notes kept on the card request;
 * a note written there is saved on that request.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessCardDetailTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Test
    fun scannedCardOpensItsDetailWithTheRequestNotes() {
        SignedIn.asUser()
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitForIdle()
        // The card as the badge scan returns it (POST events/v1/business_cards): Tomás Herrera's.
        val card = """{"id":"a0B5g00000Crd1AAE","from":"0015g00000Ab7RsAAJ","to":"${SignedIn.USER}",
            "lastModifiedDate":"2026-06-24T11:20:00+08:00",
            "participant":{"id":"0015g00000Ab7RsAAJ","fullName":"Tomás Herrera","email":"tomas@verdelabs.example"}}"""
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, Intent().putExtra("NfcScanActivity_badgeScanned", card))
        compose.waitForIdle()
        assertEquals("business_card_detail/{detail}", main.navController.currentDestination?.route)
        compose.onNodeWithText("Tomás Herrera").assertIsDisplayed()
        compose.onNodeWithText("View full profile").assertExists()
        // The date line (the card's event's city) and the notes come from the card's request on the forum API.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Follow up on the lithium offtake pilot.")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Connected at Singapore on 24 June 2026").assertExists()
    }

    @Test
    fun aSocialAccountNoAppOpensDoesNothing() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).checkActivities(true)
        // Tomás's LinkedIn account as the forum API stores it: "tomas-herrera", which no app on this device opens.
        val account = Gson().fromJson("""{"socialMedia":"LinkedIn","socialAccount":"tomas-herrera"}""", BusinessCard.SocialAccount::class.java)
        // A tap on its icon.
        SocialAccountClick(account, context).invoke()
    }

    @Test
    fun aNoteIsSavedOnTheCardRequestAndOneTheForumApiRefusesIsNotKept() {
        SignedIn.asUser()
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitForIdle()
        // A card as a scan hands it back.
        fun scanned(id: String, name: String) = """{"id":"a0B5g00000CrdXAAE","from":"$id","to":"${SignedIn.USER}",
            "lastModifiedDate":"2026-06-24T11:20:00+08:00","participant":{"id":"$id","fullName":"$name"}}"""
        fun open(card: String) {
            shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK, Intent().putExtra("NfcScanActivity_badgeScanned", card))
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Add a note to self")).fetchSemanticsNodes().isNotEmpty() }
        }
        fun writeANote(card: String, text: String) {
            open(card)
            compose.onNode(hasSetTextAction()).performTextInput(text)
            // Leaving the card ends the field's focus, which saves the note.
            compose.runOnIdle { main.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
        }
        // Jonas Lindqvist exchanged cards with the user: the note is stored on that card's request and stays the draft.
        writeANote(scanned("0015g00000Ab2QrAAJ", "Jonas Lindqvist"), "Ask about the grid tender.")
        compose.waitUntil(10_000) {
            SignedIn.server.record("business_cards", "a0B5g00000Crd2AAE").getAsJsonObject("notes").get(SignedIn.USER)?.asString == "Ask about the grid tender."
        }
        assertEquals("Ask about the grid tender.", BusinessCardNotes.noteDrafts.value["0015g00000Ab2QrAAJ"])
        // Mei Tanaka did not, so the forum API refuses the note; opened again, her card shows none.
        val mei = scanned("0015g00000Ab3KpAAJ", "Mei Tanaka")
        writeANote(mei, "Send the cell test data.")
        compose.waitUntil(10_000) { BusinessCardNotes.noteDrafts.value["0015g00000Ab3KpAAJ"] == null }
        open(mei)
        assertEquals(0, compose.onAllNodes(hasText("Send the cell test data.")).fetchSemanticsNodes().size)
    }
}
