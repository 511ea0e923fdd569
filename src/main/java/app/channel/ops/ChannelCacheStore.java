/*
 * Declares the message cache operations the rest of the program calls per channel, mostly keyed by
 * channel URL plus a timestamp, ID list or query parameters. Reads return messages or counts,
 * batch writes return a ResultPair, and two methods apply a poll handler to a channel URL. Its
 * lists are raw, so element types depend on each implementation and caller.
 */
package app.channel.ops;

import app.cache.query.MessageListParams;
import app.channel.BaseChannel;
import app.message.BaseMessage2;
import app.message.MessageState;
import app.message.ReadStatus;

import receipts.ReceiptParser;

import poll.MessageHandler;
import poll.MessageListHandler;

import results.ResultPair;

import storage.disk.ThreadInfoEvent;

import java.util.List;

public interface ChannelCacheStore {
    int countMessages(long timestamp, String channelUrl);

    void saveMessage(BaseMessage2 message);

    /**
     * Finds a message by channel URL and a ThreadInfoEvent, unlike loadMessageByTs, which uses a
     * timestamp.
     */
    BaseMessage2 loadMessage(String channelUrl, ThreadInfoEvent params);

    List loadAll();

    boolean updateMessageStatus(String channelUrl, long timestamp, ReadStatus messageStatus);

    int countMessagesByState(String channelUrl, MessageState state);

    List loadMessagesForChannel(BaseChannel channel);

    void setEnabled(boolean enabled);

    List loadMessages(long timestamp, BaseChannel channel, MessageListParams params);

    void applyMessageHandler(String channelUrl, MessageHandler handler);

    void clearAll();

    void applyMessageListHandler(String channelUrl, MessageListHandler handler);

    boolean isReady();

    void savePolls(String channelUrl, List polls);

    boolean isLoaded();

    int removeMessagesByIds(String channelUrl, List messageIds);

    ResultPair updateMessagesState(List messages, MessageState state);

    List loadAllByIds(List ids);

    BaseMessage2 loadMessageByTs(long timestamp, String channelUrl);

    BaseMessage2 findMessage(String channelUrl, ReceiptParser receipt);

    ResultPair upsertMessages(BaseChannel channel, List messages);

}
