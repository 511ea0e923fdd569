/*
 * Uploads the files of a multiple-files message one per run, then builds the send command once the
 * list of pending files is empty. Each run removes the head of uploadableFileInfos, uploads it
 * when it is a local file with no URL info yet, records the returned URL info on that entry, and
 * then passes itself and the executor to c_2.T0. On an empty list it shuts down the executor,
 * drops the pending upload for the request id, sets resultHolder.command and hands pendingMessage
 * to the file message handler. A validation or upload failure shuts down the executor and fails
 * the message through messageSendManager.
 */
package app.cache.message

import com.bumptech.glide.c_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import app.calendar2.Failure
import app.calendar2.NumberBase
import app.channel.BaseChannel
import app.channel.ChannelResultLatch
import app.command.FileMessageCommand
import app.log.Logger2
import app.message.BaseMessage2
import app.requests.FileUploadRequest
import app.async.AsyncCallHelper
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * The only changing state is uploadableFileInfos, which loses one entry per run, so both the index
 * and the end condition come from its size.
 */
internal class MultipleFilesMessageSender(
    private val totalFiles: Int,
    private val uploadableFileInfos: MutableList<UploadableFileInfo>,
    private val channel: BaseMessage2,
    private val executor: ExecutorService,
    private val messageSendManager: FileMessageSender,
    private val resultHolder: RequestItem,
    private val sendData: MultiFileSendData,
    private val params: MultipleFilesMessageCreateParams,
    private val pendingMessage: BaseChannel,
    private val errorHandler: ChannelResultLatch,
) : Runnable {
    override fun run() {
        // Index of the file taken below, counted before it is removed from the list
        val index = totalFiles - uploadableFileInfos.size
        // With totalFiles 3, the first run sees size 3 and index 0, and the next run sees size 2
        // and index 1.
        val uploadableFileInfo = uploadableFileInfos.removeFirstOrNull()
        val requestId = channel.requestId
        // An empty list is the only path that builds and sends the command.
        if (uploadableFileInfo == null) {
            Logger2.dev("sendMultipleFilesMessage: no more uploadableFileInfo. [$requestId]")
            executor.shutdown()
            messageSendManager.pendingUploads.remove(requestId)

            val message = sendData.message as BaseMessage2
            // Entries without URL info are dropped, and the command's file size comes from the
            // first remaining entry; first() throws if none remains.
            val uploadableFileUrlInfoList = params.uploadableFileInfoList.mapNotNull { it.uploadableFileUrlInfo }
            resultHolder.command = FileMessageCommand(
                message.requestId,
                message.parentMessageId,
                sendData.channel.url,
                params.data,
                params.customType,
                params.mentionType,
                params.mentionedUserIds,
                params.pushNotificationDeliveryOption,
                params.metaArrays,
                params.appleCriticalAlertOptions,
                params.replyToChannel,
                params.isPinnedMessage,
                uploadableFileUrlInfoList.first().fileSize,
                uploadableFileUrlInfoList
            )

            messageSendManager.fileMessageHandler.process(pendingMessage)
            return
        }

        val fileUrlOrFile = uploadableFileInfo.fileUrlOrFile
        // Only entries with no URL info whose fileUrlOrFile is a Failure are uploaded, and that
        // Failure's value is treated as the local File.
        if (uploadableFileInfo.uploadableFileUrlInfo == null && fileUrlOrFile is Failure) {
            Logger2.dev("sendMultipleFilesMessage: [$requestId][$index] try upload file")
            val file = fileUrlOrFile.value as File
            val validationError = messageSendManager.validateFile(file)
            // A validation error becomes a Failure without sending any request.
            val uploadResult = if (validationError != null) {
                Failure(validationError)
            } else {
                val request = FileUploadRequest(
                    requestId,
                    file,
                    uploadableFileInfo.fileName,
                    uploadableFileInfo.fileType,
                    uploadableFileInfo.thumbnailSizes,
                    pendingMessage.url,
                    null,
                )
                // get() blocks this thread until the response arrives, so files upload one after
                // another.
                val response = AsyncCallHelper.submit(messageSendManager.context.requestQueue, request).get()
                messageSendManager.toUploadResult(request, response)
            }
            if (uploadResult is NumberBase) {
                val uploadedInfo = uploadResult.value.also {
                    Logger2.dev("sendFileMessage: upload file succeeded [\$$requestId]. uploadableFileInfo: $it")
                } as UploadableFileUrlInfo
                uploadableFileInfo.uploadableFileUrlInfo = uploadedInfo.copy()
            } else if (uploadResult is Failure) {
                // Here the Failure value is cast to SendbirdException, unlike the earlier Failure
                // that held a File.
                val error = uploadResult.value as SendbirdException
                Logger2.dev("sendMultipleFilesMessage: upload file failed [$requestId]. error: $error")
                executor.shutdown()
                messageSendManager.pendingUploads.remove(requestId)
                messageSendManager.fileMessageHandler.remove(pendingMessage, resultHolder)
                messageSendManager.failMessage<Any>(pendingMessage, channel, error, errorHandler)
            }
        } else {
            // Such entries keep their existing info and are not uploaded.
            Logger2.dev("sendMultipleFilesMessage: [$requestId][$index] is url or already uploaded")
        }
        // Reached after every branch, including after a failed upload.
        c_2.T0(executor, this)
    }
}
