/*
 * Handles the result of uploading the file for one pending file message, and is called with that
 * result as a function value. On success it stores the returned upload URL info on the upload
 * request and rebuilds the holder's command from that request and the create params. On failure it
 * removes the holder from the sender's file message handler and fails the message with the error.
 * In both cases the handler is then told that the upload for the channel has finished.
 */
package app.cache.message

import app.calendar2.AuthCredentials
import app.calendar2.Failure
import app.calendar2.NumberBase
import app.channel.BaseChannel
import app.handler.ChannelHandler
import app.log.Logger2
import app.message.FileMessage
import com.google.android.gms.internal.measurement.l3_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.FileMessageCreateParams

class FileUploadCallback(
    val message: FileMessage,
    val uploadRequest: FileUploadRequest,
    val messageHolder: RequestItem,
    val fileParams: FileMessageCreateParams,
    val sender: FileMessageSender,
    val channel: BaseChannel,
    val context: ChannelHandler
) : (AuthCredentials) -> Unit {
    /**
     * A result that is neither NumberBase nor Failure skips both branches but still reaches
     * onUploadFinished below.
     */
    override fun invoke(result: AuthCredentials) {
        when (result) {
            // Upload succeeded: keep the uploaded file info and rebuild the holder's command.
            is NumberBase -> {
                // This cast throws if the success value is not an UploadableFileUrlInfo.
                val fileUrlInfo = result.value as UploadableFileUrlInfo
                Logger2.dev("sendFileMessage: upload file succeeded [$" + message.reqId + "]. uploadableFileUrlInfo: $fileUrlInfo")
                // This is set before the command is rebuilt on the next line, because that command
                // is made from this same uploadRequest.
                uploadRequest.fileInfo.setUploadableFileUrlInfo(fileUrlInfo)

                messageHolder.command = l3_2.L(uploadRequest, fileParams)
            }

            // Upload failed: drop the holder and report the failure.
            is Failure -> {
                val error = result.error as SendbirdException
                Logger2.dev("sendFileMessage: upload file failed [" + message.reqId + "]. error: $error")
                sender.fileMessageHandler.remove(channel, messageHolder)
                sender.failMessage(channel, message, error, context)
            }
        }
        sender.fileMessageHandler.onUploadFinished(channel)
    }
}
