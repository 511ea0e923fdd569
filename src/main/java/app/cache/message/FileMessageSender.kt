/*
 * Builds outgoing file and user messages for a channel, sends them, and fetches pages of stored
 * messages. sendFileMessage validates the params, then either clones a given message as pending or
 * builds a new one. It schedules the message, and fails it at once when there is no connection.
 * Otherwise it enqueues a request on the send queue and, for a local file, validates the file and
 * starts an upload whose result reaches UploadResultHandler. sendUserMessage follows the same
 * pending and connection path but sends a command through the channel manager's request queue.
 * Scheduling, failure and post-send work all go through the shared executor.
 */
package app.cache.message

import android.webkit.MimeTypeMap
import app.broadcast.ChannelManager
import app.cache.query.MessageListParams
import app.calendar2.ApiError
import app.calendar2.ApiResult
import app.calendar2.ApiSuccess
import app.calendar2.AuthCredentials
import app.calendar2.ExecutorFactory
import app.calendar2.Failure
import app.calendar2.FileUtils
import app.calendar2.ListenerAdapter
import app.calendar2.NumberBase
import app.channel.BaseChannel
import app.channel.CallbackWrapper
import app.channel.OpenChannel
import app.channel.ResultHandler
import app.command.UserMessageCommand
import app.command.UserMessageExecutor
import app.core2.AppContext
import app.factory.MessageFactory
import app.log.Logger2
import app.message.BaseMessage2
import app.message.FileMessage
import app.message.MessageStatus
import app.message.UserMessage
import app.messaging.ChatTask
import app.requests.MessageListRequest
import app.task.PollEventTask
import async.AsyncCallHelper
import com.google.android.gms.internal.measurement.l3_2
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import handlers.ChannelHandler
import handlers.GroupChannelHandler
import handlers.OpenChannelHandler
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import json.JsonObject2
import net.JsonUtils
import stats.Request
import upload.UploadCallback

