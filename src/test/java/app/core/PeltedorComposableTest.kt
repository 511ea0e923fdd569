/*
 * Hosts showPeltedorBar in a bare ComponentActivity for the signed-in user. The test polls the
 * main looper until the bar's callback reports, then walks the window's views to find the single
 * StoryEventHost and read its visible texts. Finally it taps the first group and checks the dialog
 * that opens.
 */
package app.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import org.robolectric.Robolectric
import app.peltedor.ui2.StoryEventHost
import com.galnotro.forumevents.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The stories bar composable (showPeltedorBar) in the signed-in app: it shows its label's groups from the
 * stories stand-in's seed, reports that it has some, and a tapped group opens the story viewer.
 */
@RunWith(RobolectricTestRunner::class)
class PeltedorComposableTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth-first walk that puts the view itself, then each child subtree in order, into one
     * shared list.
     */
    private fun views(view: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /**
     * Keeps only visible TextViews, in tree order, as plain strings.
     */
    private fun texts(view: View) = views(view).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }

    @Test
    fun barShowsTheHomeGroupsAndOpensTheViewer() {
        SignedIn.asUser()
        val reports = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The callback casts what it gets to Boolean and records every report.
            PeltedorComposable.showPeltedorBar("home", SignedIn.USER, true, Modifier, { hasGroups: Any? -> reports.add(hasGroups as Boolean) }, currentComposer, 0, 0)
        }
        // Loading finishes outside the test thread: idle the looper and sleep in turns for up to 5
        // s, until the first report comes.
        val end = System.currentTimeMillis() + 5_000
        while (reports.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one report, and it says the label has groups.
        assertEquals(listOf(true), reports)
        val bar = views(activity.window.decorView).filterIsInstance<StoryEventHost>().single()
        assertEquals(listOf("Welcome", "Day one", "Venue"), texts(bar))

        ((bar.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        // The group's title is the viewer's second visible text.
        assertEquals("Welcome", texts(viewer.window!!.decorView)[1])
    }
}
