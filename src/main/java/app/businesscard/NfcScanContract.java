package app.businesscard;

import android.app.Activity;
import android.content.Intent;

import android.content.Context;

import com.galnotro.forumevents.nfc.NfcScanActivity;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts NfcScanActivity for one event and returns the scanned card's JSON, or null.
 */
public final class NfcScanContract extends ActivityResultContract {
    public final String eventId;

    public NfcScanContract(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Returning null gives no immediate result, so the activity is always started.
     */
    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }

    // Only a result code of -1 (RESULT_OK) carries the scanned value.
    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            intent = null;
        }
        if (intent != null) {
            // NfcScanActivity returns the exchanged card under this key.
            return intent.getStringExtra("NfcScanActivity_badgeScanned");
        }
        return null;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        Intent intent = new Intent(context, NfcScanActivity.class);
        // The scan activity reads the event id under this key.
        intent.putExtra("NfcScanActivity_eventId", this.eventId);
        return intent;
    }
}