internal class FileMessageSender(
    val context: AppContext,
    val channelManager: ChannelManager,
    val tracker: Request?
) {

    /**
     * Send queue shared by every file message; sendFileMessage adds each request through enqueue,
     * keyed by channel.
     */
    val fileMessageHandler =
        OrderedSendQueue(context, channelManager)

    /**
     * Executor that scheduleSend, failMessage and onMessageSent use for their follow-up tasks.
     */
    val executor: ExecutorService =
        ExecutorFactory.newExecutor("msm-m")

    val pendingUploads = ConcurrentHashMap<Any, Any>()

    /**
     * Fills in the missing name, MIME type and size on params, and then builds the pending
     * FileMessage from them. params is changed in place, so a caller that resends with the same
     * params sees the filled-in values. Any fileUrlOrFile value that is neither NumberBase nor
     * Failure leaves params untouched.
     */
    fun createFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams
    ): FileMessage {
        // This getter can throw SendbirdException. The exception is not caught here;
        // sendFileMessage catches it around this call.
        val result = params.fileUrlOrFile
        if (result is NumberBase) {
            val fileName = params.fileName
            params.fileName = fileName ?: ""
            val mimeType = params.mimeType
            params.mimeType = mimeType ?: ""
            val fileSize = params.fileSize
            // In this branch a null size becomes 0, and a given size is kept even when it is 0.
            params.fileSize = if (fileSize == null) 0 else fileSize
        } else if (result is Failure) {
            // The Failure wrapper holds a local File here; name, type and size fall back to values
            // taken from that file.
            val value = result.value as File
            val fileName1 = params.fileName
            val fileName = if (fileName1 != null && fileName1.length > 0) fileName1 else value.name
            params.fileName = fileName
            var mimeType = params.mimeType
            if (mimeType == null || mimeType.length <= 0) {
                // Derive the MIME type from the file's extension
                val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(value.absolutePath)
                val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl)
                mimeType = mimeTypeFromExtension ?: ""
            }
            params.mimeType = mimeType
            val mimeType2 = params.fileSize
            // Unlike the other branch, 0 counts as unset here, so a null or 0 size is replaced by
            // the size measured from the file.
            params.fileSize = if (mimeType2 != null && mimeType2 != 0) mimeType2 else FileUtils.getFileSize(value)
        }
        return FileMessage(channel, channelManager, context, params)
    }

    /**
     * Requests one page of messages and blocks the calling thread until the response arrives. On
     * success it builds a MessageListPage. On error it throws the API exception to the caller.
     */
    fun getMessages(
        channel: BaseChannel,
        messageAnchor: Failure,
        messageListParams: MessageListParams,
        includeReactions: Boolean,
        includeMetaArrays: Boolean
    ): MessageListPage {
        // The first argument marks the request as coming from an open channel, decided from the
        // channel's runtime type.
        val requestItem =
            MessageListRequest(
                channel is OpenChannel,
                channel.url,
                messageAnchor,
                messageListParams,
                includeReactions,
                includeMetaArrays
            )
        // get() waits for the async call to finish, so this method must not run on a thread that
        // has to stay responsive.
        val get = AsyncCallHelper.submitRequest(context.requestClient(), requestItem).get() as ApiResult
        return when (get) {
            is ApiSuccess -> {
                val awol = get.response as JsonObject2
                val messages = ArrayList<BaseMessage2>()
                for (item in JsonUtils.getList(awol, "messages") as Iterable<JsonObject2>) {
                    val message = MessageFactory.create(context, channelManager, item, channel.url, channel.type)
                    // Entries that MessageFactory cannot turn into a message are skipped, so the
                    // page can hold fewer messages than the JSON list.
                    if (message != null) {
                        messages.add(message)
                    }
                }
                // has_next is read only when includeMetaArrays is set, and is_continuous_messages
                // only when includeReactions is set. In every other case the field is null, and a
                // missing key reads as false.
                MessageListPage(
                    messages,
                    if (includeMetaArrays) JsonUtils.getBoolean(awol, "has_next", false) else null,
                    if (includeReactions) JsonUtils.getBoolean(awol, "is_continuous_messages", false) else null
                )
            }

            is ApiError -> throw get.exception
        }
    }

    /**
     * Turns an upload response into NumberBase holding the file info, or into Failure holding the
     * error. sendFileMessage hands the result on to the upload callback.
     */
    fun handleUploadResult(
        req: app.requests.FileUploadRequest,
        result: ApiResult
    ): AuthCredentials {
        return when (result) {
            is ApiSuccess -> {
                Logger2.dev("uploadFile: upload file succeeded [${req.requestId}]")
                val i = result.response as JsonObject2
                // Missing response fields fall back to an empty url, false for require_auth and -1
                // for file_size. The file name and MIME type come from the request, not from the
                // response.
                val info = UploadableFileUrlInfo(
                    JsonUtils.getString(i, "url", ""),
                    JsonUtils.getArray(i, "thumbnails"),
                    JsonUtils.getBoolean(i, "require_auth", false),
                    JsonUtils.getInt(-1, i, "file_size"),
                    req.fileName,
                    req.mimeType
                )
                // The uploaded-file flag is only ever switched to true, on the first successful
                // upload.
                if (!context.hasUploadedFile()) {
                    context.uploadedFileState.update(true)
                }
                NumberBase(info)
            }

            is ApiError -> {
                Logger2.dev("uploadFile: upload file failed [${req.requestId}]")
                var e = result.exception
                // When the network is flagged as unavailable, error code 800120 is rewrapped as
                // 800200 with the original exception as its cause. Any other error passes through
                // unchanged.
                if (context.networkUnavailable.get() && e.a == 800120) {
                    e = SendbirdException(800200, "Internet is not available before uploading a file.", result.exception)
                }
                Failure(e)
            }
        }
    }

    /**
     * Only a message that is still PENDING and not cancelled gets the scheduling task. Any other
     * message is dropped silently.
     */
    fun scheduleSend(channel: BaseChannel, message: BaseMessage2) {
        if (message.status != MessageStatus.PENDING || message.isCancelled) {
            return
        }
        com.bumptech.glide.c_2.T1(
            executor,
            PollEventTask(this, channel, message, 8)
        )
    }

    /**
     * Logs the failure and passes the pending message, the exception and the handler to a ChatTask
     * on the executor. The handler is typed Any? so that both file and user message callbacks fit.
     */
    fun failMessage(
        channel: BaseChannel,
        pendingMessage: BaseMessage2,
        exception: SendbirdException,
        handler: Any?
    ) {
        val message = pendingMessage.requestId
        Logger2.dev(
            "channel: ${channel.url}, pendingMessage: ($message, ${pendingMessage.getDisplayName()}), exception: $exception"
        )
        com.bumptech.glide.c_2.T1(
            executor,
            ChatTask(pendingMessage, exception, this, channel, handler, 3)
        )
    }

    /**
     * Returns null only when the params fail validation or the message cannot be built. In every
     * other case it returns the pending message, even when sending cannot start because there is
     * no connection or the upload info fails.
     */
    fun sendFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        fileMessage: FileMessage?,
        handler: ChannelHandler?
    ): FileMessage? {
        val message: FileMessage
        try {
            // The value is read only to trigger the getter's validation. A SendbirdException is
            // reported to the handler with a null message.
            params.fileUrlOrFile
        } catch (e: SendbirdException) {
            Logger2.dev("onValidationFailed: exception: $e")
            // GroupChannelHandler is checked before ChannelHandler, so a group handler takes the
            // first branch.
            if (handler is GroupChannelHandler) {
                handler.onComplete(null, e)
            } else if (handler is ChannelHandler) {
                handler.onComplete(null, e)
            } else if (handler is ResultHandler) {
                handler.onComplete(null, e)
            } else {
                // Any other handler, including null, gets only a log entry.
                Logger2.warn("Failed validation for unsendable message from SDK: $handler")
            }
            return null
        }
        if (fileMessage != null) {
            // On a resend, a copy is built from the old message's channel URL, channel type and
            // JSON. Its extras are copied over as well, and it is reset to PENDING with the
            // current time.
            message = FileMessage(
                fileMessage.channelUrl,
                fileMessage.channelType,
                fileMessage.toJson()
            )
            val extras = fileMessage.extras
            message.extras.putAll(extras)
            message.setStatus(MessageStatus.PENDING)
            message.createdAt = System.currentTimeMillis()
        } else {
            message = try {
                createFileMessage(channel, params)
            } catch (e: SendbirdException) {
                // Unlike a validation failure, a failure while building the message is not
                // reported to the handler.
                return null
            }
        }
        // The message is scheduled before the connection check, so its task is already queued when
        // failMessage runs.
        scheduleSend(channel, message)
        // With no connection, the pending message is failed through failMessage and returned
        // without being enqueued or uploaded.
        if (context.connection == null) {
            failMessage(
                channel, message, SendbirdConnectionRequiredException(
                    "Connection must be made before you send message."
                ),
                handler
            )
            return message
        }
        val uploadableFileInfo: UploadableFileInfo = try {
            params.getOrCreateUploadableFileInfo()
        } catch (e: SendbirdException) {
            // If the upload info cannot be built, the message is returned without calling the
            // handler or failMessage.
            return message
        }
        val request = FileUploadRequest(
            channel,
            message,
            uploadableFileInfo,
            handler,
            SendCallbackAdapter(0, this),
            SendCallbackAdapter(1, this)
        )

        // FileSentCallback mode 0 casts its key to FileUploadRequest, which matches the request
        // built just above.
        val builder = RequestItem(
            request,
            params.useFallbackApi,
            l3_2.L(request, params),
            FileSentCallback(0, request)
        )

        // The request is enqueued before any upload begins, so upload validation errors arrive
        // after it is already in the queue.
        fileMessageHandler.enqueue(channel, builder)
        // Only a local file, wrapped in Failure, is uploaded here. Any other fileUrlOrFile value
        // skips the upload step.
        if (uploadableFileInfo.fileUrlOrFile is Failure) {
            // HandlerPair is built only for an OpenChannelHandler or ListenerAdapter handler;
            // otherwise the upload request gets null.
            val auth: HandlerPair? =
                if ((handler is OpenChannelHandler) || (handler is ListenerAdapter)) {
                    HandlerPair(this, handler)
                } else {
                    null
                }
            val requestKey = message.requestKey
            val file = (uploadableFileInfo.fileUrlOrFile as Failure).value as File
            val fileName = params.fileName
            val mimeType = params.mimeType
            val thumbnailSizes = params.thumbnailSizes
            val channelUrl = channel.url
            val onUploaded = UploadResultHandler(message, request, builder, params, this, channel, handler)
            val exception = validateFile(file)
            // A file that fails validation goes straight to onUploaded as a Failure, and no
            // network request is made.
            if (exception != null) {
                onUploaded.invoke(Failure(exception))
            } else {
                val uri =
                    app.requests.FileUploadRequest(
                        requestKey,
                        file,
                        fileName,
                        mimeType,
                        thumbnailSizes,
                        channelUrl,
                        auth
                    )
                // The upload response reaches onUploaded through UploadCallback mode 1.
                AsyncCallHelper.sendRequest(
                    context.requestClient(),
                    uri,
                    UploadCallback(onUploaded, this, uri, 1)
                )
            }
        }
        return message
    }

    /**
     * Sends a text message as a command and returns the pending UserMessage at once. Success is
     * handled later through RequestInfo and the callback.
     */
    fun sendUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        message: UserMessage?,
        callback: CallbackWrapper
    ): UserMessage {
        val userMessage: UserMessage
        if (message != null) {
            userMessage = BaseMessage2.clone(message) as UserMessage
            userMessage.setStatus(MessageStatus.PENDING)
            userMessage.createdAt = System.currentTimeMillis()
        } else {
            userMessage = UserMessage(channel, channelManager, context, params)
        }
        scheduleSend(channel, userMessage)
        if (context.connection == null) {
            failMessage(
                channel, userMessage, SendbirdConnectionRequiredException(
                    "Connection must be made before you send message."
                ),
                callback
            )
            return userMessage
        }
        // The fallback executor is built only when useFallbackApi is set; otherwise the command
        // gets null.
        val success = if (params.useFallbackApi) {
            UserMessageExecutor(context, channel, userMessage, params)
        } else {
            null
        }
        val request = UserMessageCommand(
            userMessage.requestKey,
            params.parentMessageId,
            channel.url,
            params.message,
            params.data,
            params.customType,
            params.mentionType,
            params.mentionedMessageTemplate,
            params.mentionedUserIds,
            params.pushNotificationDeliveryOption,
            params.metaArrays,
            params.translationTargetLanguages,
            params.appleCriticalAlertOptions,
            params.pollId,
            params.replyToChannel,
            params.isPinnedMessage,
            success
        )
        val requestQueue = channelManager.requestQueue
        val requestInfo = RequestInfo(
            request,
            channelManager,
            channel,
            this,
            channel,
            callback,
            userMessage
        )
        // The command goes to the channel manager's queue together with a RequestInfo that carries
        // the callback and the pending message.
        requestQueue.sendCommand(true, request, requestInfo)
        return userMessage
    }

    /**
     * Returns the first failed check, or null when all of them pass. The checks run in order: file
     * exists (800110), appInfo is set, size is within uploadSizeLimit (800260). A file exactly at
     * the limit passes. For example, a 12 MB file against a 10 MB limit returns 800260.
     */
    fun validateFile(file: File): SendbirdException? {
        if (!file.exists()) {
            return SendbirdException(
                "File does not exist at path " + file.getAbsolutePath() + '.', 800110
            )
        }
        val appInfo = context.appInfo
        if (appInfo == null) {
            val exception = SendbirdConnectionRequiredException(
                "appInfo is not set when checked before trying to upload a file message."
            )
            Logger2.warn(exception.message)
            return exception
        }
        if (appInfo.uploadSizeLimit < file.length()) {
            return SendbirdException(
                "Please check file size before sending using SendbirdChat.appInfo.uploadSizeLimit.",
                800260
            )
        }
        return null
    }

    companion object {
        // Marks the message as sent and hands the follow-up work to the sender's executor
        @JvmStatic
        fun onMessageSent(
            channel: BaseChannel,
            sender: FileMessageSender,
            message: BaseMessage2,
            handler: Any?,
            fromFallbackApi: Boolean
        ) {
            // The status is set on the caller's thread, before the follow-up task runs.
            message.setStatus(MessageStatus.SUCCEEDED)
            com.bumptech.glide.c_2.T1(
                sender.executor,
                MessageSentTask(channel, sender, message, handler, fromFallbackApi)
            )
        }
    }
}
