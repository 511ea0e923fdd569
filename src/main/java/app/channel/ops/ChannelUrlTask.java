/*
 * Runs one timestamped message lookup for a channel URL against a MessageDao: kind 0 loads the
 * message at that timestamp, and any other kind counts messages for that URL and timestamp.
 */
package app.channel.ops;

import checks.ParamChecks;

import dao.Dao;
import dao.MessageDao;

public final class ChannelUrlTask implements DbTask {
    public final String channelUrl;
    public final long timestamp;

    public ChannelUrlTask(long timestamp, String channelUrl, int kind) {
        this.kind = kind;
        this.channelUrl = channelUrl;
        this.timestamp = timestamp;
    }

    /**
     * Declared after the constructor, which has no effect, since the final field is assigned
     * there.
     */
    public final int kind;

    @Override
    public final Object execute(Dao connection) {
        long timestamp = this.timestamp;
        String channelUrl = this.channelUrl;
        MessageDao dao = (MessageDao) connection;
        switch (this.kind) {
            case 0:
                ParamChecks.requireParam(channelUrl, "$channelUrl");
                return dao.loadMessageByTs(timestamp, channelUrl);
            default:
                ParamChecks.requireParam(channelUrl, "$channelUrl");
                return dao.countMessages(timestamp, channelUrl);
        }
    }

}
