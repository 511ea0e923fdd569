/*
 * Shows a Compose screen that waits for an NFC tag and turns each detected tag into a
 * business-card post for an event. onCreate checks the adapter, gets the ScanCardViewModel and
 * copies the event id extra into its scanResult, then builds the pending intent and filter that
 * onResume hands to foreground dispatch. Tags arrive either in the launching intent or through
 * onNewIntent, and both paths go through handleTagIntent. It packs the tag id into a Long, sets
 * the state to scanned_ok, records the id and posts it with scanResult. The UI only reads the view
 * model's scanning LiveData and redraws from it.
 */
package com.galnotro.forumevents.nfc

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import colors.ButtonBackground
import colors.CardBackground
import colors.TextColor
import colors.TitleColor
import com.galnotro.forumevents.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.ScanCardViewModel
import app.analytics.ScanState
import app.scan.ScanResultCollector
import tags.recordTagId
import typography.appTypography

class NfcScanActivity : ComponentActivity() {
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Built in onCreate and passed to enableForegroundDispatch on every resume.
     */
    private var pendingIntent: PendingIntent? = null
    lateinit var nfcScanViewModel: ScanCardViewModel
    /**
     * Holds the single ACTION_TAG_DISCOVERED filter, and no tech lists are passed alongside it.
     */
    private lateinit var writeTagFilters: Array<IntentFilter>

    @Composable
    fun ScanContent() {
        // In a ComponentActivity this resolves to the activity-scoped instance, the same one
        // ViewModelProvider(this) returns in onCreate.
        nfcScanViewModel = viewModel()
        // The event id from the extra goes into scanResult, which is later passed to postBusinessCards.
        intent.getStringExtra("NfcScanActivity_eventId")?.let {
            // After onNewIntent swaps in a tag intent built from the pending intent, that intent
            // carries no event id, so this let is skipped and scanResult keeps its earlier value.
            nfcScanViewModel.scanResult = it
        }
        // Until the LiveData emits, the screen draws as scanning.
        DrawScanState(nfcScanViewModel.scanning.observeAsState(ScanState.scanning).value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScanContent()
        }

        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        // Without NFC hardware the activity finishes, but if NFC is only switched off it stays
        // open and just warns.
        if (nfcAdapter == null) {
            Toast.makeText(this, getString(R.string.this_device_doesn_t_support_nfc), Toast.LENGTH_LONG)
                .show()
            finish()
        } else if (!nfcAdapter!!.isEnabled) {
            Toast.makeText(this, getString(R.string.nfc_not_enabled), Toast.LENGTH_LONG).show()
        }
        // Must be assigned before handleTagIntent below, which writes to the view model, because
        // the composition may not have run yet at this point.
        nfcScanViewModel = ViewModelProvider(this)[ScanCardViewModel::class.java]
        intent.getStringExtra("NfcScanActivity_eventId")?.let { nfcScanViewModel.scanResult = it }
        // Handles the case where the activity itself was started by a tag intent.
        handleTagIntent(intent)

        // SINGLE_TOP makes tags dispatched while this activity is on top arrive in onNewIntent
        // instead of creating another instance, and the mutable flag lets the system add the tag
        // extras to the intent.
        pendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, NfcScanActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_MUTABLE
        )
        val tagDetected = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        tagDetected.addCategory(Intent.CATEGORY_DEFAULT)
        writeTagFilters = arrayOf(tagDetected)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see the tag intent.
        this.intent = intent
        handleTagIntent(intent)
        if (NfcAdapter.ACTION_TAG_DISCOVERED == intent.action) {
            intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch may only be active while the activity is resumed, so it is turned
        // off here and turned back on in onResume.
        nfcAdapter!!.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        nfcAdapter!!.enableForegroundDispatch(this, pendingIntent, writeTagFilters, null)
    }

    @Composable
    fun DrawScanState(state: ScanState) {
        // Title and cancel button are only visible while scanning
        val backgroundColor = if (state == ScanState.scanning) 1f else 0f
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = CardBackground)
                .clip(RoundedCornerShape(8.dp))
                .padding(horizontal = 28.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.ready_to_scan),
                color = TitleColor,
                textAlign = TextAlign.Center,
                style = appTypography().title,
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .alpha(alpha = backgroundColor),
            )
            Box {
                Image(
                    painter = painterResource(
                        id = when (state) {
                            // ready and scanning share the same image and, below, the same prompt
                            // text.
                            ScanState.ready, ScanState.scanning -> R.drawable.business_card_scan
                            ScanState.scanned_ok -> R.drawable.business_card_scan_ok
                            ScanState.scanned_failed -> R.drawable.business_card_scan_failed
                        }
                    ),
                    contentDescription = "content description",
                    modifier = Modifier
                        .size(120.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            Text(
                text = when (state) {
                    ScanState.ready -> stringResource(R.string.place_your_phone)
                    ScanState.scanning -> stringResource(R.string.place_your_phone)
                    ScanState.scanned_ok -> stringResource(R.string.scan_successful)
                    ScanState.scanned_failed -> stringResource(R.string.scan_failed)
                },
                color = TextColor,
                style = appTypography().body,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(vertical = 20.dp),
            )
            // With alpha 0 the cancel button is invisible but still takes up its space, so the
            // layout does not jump when the state changes.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(backgroundColor)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = ButtonBackground)
                    .padding(all = 16.dp)
                    .clickable { finish() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    color = TextColor,
                    style = appTypography().button,
                )
            }
        }
    }

    /**
     * Needs nfcScanViewModel, which onCreate assigns before the first call.
     */
    private fun handleTagIntent(intent: Intent) {
        val action = intent.action
        // Any of the three NFC discovery actions is accepted, even though the registered filter
        // only asks for ACTION_TAG_DISCOVERED, and other intents are ignored.
        if (NfcAdapter.ACTION_TAG_DISCOVERED == action
            || NfcAdapter.ACTION_TECH_DISCOVERED == action
            || NfcAdapter.ACTION_NDEF_DISCOVERED == action
        ) {
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            // A tag with no id skips everything below, so the state stays unchanged and nothing is
            // posted.
            tag?.id?.let {
                // Tag id bytes are read least significant first
                var id = 0L
                // Walking from the last byte to the first, each byte is masked to 0..255, added,
                // then shifted left 8 bits except after index 0, so bytes [0x01, 0x02] give 0x02,
                // then 0x200, then 0x201 = 513. With more than eight bytes, the bytes at the
                // highest indices are shifted out of the Long.
                for (i in it.indices.reversed()) {
                    id += it[i].toLong() and 0xFFL
                    if (i != 0) {
                        id = id shl 8
                    }
                }
                // The state becomes scanned_ok as soon as an id is read, before the post below has
                // run.
                nfcScanViewModel.scanningState.setValue(ScanState.scanned_ok)
                recordTagId(id)

                lifecycleScope.launch(Dispatchers.IO) {
                }
                // The post runs in the view model's scope, so it is cancelled when the view model
                // is cleared rather than with this activity's lifecycle.
                nfcScanViewModel.viewModelScope.launch {
                    nfcScanViewModel.cardsRepository.run {
                        // Sends the event id held in scanResult together with the decimal string
                        // of the packed tag id, and every emitted result goes to a
                        // ScanResultCollector built with 2 and this activity.
                        postBusinessCards(
                            nfcScanViewModel.scanResult,
                            id.toString()
                        ).collect(ScanResultCollector(2, this@NfcScanActivity))
                    }
                }
            }
        }
    }
}
