package com.galnotro.forumevents

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * START command (not a test: surefire's default includes skip this name). Starts the forum API and
 * sign-in stand-in (stubs/server) with a user signed in, then the app as the Android host does: the
 * Application, then IntroActivity from its launcher intent, or from a VIEW
 * intent when -Dstart.link=URL is given; follows the activities it starts, then prints the activity
 * showing and its visible texts and writes a screenshot to target/start.png.
 *   mvn -B -o -Dkotlin.compiler.daemon=false install -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.link=https://fws.example/sessions/abc]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // The forum API and sign-in stand-in runs on this machine, with a user signed in.
        SignedIn.asUser()
        println("START forum API: ${SignedIn.server.baseUrl()} (signed in as ${SignedIn.USER})")
        val link = System.getProperty("start.link")
        var intent = if (link.isNullOrBlank()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(IntroActivity::class.java, intent).setup()
        var activity: Activity = controller.get()
        // Follow the activities each one starts (the splash hands off after its animation).
        for (hop in 1..5) {
            val current = activity
            val started = runCatching {
                compose.waitUntil(10_000) { shadowOf(current).peekNextStartedActivity() != null }
                shadowOf(current).nextStartedActivity
            }.getOrNull() ?: break
            // An intent for another app (the permission request MainActivity makes) ends the hops.
            val cls = Class.forName(started.component?.className ?: break).asSubclass(Activity::class.java)
            // A finished activity is destroyed by the host before the next one shows.
            if (current.isFinishing) controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(cls, started).setup()
            activity = controller.get()
        }
        compose.waitForIdle()
        // MainActivity follows a deep link one second after it shows.
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        println("START activity: ${activity.javaClass.name}")
        IntroActivity.deepLinkDestination?.let { println("START deep link: ${it.type} ${it.resourceId}") }
        (activity as? MainActivity)?.let { println("START route: ${it.navController.currentBackStackEntry?.destination?.route}") }
        // The forum API answers on its own threads: read the screen once its texts have settled.
        var texts = mutableListOf<String>()
        var settled = 0
        var reads = 0
        while (settled < 3 && reads++ < 40) {
            val now = mutableListOf<String>()
            collectTexts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode(), now)
            settled = if (now == texts) settled + 1 else 0
            texts = now
            Thread.sleep(300)
            compose.waitForIdle()
        }
        println("START texts: " + texts.joinToString(" | "))
        val bitmap = compose.onRoot().captureToImage().asAndroidBitmap()
        val out = File("target/start.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screenshot: ${out.absolutePath}")
    }

    private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { collectTexts(it, out) }
    }
}
