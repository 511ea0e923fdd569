/*
 * Tracks requests that still wait for a server acknowledgement, in a concurrent map keyed by
 * request id, and fails them with an ApiError. Both paths here remove an entry before resolving
 * it, so the path that removes it first is the one that resolves it.
 */
package app.chat;

import com.sendbird.android.exception.SendbirdAckTimeoutException;
import com.sendbird.android.exception.SendbirdException;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import app.core2.AppContext;

import app.calendar2.ApiError;

import app.collections.CollectionUtils;

import app.log.Logger2;

public final class AckMap {
    public final AppContext context;
    /**
     * Raw map from request id strings to PendingAck entries, so values are cast when read.
     */
    public final ConcurrentHashMap pendingAcks;

    public AckMap(AppContext context) {
        this.context = context;
        this.pendingAcks = new ConcurrentHashMap();
    }

    public final void onError(SendbirdException e, String str) {
        Logger2.dev(StringUtils.appendAndBuild(new StringBuilder(">> AckMap::error("), str, ')'));
        // An unknown or already removed id gives null here, so the call only logs and resolves
        // nothing.
        PendingAck pendingAck = (PendingAck) this.pendingAcks.remove(str);
        if (pendingAck != null) {
            pendingAck.resolve(new ApiError(e, false), true);
        }
    }

    // Fails every pending request that still waits for an acknowledgement.
    public final void onSocketDisconnected() {
        Logger2.dev(">> AckMap::socketDisconnected");
        final ConcurrentHashMap contentMap = this.pendingAcks;
        // Filters a copy of the values, so entries added or removed by other threads do not
        // disturb the loops; entries whose needsAck is false stay in the map.
        ArrayList velocityUnit = CollectionUtils.toArrayList(contentMap.values());
        ArrayList arrayList = new ArrayList();
        Iterator iterator = velocityUnit.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((PendingAck) next).needsAck) {
                arrayList.add(next);
            }
        }
        Iterator iterator2 = arrayList.iterator();
        while (iterator2.hasNext()) {
            PendingAck value = (PendingAck) iterator2.next();
            String str = value.requestId;
            final CancelSelectionsRunnable selector = CancelSelectionsRunnable.INSTANCE;
            // Another thread may have removed this id since the copy was taken; remove then
            // returns null and the entry is skipped, so this loop never fails a request twice.
            Object removed = contentMap.remove(str);
            PendingAck pendingAck = (PendingAck) removed;
            if (pendingAck != null) {
                // The timeout exception's message comes from applying
                // CancelSelectionsRunnable.INSTANCE to the entry.
                pendingAck.resolve(new ApiError(new SendbirdAckTimeoutException((String) selector.invoke(pendingAck)), false), true);
            }
        }
    }
}
