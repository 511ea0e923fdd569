/*
 * Supplies the cursor and the base timestamp for change-log syncing from one of three owner types,
 * chosen by kind. Kind 0 reads a BaseMessageCollection, kind 1 a GroupChannelCollection, and any
 * other value a MessageCollectionChannelHandler. The owner is cast to the type for its kind, so a
 * mismatched pair throws ClassCastException on first use. resetCursor clears the same cursor that
 * getCursor reads.
 */
package app.channel.sync;

import app.actions2.ChangeLogStore;
import app.core2.AppContext;
import app.cursor.CursorProvider;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.message.UserMessage;
import app.ui.ComposeSurfaceHelper;
import net.JsonUtils;
import poll.Poll;

import java.util.ArrayList;

public final class CursorAccessor implements CursorProvider {
  public final int kind;
  public final BaseCollection owner;

  public CursorAccessor(BaseCollection owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final String getCursor() {
    switch (this.kind) {
      case 0:
        return ((BaseMessageCollection) this.owner).lastChannelUrl;
      case 1:
        // cursorToken starts as an empty string in GroupChannelCollection and becomes null after
        // resetCursor.
        return (String) ((GroupChannelCollection) this.owner).cursorToken.get();
      default:
        return ((MessageCollectionChannelHandler) this.owner).lastSyncedPollToken;
    }

  }

  @Override
  public final Long getTimestamp() {
    Long timestamp;
    BaseCollection collection = this.owner;
    switch (this.kind) {
      case 0:
        BaseMessageCollection baseMessageCollection = (BaseMessageCollection) collection;

        // The oldest cached message's createdAt anchors the query; with no cached messages the
        // client's changelogBaseTs is used instead, which may itself be null.
        BaseMessage2 oldestMessage = baseMessageCollection.sortedMessages.getOldest();
        if (oldestMessage != null) {
          Logger2.dev("oldestMessage=" + oldestMessage.messageId + ", ts=" + oldestMessage.createdAt);
          timestamp = oldestMessage.createdAt;
        } else {
          AppContext client = baseMessageCollection.client;
          Logger2.dev("changelogBaseTs=" + client.changelogBaseTs);
          timestamp = client.changelogBaseTs;
        }
        break;
      case 1:
        GroupChannelCollection groupChannelCollection = (GroupChannelCollection) collection;

        // Set by updateDefaultTimestamp; it starts at 0 when the collection is built.
        timestamp = groupChannelCollection.timestampHolder.getValue();
        Logger2.dev(ComposeSurfaceHelper.concat(">> GroupChannelCollection::getDefaultTimestamp() ts=", timestamp.longValue()));
        break;
      default:
        MessageCollectionChannelHandler messageCollectionChannelHandler =
          (MessageCollectionChannelHandler) collection;

        // Only messages passing IS_QUERY_SOURCE are scanned, and only those that are a UserMessage
        // carrying a poll contribute their poll's updatedAt.
        ArrayList items =
          messageCollectionChannelHandler.sortedMessages.filter(ChannelFunctions.IS_QUERY_SOURCE);

        ArrayList pollUpdatedAts = new ArrayList();

        for (Object item : items) {
          Long updatedAt = null;
          UserMessage userMessage = null;
          if (item instanceof UserMessage) {
            userMessage = (UserMessage) item;
          }

          if (userMessage != null) {
            Poll poll = userMessage.poll;
            if (poll != null) {
              updatedAt = poll.updatedAt;
            }
          }

          if (updatedAt != null) {
            pollUpdatedAts.add(updatedAt);
          }
        }

        // The value picked from the collected updatedAt values is returned as is; a null result
        // has no fallback and is simply not logged.
        Long minUpdatedAt = (Long) vo.r_2.T0(pollUpdatedAts);
        timestamp = minUpdatedAt;
        if (minUpdatedAt != null) {
          Logger2.dev("minPollUpdatedAt=" + minUpdatedAt);
          timestamp = minUpdatedAt;
        }
        break;
    }

    return timestamp;
  }

  @Override
  public final void resetCursor() {
    switch (this.kind) {
      case 0:
        ((BaseMessageCollection) this.owner).lastChannelUrl = null;
        break;
      case 1:
        ((GroupChannelCollection) this.owner).cursorToken.set(null);
        break;
      default:
        MessageCollectionChannelHandler messageCollectionChannelHandler =
          (MessageCollectionChannelHandler) this.owner;
        messageCollectionChannelHandler.lastSyncedPollToken = null;
        // Besides clearing the in-memory token, this removes the persisted copy stored under
        // pollTokenKey in ChangeLogStore.
        JsonUtils.removeKey(ChangeLogStore.instance, messageCollectionChannelHandler.pollTokenKey);
    }

  }
}
