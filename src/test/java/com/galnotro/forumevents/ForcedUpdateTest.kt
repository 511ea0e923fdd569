/*
 * Seeds a versions record that requires an update for versions below 5 and starts MainActivity. It
 * waits for its update check to show ForceUpdateDialogFragment. The dialog must not be cancelable
 * and must offer only the Update button. The previous settings record is restored in finally, even
 * when an assertion fails.
 */
package com.galnotro.forumevents

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.compose.screens.ForceUpdateDialogFragment
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity's update check (BaseUpdateFragment) when the versions answer says an update is required. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Test
    fun requiredUpdateShowsADialogThatCannotBeDeclined() {
        SignedIn.asUser()
        // The test's own call: versions below 5 must update (this build has no version code).
        val versions = JsonParser.parseString(
            """{"id":"app-versions","androidForumEvents":{"forceUpdateOsVersion":0,"forceUpdateAppVersion":5,"softUpdateAppVersion":0}}"""
        ).asJsonObject
        // store returns the record it replaced; that record is put back in finally.
        val seeded = SignedIn.server.store("settings", versions)!!
        try {
            val main = SignedIn.start(MainActivity::class.java).get()
            // The check runs after start, so this polls until the fragment is added.
            SignedIn.waitUntil { main.supportFragmentManager.fragments.any { it is ForceUpdateDialogFragment } }
            val fragment = main.supportFragmentManager.fragments.first { it is ForceUpdateDialogFragment } as ForceUpdateDialogFragment
            val dialog = fragment.dialog as AlertDialog

            assertFalse(fragment.isCancelable)
            assertEquals(main.getString(R.string.update), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
            // A missing or empty negative-button text both count as no decline button.
            assertNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text?.takeIf { it.isNotEmpty() })
        } finally {
            SignedIn.server.store("settings", seeded)
        }
    }
}
