/*
 * Wraps a FileMessageSender as a four-argument function whose behaviour is fixed by type. Types 0
 * and 2 route to handleSendSucceeded with a Boolean third argument. Types 1 and 3 route to
 * failMessage with a SendbirdException third argument. The FunctionReferenceImpl base is given a
 * name and a JVM signature chosen by the same type test in referenceName and referenceSignature.
 * Callers pass the channel, the message, the third value and a context object in that order.
 */
package app.cache.message

import app.channel.BaseChannel
import app.message.BaseMessage
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the send callbacks of [FileMessageSender].
 * Types 1 and 3 refer to onSendMessageFailed, the others to onSendMessageSucceeded.
 */
class SendCallbackAdapter(
    val type: Int,
    receiver: Any?
) : FunctionReferenceImpl(
    4,
    receiver,
    FileMessageSender::class.java,
    referenceName(type),
    referenceSignature(type),
    0
), Function4<Any?, Any?, Any?, Any?, Any?> {

    fun onFailed(channel: BaseChannel, message: BaseMessage, e: SendbirdException, context: Any?) {
        when (type) {
            1 -> (receiver as FileMessageSender).failMessage(channel, message, e, context)
            else -> (receiver as FileMessageSender).failMessage(channel, message, e, context)
        }
    }

    fun onSucceeded(channel: BaseChannel, message: BaseMessage, succeeded: Boolean, context: Any?) {
        when (type) {
            // handleSendSucceeded takes the receiver as its second argument, after the channel,
            // and the succeeded flag last.
            0 -> FileMessageSender.handleSendSucceeded(channel, receiver as FileMessageSender, message, context, succeeded)
            else -> FileMessageSender.handleSendSucceeded(channel, receiver as FileMessageSender, message, context, succeeded)
        }
    }

    /**
     * Always returns Unit. Arguments are cast by type, so a wrong argument type throws
     * ClassCastException. For example, type 0 given an exception as p3 fails at the Boolean cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (type) {
            0 -> onSucceeded(
                p1 as BaseChannel,
                p2 as BaseMessage,
                p3 as Boolean,
                p4
            )

            1 -> onFailed(
                p1 as BaseChannel,
                p2 as BaseMessage,
                p3 as SendbirdException,
                p4
            )

            2 -> onSucceeded(
                p1 as BaseChannel,
                p2 as BaseMessage,
                p3 as Boolean,
                p4
            )

            else -> onFailed(
                p1 as BaseChannel,
                p2 as BaseMessage,
                p3 as SendbirdException,
                p4
            )
        }
        return Unit
    }
}

/**
 * Types 1 and 3 name the failure callback; every other type names the success one.
 */
private fun referenceName(type: Int): String =
    if (type == 1 || type == 3) "onSendMessageFailed" else "onSendMessageSucceeded"

/**
 * The descriptor matches referenceName's choice. The failure form takes a SendbirdException as its
 * third argument and the success form a primitive boolean (Z); both return void (V).
 */
private fun referenceSignature(type: Int): String =
    if (type == 1 || type == 3) {
        "onSendMessageFailed(Lcom/sendbird/android/channel/BaseChannel;Lcom/sendbird/android/message/BaseMessage;Lcom/sendbird/android/exception/SendbirdException;Ljava/lang/Object;)V"
    } else {
        "onSendMessageSucceeded(Lcom/sendbird/android/channel/BaseChannel;Lcom/sendbird/android/message/BaseMessage;ZLjava/lang/Object;)V"
    }
