/*
 * Packs one of two message database operations into a DbTask so it can run later against a
 * MessageDao: kind 0 updates a message's read status and kind 1 loads a message list. Both forms
 * share the fields, typed Object, so execute casts them according to kind.
 */
package app.channel.ops;

import app.cache.query.MessageListParams;
import app.channel.BaseChannel;
import app.message.ReadStatus;

import checks.ParamChecks;

import dao.Dao;
import dao.MessageDao;

public final class ChannelTask implements DbTask {
    /**
     * A channel URL String for kind 0, a BaseChannel for kind 1.
     */
    public final Object channelOrKey;
    /**
     * A ReadStatus for kind 0, MessageListParams for kind 1.
     */
    public final Object params;
    public final long timestamp;
    public final int kind;

    public ChannelTask(String channelUrl, long timestamp, ReadStatus messageStatus) {
        this.kind = 0;
        this.channelOrKey = channelUrl;
        this.timestamp = timestamp;
        this.params = messageStatus;
    }

    public ChannelTask(long timestamp, BaseChannel channel, MessageListParams params) {
        this.kind = 1;
        this.timestamp = timestamp;
        this.channelOrKey = channel;
        this.params = params;
    }

    @Override
    public final Object execute(Dao connection) {
        long timestamp = this.timestamp;
        Object channelOrKey = this.channelOrKey;
        Object params = this.params;
        // The connection must be a MessageDao, or the cast throws ClassCastException.
        MessageDao dao = (MessageDao) connection;
        switch (this.kind) {
            case 0:
                String channelUrl = (String) channelOrKey;
                ReadStatus messageStatus = (ReadStatus) params;
                ParamChecks.requireParam(channelUrl, "$channelUrl");
                ParamChecks.requireParam(messageStatus, "$messageStatus");
                return dao.updateMessageStatus(channelUrl, timestamp, messageStatus);
            // Any kind other than 0 lands here; the constructors only ever set 0 or 1.
            default:
                BaseChannel channel = (BaseChannel) channelOrKey;
                MessageListParams listParams = (MessageListParams) params;
                ParamChecks.requireParam(channel, "$channel");
                ParamChecks.requireParam(listParams, "$params");
                return dao.loadMessages(timestamp, channel, listParams);
        }
    }

}
