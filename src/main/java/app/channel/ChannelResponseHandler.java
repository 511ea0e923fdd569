package app.channel;

import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.calendar2.TaskRunner;
import app.callback.ResponseCallback;
import app.chat.MessageListener;
import app.chat2.ChannelActionCallback;
import app.kotlin.util.Checks;

public final class ChannelResponseHandler implements MessageListener {
    public final ResponseCallback handler;

    public ChannelResponseHandler(ChannelActionCallback channelActionCallback) {
        this.handler = channelActionCallback;
    }

    @Override
    public final void onEvent(ApiResult response) {
        Checks.checkParameter(response, "response");
        boolean success = response instanceof ApiSuccess;
        ResponseCallback responseCallback = this.handler;
        if (success) {
            TaskRunner.dispatch(HandlerInvokeLambda.INSTANCE_TYPE_1, responseCallback);
        } else if (response instanceof ApiError) {
            TaskRunner.dispatch(new ErrorResponseLambda(response, 1), responseCallback);
        }
    }
}
