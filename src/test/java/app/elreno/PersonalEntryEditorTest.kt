package app.elreno

import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.compose.screens.ElreNoComposerRoute
import app.compose.screens.ElreNoViewRoute
import app.core.EventDefaults
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.models_library.ElreNoData
import com.galnotro.models_library.ElreNoResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The personal entry editor (personal_entry_create/{entry}) from the app's start: a new entry can be
 * saved once its title and notes hold text and is created on the stand-in; opened from the entry's
 * view, the editor starts from the entry and its save updates it, and the view shows the change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PersonalEntryEditorTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private var created: String? = null

    /** The entry made here is removed, so later tests see the seeded agenda. */
    @After
    fun removeTheEntry() {
        created?.let { id -> runBlocking { ConnectivityClient.apiService.deleteElreNo("a0E5g000001GfsAAE", id) } }
    }

    @Test
    fun editorCreatesAnEntryThenEditsIt() {
        val main = SignedIn.startMain(compose)
        EventDefaults.locationType = "Physical"
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        compose.runOnIdle { main.navController.navigate(ElreNoComposerRoute().path) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Personal entry").fetchSemanticsNodes().isNotEmpty() }
        // Title, location, notes.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Investor breakfast")
        fields[1].performTextInput("Hotel du Lac")
        compose.onNodeWithText("Save").assertIsNotEnabled()
        fields[2].performTextInput("Bring the deck.")
        compose.onNodeWithText("Save").assertIsEnabled().performClick()
        SignedIn.waitUntil { elreNoViewModel.dateFlow.liveData.value is RepositoryDataState.HaveData<*> }
        val id = ((elreNoViewModel.dateFlow.liveData.value as RepositoryDataState.HaveData<*>).payload as ElreNoResponse).id!!
        this.created = id
        val stored = SignedIn.server.record("personal_entries", id)!!
        assertEquals(listOf("Investor breakfast", "Bring the deck.", "Hotel du Lac"),
            listOf("subject", "body", "fullLocation").map { stored.get(it).asString })
        // The save went back.
        compose.waitUntil(10_000) { main.navController.currentDestination?.route != ElreNoComposerRoute("").route }

        val data = ElreNoData(id, stored.get("startDatetime").asString, stored.get("endDatetime").asString, "Bring the deck.",
            "Hotel du Lac", null, "Investor breakfast")
        compose.runOnIdle { main.navController.navigate(ElreNoViewRoute(Uri.encode(data.toString())).path) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Edit personal entry").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Edit personal entry").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("Investor breakfast")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("Investor breakfast")).performTextReplacement("Investor breakfast with Luma")
        compose.onNodeWithText("Save").performClick()
        SignedIn.waitUntil { SignedIn.server.record("personal_entries", id)!!.get("subject").asString == "Investor breakfast with Luma" }
        // Back on the entry, which shows the change (the editor's title field holds it too).
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Investor breakfast with Luma") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(ElreNoViewRoute("").route, main.navController.currentDestination?.route)
        main.finish()
    }
}
