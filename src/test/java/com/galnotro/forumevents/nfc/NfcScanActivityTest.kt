/*
 * Drives NfcScanActivity on Robolectric's shadowed NFC adapter. Mock tags reach it either through
 * onNewIntent on a running screen or inside the launching intent, and are answered by the local
 * forum API server that SignedIn starts. Each test signs the default user in, saves that user as
 * current, marks NFC hardware present and enabled, and plants a Timber tree that captures every
 * logged message, which is how the tag-id decoding is checked. Outcomes are read from the
 * finishing flag, the result code and extra, and the toasts Robolectric records, while runFor
 * pumps the main looper for replies arriving on other threads.
 */
package com.galnotro.forumevents.nfc

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.businesscard.NfcScanContract
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.SignedIn
import com.galnotro.models_library.BusinessCard
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.time.Duration

/** The badge scan on Robolectric's NFC adapter: a tag dispatched to NfcScanActivity while it is in front. */
@RunWith(RobolectricTestRunner::class)
class NfcScanActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The event every scan screen is opened for, passed through NfcScanContract as the exchange
     * sheet does.
     */
    private val event = "a0E5g000001GfsAAE"
    /**
     * Messages of every Timber call made while the tree is planted, in order; the tag-id test
     * filters them for the lines the activity logs.
     */
    private val recorded = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            recorded += message
        }
    }

    @Before
    fun signIn() {
        SignedIn.asUser()
        // asUser clears the stored users and stores only the auth state, so the user parsed from
        // the same access token is saved as the current one here; the !! fails set-up if the token
        // does not parse.
        AuthStateManager.parseUser(SignedIn.server.accessToken(SignedIn.USER))!!.saveAsCurrentUser()
        nfcHardware(true)
        // Planted after set-up so asUser's logging is not recorded; Timber's forest is
        // process-wide, so uproot in @After keeps this tree from collecting into a later test's
        // run.
        Timber.plant(tree)
    }

    @After
    fun uproot() = Timber.uproot(tree)

    /** A device with or without an NFC controller. */
    private fun nfcHardware(present: Boolean) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Both the package manager feature and the shadow adapter's hardware flag are set, so
        // either check the activity makes gives the same answer; the adapter is enabled only when
        // hardware is present.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, present)
        ShadowNfcAdapter.setNfcHardwareExists(present)
        if (present) shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
    }

    /** NfcScanActivity for the event, as the exchange sheet's contract starts it, in front and composed. */
    private fun scanScreen(): ActivityController<NfcScanActivity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // setup() runs create, start and resume, so the screen is in front as a tag dispatch
        // expects; waitForIdle lets its first composition finish.
        val controller = Robolectric.buildActivity(NfcScanActivity::class.java, NfcScanContract(event).createIntent(context, null)).setup()
        compose.waitForIdle()
        return controller
    }

    private fun dispatch(controller: ActivityController<NfcScanActivity>, id: ByteArray) {
        // A mock tag carrying only an id: no technologies, no extras and a zero service handle, so
        // the id is all the activity can read.
        val tag = Tag.createMockTag(id, intArrayOf(), arrayOf(), 0L)
        // newIntent delivers to the running activity's onNewIntent, the path a tag takes while the
        // screen is already showing.
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    private fun runFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The wait is bounded by real time; each pass sleeps so the server's threads can
            // reply, then advances the paused main looper 100 ms so posted and delayed work runs.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun tagIdIsReadLeastSignificantByteFirst() {
        val controller = scanScreen()
        // Read least significant byte first: 0x01 + 0x02 × 256 = 513.
        dispatch(controller, byteArrayOf(0x01, 0x02))
        // 0xFF counts as 255, not -1: 255 + 1 × 256 = 511, so each byte is taken unsigned.
        dispatch(controller, byteArrayOf(0xFF.toByte(), 0x01))
        // All seven bytes fit a Long: reversed they give 0xE6554433221104, with the first byte
        // 0x04 lowest.
        dispatch(controller, byteArrayOf(0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0xE6.toByte()))
        assertEquals(
            listOf("NFC badge tag id 513", "NFC badge tag id 511", "NFC badge tag id ${0xE6554433221104L}"),
            recorded.filter { it.startsWith("NFC badge tag id") },
        )
        // None is a badge at the event: each scan reports it, and the screen closes.
        val activity = controller.get()
        // The three lookups are answered on the server's threads, so the wait covers all three
        // toasts and not only the screen finishing.
        runFor { activity.isFinishing && ShadowToast.shownToastCount() == 3 }
    }

    @Test
    fun scannedBadgeExchangesCardsAndReturnsTheCard() {
        // Jonas Lindqvist's badge at the event (its number in the stand-in's seed is this tag's id).
        val uid = byteArrayOf(0x04, 0xB7.toByte(), 0xC8.toByte(), 0xD9.toByte(), 0xE0.toByte(), 0xF1.toByte(), 0xA2.toByte())
        val controller = scanScreen()
        // Read least significant byte first, this tag's id is a badge number the server's seed
        // knows, so the exchange succeeds and the activity finishes with RESULT_OK.
        dispatch(controller, uid)
        val activity = controller.get()
        runFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The exchanged card comes back as JSON under this extra key; Gson maps it to
        // BusinessCard.
        val card = Gson().fromJson(shadowOf(activity).resultIntent.getStringExtra("NfcScanActivity_badgeScanned"), BusinessCard::class.java)
        assertEquals("Jonas Lindqvist", card.participant.fullName)
    }

    @Test
    fun badgeInTheLaunchingIntentIsExchanged() {
        // Started by a tag-discovered intent that already carries Jonas Lindqvist's badge.
        val uid = byteArrayOf(0x04, 0xB7.toByte(), 0xC8.toByte(), 0xD9.toByte(), 0xE0.toByte(), 0xF1.toByte(), 0xA2.toByte())
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The same contract intent with the tag already in it, so the activity has to read the tag
        // during its own start instead of waiting for onNewIntent.
        val intent = NfcScanContract(event).createIntent(context, null).setAction(NfcAdapter.ACTION_TAG_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(uid, intArrayOf(), arrayOf(), 0L))
        val activity = Robolectric.buildActivity(NfcScanActivity::class.java, intent).setup().get()
        runFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun unknownBadgeShowsItsMessageAndCloses() {
        val controller = scanScreen()
        dispatch(controller, byteArrayOf(0x12, 0x34, 0x56, 0x78))
        val activity = controller.get()
        runFor { activity.isFinishing }
        assertEquals(
            "Sorry, this badge is not recognised or it is no longer active in this event",
            ShadowToast.getTextOfLatestToast(),
        )
        // An unknown badge still closes the screen, with the server's message as the toast and no
        // RESULT_OK.
        assertTrue(shadowOf(activity).resultCode != Activity.RESULT_OK)
    }

    @Test
    fun deviceWithoutNfcOrWithNfcOffSaysSo() {
        nfcHardware(false)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Only create() runs: the missing-hardware check already toasts and finishes the activity
        // there.
        val without = Robolectric.buildActivity(NfcScanActivity::class.java, NfcScanContract(event).createIntent(context, null)).create().get()
        assertEquals("This device doesn't support NFC", ShadowToast.getTextOfLatestToast())
        assertTrue(without.isFinishing)

        nfcHardware(true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(false)
        val off = Robolectric.buildActivity(NfcScanActivity::class.java, NfcScanContract(event).createIntent(context, null)).create().get()
        assertEquals("NFC is not enabled", ShadowToast.getTextOfLatestToast())
        // With hardware present but NFC off, the screen toasts but stays open.
        assertTrue(!off.isFinishing)
    }
}
