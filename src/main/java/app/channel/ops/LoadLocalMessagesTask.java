/*
 * Fills a message cache's in-memory pending and failed maps from the database. Rows come from the
 * message DAO and are grouped by channel URL, with each message appended to its channel's list.
 */
package app.channel.ops;

import app.log.Logger2;
import app.message.BaseMessage2;
import db.Database;
import db.MessageDao;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class LoadLocalMessagesTask implements DbTask {
    public final boolean autoResendEnabled;
    public final MessageCacheDataSource dataSource;

    public LoadLocalMessagesTask(boolean z, MessageCacheDataSource messageCacheDataSource) {
        this.autoResendEnabled = z;
        this.dataSource = messageCacheDataSource;
    }

    @Override
    public final Object execute(Database database) {
        // The Database passed in must be a MessageDao; any other type fails this cast with a
        // ClassCastException.
        MessageDao messageDao = (MessageDao) database;
        // The autoResendEnabled flag goes straight to the DAO query and is not used anywhere else
        // in this task.
        Iterator it = messageDao.loadPendingMessages(this.autoResendEnabled).iterator();
        while (it.hasNext()) {
            BaseMessage2 message2 = (BaseMessage2) it.next();
            // A channel's list is created on its first message. Existing lists are appended to,
            // not cleared, so rows already cached stay in place.
            List arrayList = (List) ((LinkedHashMap) this.dataSource.pendingMessages).get(message2.channelUrl);
            if (arrayList == null) {
                arrayList = new ArrayList();
                ((LinkedHashMap) this.dataSource.pendingMessages).put(message2.channelUrl, arrayList);
            }
            arrayList.add(message2);
        }
        // Failed messages are loaded without the flag and grouped the same way into the failed
        // map.
        Iterator it2 = messageDao.loadFailedMessages().iterator();
        while (it2.hasNext()) {
            BaseMessage2 message22 = (BaseMessage2) it2.next();
            List arrayList2 = (List) ((LinkedHashMap) this.dataSource.failedMessages).get(message22.channelUrl);
            if (arrayList2 == null) {
                arrayList2 = new ArrayList();
                ((LinkedHashMap) this.dataSource.failedMessages).put(message22.channelUrl, arrayList2);
            }
            arrayList2.add(message22);
        }
        Logger2.dev("load all local messages finished()");
        // The task yields no value; its effect is the filled maps.
        return null;
    }
}
