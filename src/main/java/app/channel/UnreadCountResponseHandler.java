package app.channel;

import app.broadcast.ChannelManager;
import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.calendar2.TaskRunner;
import app.callback.ResponseCallback;
import app.chat.MessageListener;
import app.chat2.ChannelActionCallback;
import app.command.ReceiveSBCommand;
import app.kotlin.util.Checks;
import app.log.Logger2;
import app.user.Sender;
import net.JsonUtils;

public final class UnreadCountResponseHandler implements MessageListener {
    public final GroupChannel channel;
    public final boolean broadcast;
    public final ResponseCallback handler;

    public UnreadCountResponseHandler(GroupChannel groupChannel, ChannelActionCallback channelActionCallback) {
        this.channel = groupChannel;
        this.broadcast = false;
        this.handler = channelActionCallback;
    }

    @Override
    public final void onEvent(ApiResult apiResult) {
        GroupChannel groupChannel = this.channel;
        Checks.checkParameter(groupChannel, "this$0");
        Checks.checkParameter(apiResult, "response");
        boolean success = apiResult instanceof ApiSuccess;
        ResponseCallback responseCallback = this.handler;
        if (success) {
            Sender sender = groupChannel.context.currentUser;
            if (sender != null) {
                Number ts = JsonUtils.getNumberOrNull(((ReceiveSBCommand) ((ApiSuccess) apiResult).value).json, "ts");
                if (ts != null) {
                    groupChannel.updateReadReceipt(ts.longValue(), sender.userId);
                }
            }
            int unreadCount = groupChannel.unreadMessageCount;
            boolean broadcast = this.broadcast;
            Logger2.dev("unreadMessageCount: " + unreadCount + ", broadcast: " + broadcast);
            if (groupChannel.unreadMessageCount > 0 || broadcast) {
                groupChannel.setUnreadMessageCount(0);
                groupChannel.setUnreadMentionCount(0);
                ChannelManager channelManager = groupChannel.channelManager;
                ChannelManager.saveChannel(channelManager, groupChannel);
                channelManager.enqueueTask(new BroadcastLambda(groupChannel, 1), true);
            }
            TaskRunner.dispatch(HandlerInvokeLambda.INSTANCE_TYPE_3, responseCallback);
        } else if (apiResult instanceof ApiError) {
            TaskRunner.dispatch(new ErrorResponseLambda(apiResult, 2), responseCallback);
        }
    }
}
