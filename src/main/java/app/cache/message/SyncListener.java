/*
 * Callbacks for a sync: clearing, new messages, release, and a back-sync request's outcome.
 */
package app.cache.message;

import app.sync.BackSyncRequest;
import app.sync.ErrorInfo;
import java.util.Collection;

public interface SyncListener {
    void onClear();

    void onMessages(Collection messages);

    void onRelease();

    void onResult(BackSyncRequest request, ErrorInfo error);
}
