/*
 * Sends one file message to the server and turns the reply into a received-message command.
 * execute reads the command's fields plus the metadata of the first entry in its files list, and
 * builds a FileMessageRequest with the owner's sender. It submits the request through the
 * context's connection handler and blocks until the result arrives. A success yields a
 * ReceivedMessageCommand holding the response JSON text, and an error result rethrows its own
 * exception.
 */
package app.cache.message;

import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.command.Executor2;
import app.command.FileMessageCommand;
import app.command.ReceivedMessageCommand;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import app.message.AppleCriticalAlertOptions;
import app.message.MentionInfo;
import app.message.MentionType;
import app.requests.FileMessageRequest;
import collections.CollectionUtils;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.internal.message.UploadableFileUrlInfo;
import java.util.List;
import json.JsonArray;
import json.JsonObject2;
import kotlin.NoWhenBranchMatchedException;
import net.ConnectionHandler;
import net.RequestSender;
import users.Sender;

public final class FileUploadTask implements Executor2 {
    public final OrderedSendQueue owner;
    public final FileMessageCommand command;
    public final boolean useFallbackApi;

    public FileUploadTask(OrderedSendQueue owner, FileMessageCommand command, boolean useFallbackApi) {
        this.owner = owner;
        this.command = command;
        this.useFallbackApi = useFallbackApi;
    }

    @Override
    public final ReceivedMessageCommand execute() throws SendbirdException {
        boolean fallbackApi = useFallbackApi;
        OrderedSendQueue owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        FileMessageCommand fileMessageCommand = this.command;
        Intrinsics.checkNotNullParameter(fileMessageCommand, "$command");
        AppContext context = owner.context;
        Sender sender = context.sender;
        // Only the first file supplies the URL, name, type, thumbnails and auth flag of the
        // request, but the whole files list is still passed near the end of the argument list.
        UploadableFileUrlInfo urlInfo = (UploadableFileUrlInfo) CollectionUtils.first(fileMessageCommand.files);
        // A reported size of -1 is replaced by the command's fileCount. For example, getFileSize
        // -1 with fileCount 3 sends 3, while getFileSize 5120 sends 5120.
        int i = urlInfo.getFileSize() == -1 ? fileMessageCommand.fileCount : urlInfo.getFileSize();
        String requestId = fileMessageCommand.requestId;
        long parentMessageId = fileMessageCommand.parentMessageId;
        String channelUrl = fileMessageCommand.channelUrl;

        String fileUrl = urlInfo.getFileUrl();
        String fileName = urlInfo.getFileName();
        String fileType = urlInfo.getFileType();

        String customType = fileMessageCommand.customType;
        String data = fileMessageCommand.data;
        JsonArray thumbnails = urlInfo.getThumbnails();
        boolean requireAuth = urlInfo.getRequireAuth();

        MentionType mentionType = fileMessageCommand.mentionType;
        List<String> mentionedUserIds = fileMessageCommand.mentionedUserIds;
        MentionInfo mentionInfo = fileMessageCommand.mentionInfo;
        List metaArrays = fileMessageCommand.metaArrays;
        AppleCriticalAlertOptions appleCriticalAlertOptions = fileMessageCommand.appleCriticalAlertOptions;
        boolean replyToChannel = fileMessageCommand.replyToChannel;

        boolean pushTriggerOption = fileMessageCommand.pushTriggerOption;
        List<UploadableFileUrlInfo> files = fileMessageCommand.files;

        FileMessageRequest fileMessageRequest = new FileMessageRequest(
                fallbackApi,
                requestId,
                parentMessageId,
                channelUrl,
                fileUrl,
                fileName,
                i,
                fileType,
                customType,
                data,
                thumbnails,
                requireAuth,
                mentionType,
                mentionedUserIds,
                mentionInfo,
                metaArrays,
                appleCriticalAlertOptions,
                replyToChannel,
                pushTriggerOption,
                files,
                sender
        );

        ApiResult result;
        try {
            ConnectionHandler requestQueue = context.connectionHandler();
            // The request id is given twice, inside the request and as the send key, and get()
            // waits for the result.
            Object obj = ((RequestSender) requestQueue).sendRequest(
                    fileMessageRequest,
                    fileMessageRequest.requestId
            ).get();
            Intrinsics.checkNotNullExpressionValue(obj, "context.requestQueue.sen\u2026 request.requestId).get()");
            result = (ApiResult) obj;
        } catch (Exception e) {
            // Interruption, execution failure and a failed cast all surface here as one
            // SendbirdException that wraps the cause, with code 0.
            throw new SendbirdException(e, 0);
        }

        if (result instanceof ApiSuccess) {
            String responseString = ((JsonObject2) ((ApiSuccess) result).value).toString();
            Intrinsics.checkNotNullExpressionValue(responseString, "response.value.toString()");
            return new ReceivedMessageCommand(responseString, 2, true);
        } else {
            if (result instanceof ApiError) {
                // This throw sits outside the try, so the server's exception reaches the caller as
                // is, without being wrapped again.
                throw ((ApiError) result).exception;
            }
            // Reached only by an ApiResult that is neither an ApiSuccess nor an ApiError.
            throw new NoWhenBranchMatchedException();
        }
    }
}
