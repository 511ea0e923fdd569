package app.channel;

import app.broadcast.ChannelManager;
import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.calendar2.TaskRunner;
import app.callback.ChannelCallback;
import app.chat.MessageListener;
import app.chat3.GroupChannelCallback;
import app.json.JsonObject2;
import app.kotlin.util.Checks;
import net.JsonUtils;

public final class GroupChannelResponseHandler implements MessageListener {
    public final ChannelManager channelManager;
    public final ChannelCallback handler;

    public GroupChannelResponseHandler(ChannelManager channelManager, GroupChannelCallback channelActionCallback) {
        this.channelManager = channelManager;
        this.handler = channelActionCallback;
    }

    @Override
    public final void onEvent(ApiResult apiResult) {
        Checks.checkParameter(apiResult, "response");
        boolean success = apiResult instanceof ApiSuccess;
        ChannelCallback channelCallback = this.handler;
        if (success) {
            Object obj = ((ApiSuccess) apiResult).value;
            GroupChannel groupChannel = (GroupChannel) this.channelManager.createChannel(ChannelType.GROUP, (JsonObject2) obj);
            JsonUtils.getBooleanOrDefault((JsonObject2) obj, "is_created", false);
            TaskRunner.dispatch(new ErrorBroadcastLambda(groupChannel, null, 0), channelCallback);
        } else if (apiResult instanceof ApiError) {
            TaskRunner.dispatch(new ErrorBroadcastLambda(null, ((ApiError) apiResult).error, 0), channelCallback);
        }
    }
}
