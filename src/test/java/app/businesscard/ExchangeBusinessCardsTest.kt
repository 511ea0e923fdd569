/*
 * Runs the badge exchange under Robolectric from the exchange sheet to the card detail. A
 * signed-in user with NFC present and enabled opens the sheet on MainActivity and taps "Scan a
 * badge", and the test checks that the recorded launch targets NfcScanActivity and carries the
 * current event id. It then starts that scan activity with the same intent, hands it a discovered
 * tag, and pumps the main looper until the scan finishes. The scan's result goes both to
 * NfcScanContract and back to MainActivity, which must land on the card detail route.
 * CurrentEvent.eventId is process-wide, so it is cleared after each test.
 */
package app.businesscard

import android.app.Activity
import android.content.pm.PackageManager
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.compose.screens.ExchangeBusinessCardRoute
import app.core.CurrentEvent
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.nfc.NfcScanActivity
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.connectivity_library.AuthStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import java.time.Duration

/**
 * The exchange sheet from the app's start: its button starts the badge scan for the current event
 * (MainActivity's onStartNfcScan), and the card the scan returns opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeBusinessCardsTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    /**
     * Runs after each test so a later test in the same process does not start with this event id
     * still set.
     */
    @After
    fun noEvent() {
        CurrentEvent.eventId = null
    }

    @Test
    fun scanBadgeStartsTheScanForTheEventAndOpensTheExchangedCard() {
        SignedIn.asUser()
        // The !! fails the test at once if the server's access token cannot be parsed into a user.
        AuthStateManager.parseUser(SignedIn.server.accessToken(SignedIn.USER))!!.saveAsCurrentUser()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The NFC feature and hardware flags are set before the adapter is fetched, so the
        // getDefaultAdapter call below returns an adapter that can then be enabled.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        // Set before MainActivity starts, because the started scan intent is asserted to carry
        // this same id.
        CurrentEvent.eventId = "a0E5g000001GfsAAE"
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitForIdle()
        // Runs inside runOnIdle so the navigation happens on the UI thread after the first
        // composition has settled.
        compose.runOnIdle { main.navController.navigate(ExchangeBusinessCardRoute.EXCHANGE_BUSINESS_CARDS.path) }
        compose.onNodeWithText("Scan a badge").performClick()
        compose.waitForIdle()

        // This consumes the recorded launch; the same intent is reused to start the scan and later
        // to route its result back to MainActivity.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(NfcScanActivity::class.java.name, started.component?.className)
        assertEquals("a0E5g000001GfsAAE", started.getStringExtra("NfcScanActivity_eventId"))

        // Jonas Lindqvist's badge at that event, read by the scan screen MainActivity started.
        val scan = SignedIn.start(NfcScanActivity::class.java, started)
        val uid = byteArrayOf(0x04, 0xB7.toByte(), 0xC8.toByte(), 0xD9.toByte(), 0xE0.toByte(), 0xF1.toByte(), 0xA2.toByte())
        // The mock tag has no tech lists and no extras; only the uid reaches the scan screen.
        scan.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(uid, intArrayOf(), arrayOf(), 0L)))
        // The loop polls for up to 10 s, sleeping in real time and advancing the main looper by
        // 100 ms per pass so the scan's replies and finish() can run; check throws on timeout.
        val end = System.currentTimeMillis() + 10_000
        while (!scan.get().isFinishing) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val result = shadowOf(scan.get()).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(scan.get()).resultCode)
        // The contract the sheet's launcher uses reads the same card back.
        val card = NfcScanContract("a0E5g000001GfsAAE").parseResult(Activity.RESULT_OK, result) as String
        assertTrue(card.contains("Jonas Lindqvist"))

        // receiveResult matches the original intent to its pending request, so MainActivity's
        // result callback gets the card.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result)
        compose.waitForIdle()
        assertEquals("business_card_detail/{detail}", main.navController.currentDestination?.route)
        compose.onNodeWithText("Jonas Lindqvist").assertExists()
    }
}
