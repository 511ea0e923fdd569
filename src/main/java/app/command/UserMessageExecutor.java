/*
 * Sends a user message over the request path and turns the reply into a CommandResult. execute
 * builds a UserMessageRequest from the channel, the pending message's request id, the creation
 * params and the context's sender. It submits the request through the connection handler and
 * blocks until the reply arrives. A success becomes a result carrying the response JSON text, and
 * an API error rethrows its exception.
 */
package app.command;

import app.channel.BaseChannel;
import app.channel.OpenChannel;
import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import app.message.UserMessage;
import app.requests.UserMessageRequest;
import app.sender.Sender;
import app.json.JsonObject2;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.params.UserMessageCreateParams;
import kotlin.NoWhenBranchMatchedException;
import net.ConnectionHandler;
import net.RequestSender;

public final class UserMessageExecutor implements Executor2 {
    public final BaseChannel channel;
    public final AppContext context;
    public final UserMessageCreateParams params;
    public final UserMessage pendingMessage;

    public UserMessageExecutor(AppContext appContext, BaseChannel baseChannel, UserMessage userMessage, UserMessageCreateParams userMessageCreateParams) {
        this.context = appContext;
        this.channel = baseChannel;
        this.pendingMessage = userMessage;
        this.params = userMessageCreateParams;
    }

    @Override
    public final CommandResult execute() throws SendbirdException {
        ApiResult apiResult;
        AppContext context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        BaseChannel channel = this.channel;
        Intrinsics.checkNotNullParameter(channel, "$channel");
        UserMessage pendingMessage = this.pendingMessage;
        Intrinsics.checkNotNullParameter(pendingMessage, "$pendingMessage");
        UserMessageCreateParams params = this.params;
        Intrinsics.checkNotNullParameter(params, "$params");
        try {
            ConnectionHandler connectionHandler = context.getConnectionHandler();
            // The request is told whether the target is an OpenChannel; any other BaseChannel is
            // sent with false.
            boolean z = channel instanceof OpenChannel;
            String channelUrl = channel.getUrl();
            String str = pendingMessage.requestId;
            Sender sender = context.sender;
            UserMessageRequest request = new UserMessageRequest(z, channelUrl, str, params, sender);
            String str2 = pendingMessage.requestId;
            // The handler must implement RequestSender. The pending message's request id is used
            // both inside the request and as the key it is sent under, which ties the reply to
            // that message. get() blocks the calling thread.
            Object obj = ((RequestSender) connectionHandler).sendRequest(request, str2).get();
            Intrinsics.checkNotNullExpressionValue(obj, "context.requestQueue.sen\u2026requestId\n        ).get()");
            apiResult = (ApiResult) obj;
        } catch (Exception e) {
            throw new SendbirdException(e, 0);
        }
        if (apiResult instanceof ApiSuccess) {
            String jsonObject22 = ((JsonObject2) ((ApiSuccess) apiResult).value).toString();
            Intrinsics.checkNotNullExpressionValue(jsonObject22, "response.value.toString()");
            // The result holds the response object's string form, together with 3 and true.
            return new CommandResult(jsonObject22, 3, true);
        } else if (apiResult instanceof ApiError) {
            // An ApiError already carries a SendbirdException, which is thrown unchanged.
            throw ((ApiError) apiResult).exception;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
