/*
 * Callback object bound to one BaseMessageCollection that applies changelog, mute and cache events
 * to it. A successful changelog records the channel URL and builds a change result from the
 * updated messages. It then removes cached messages listed as deleted, folds those into the result
 * and notifies the collection. onUnmuted moves the collection to UNMUTED, and onCacheFetched
 * records a back-sync cache-fetch statistic.
 */
package app.channel.sync;

import app.calendar2.AuthCredentials;
import app.calendar2.CalendarCallback;
import app.calendar2.Failure;
import app.calendar2.NumberBase;
import app.context.LocalCacheEventType;
import app.context.SyncType;
import app.kotlin.util.Intrinsics;
import app.message.BaseMessage2;
import app.messaging.MessageChangeResult;
import app.sync.ChangeLogsResult;
import app.sync.ErrorInfo;
import app.sync.SyncResult;
import cache.MessageCache;
import collections.CollectionUtils;
import user.MuteState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class MessageChangelogHandler implements CalendarCallback, ErrorInfo {
    /**
     * Selects a branch in onUnmuted. Both branches call checkMuted(UNMUTED), so the value does not
     * change the outcome there.
     */
    public final int index;
    public final BaseMessageCollection collection;

    public MessageChangelogHandler(BaseMessageCollection collection, int index) {
        this.index = index;
        this.collection = collection;
    }

    public final void onMessageChangelog(AuthCredentials result) {
        BaseMessageCollection collection = this.collection;
        Intrinsics.checkNotNullParameter(collection, "this$0");
        // Only a NumberBase result is applied, and its value must be a ChangeLogsResult for the
        // cast to succeed.
        if (result instanceof NumberBase) {
            ChangeLogsResult changeLogs = (ChangeLogsResult) ((NumberBase) result).value;
            collection.lastChannelUrl = changeLogs.channelUrl;
            MessageChangeResult changeResult = collection.buildChangeResult(ChannelEventType.MESSAGE_CHANGELOG, changeLogs.messages);
            MessageCache cache = collection.sortedMessages;
            List msgIds = changeLogs.msgIds;
            ArrayList removed;
            // Drop cached messages whose ids were reported as deleted and report them with the changes
            synchronized (cache) {
                Intrinsics.checkNotNullParameter(msgIds, "msgIds");
                // The scan and the removeAll both run under the cache's monitor. Example: with
                // msgIds [5, 9] and cached ids 3, 5 and 7, only message 5 is removed; id 9 matches
                // nothing and is ignored.
                Iterable messages = (TreeSet) cache.messages;
                // Matches are collected first and removed afterward, because removing from a
                // TreeSet while iterating it in a for-each loop throws
                // ConcurrentModificationException.
                removed = new ArrayList<>();
                for (Object item : messages) {
                    Object msg;
                    Object msgCopy = msg = item;
                    if (msgIds.contains(((BaseMessage2) msg).messageId)) {
                        removed.add(msgCopy);
                    }
                }
                ((TreeSet) cache.messages).removeAll(removed);
            }
            if (!removed.isEmpty()) {
                // Merging through a set keeps a message only once, by equals, when it appears both
                // among the updated and the removed messages.
                Set set = CollectionUtils.toMutableSet((Iterable) (List) changeResult.messages);
                set.addAll(removed);
                changeResult.messages = CollectionUtils.toList(set);
            }
            // The collection is notified even when nothing was removed; the result then carries
            // just the updated messages.
            collection.notifyCacheUpsertResults2(changeResult);
        } else {
            boolean isFailure = result instanceof Failure;
        }
    }

    @Override
    public final void onUnmuted() {
        int index = this.index;
        BaseMessageCollection collection = this.collection;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(collection, "this$0");
                collection.checkMuted(MuteState.UNMUTED);
                return;
            default:
                Intrinsics.checkNotNullParameter(collection, "this$0");
                collection.checkMuted(MuteState.UNMUTED);
                return;
        }
    }

    @Override
    public final void onCacheFetched(Object apiResult) {
        // apiResult must be a SyncResult or this cast throws. The statistic is recorded whatever
        // the result contains.
        SyncResult syncResult = (SyncResult) apiResult;
        BaseMessageCollection collection = this.collection;
        Intrinsics.checkNotNullParameter(collection, "this$0");
        collection.appendLocalCacheEventStat2(SyncType.BACK_SYNC, LocalCacheEventType.CACHE_FETCH);
    }
}
