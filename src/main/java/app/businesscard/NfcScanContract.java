package app.businesscard;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.galnotro.forumevents.nfc.NfcScanActivity;

import contract.ActivityResultContract;
import contract.SynchronousResult;

/**
 * Starts NfcScanActivity for one event and returns the scanned int, or null.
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
    public final SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object input) {
        return null;
    }

    // Only a result code of -1 (RESULT_OK) carries the scanned value.
    @Override
    public final Object parseResult(Intent intent, int i) {
        if (i != -1) {
            intent = null;
        }
        if (intent != null) {
            // A missing "data" extra yields -1 rather than null.
            return Integer.valueOf(intent.getIntExtra("data", -1));
        }
        return null;
    }

    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object input) {
        Intent intent = new Intent(componentActivity, NfcScanActivity.class);
        // The scan activity reads the event id under this key.
        intent.putExtra("NfcScanActivity_eventId", this.eventId);
        return intent;
    }
}
