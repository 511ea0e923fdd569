/*
 * Wraps one of two list-based message writes for a channel as a DbTask: kind 0 removes messages by
 * ID and returns the DAO's result, and any other kind saves polls and returns VoidResult.INSTANCE.
 */
package app.channel.ops;

import checks.ParamChecks;

import dao.Dao;
import dao.MessageDao;

import results.VoidResult;

import java.util.List;

public final class MessageIdsTask implements DbTask {
    public final int kind;
    public final String channelUrl;
    /**
     * Message IDs for kind 0, polls otherwise.
     */
    public final List items;

    public MessageIdsTask(int i, String str, List list) {
        this.kind = i;
        this.channelUrl = str;
        this.items = list;
    }

    @Override
    public final Object execute(Dao connection) {
        List items = this.items;
        String channelUrl = this.channelUrl;
        // A connection that is not a MessageDao fails the cast with ClassCastException.
        MessageDao dao = (MessageDao) connection;
        switch (this.kind) {
            case 0:
                ParamChecks.requireParam(channelUrl, "$channelUrl");
                ParamChecks.requireParam(items, "$messageIds");
                return dao.removeMessagesByIds(channelUrl, items);
            default:
                ParamChecks.requireParam(channelUrl, "$channelUrl");
                ParamChecks.requireParam(items, "$polls");
                dao.savePolls(channelUrl, items);
                return VoidResult.INSTANCE;
        }
    }

}
