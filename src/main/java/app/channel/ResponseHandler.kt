/*
 * Routes the ApiResult of one of several requests to its follow-up step. The kind value chooses
 * the branch, and first and second hold untyped context that the branch casts to what it needs.
 * Kinds 0 and 2 build a group channel from the response, 1 caches an open channel and then loads
 * it, 3 fills a shared slot and releases a lock, 4 stores push device info, and 5 handles a
 * device-token response. Any other kind parses a page of messages. Only ApiSuccess and ApiError
 * are acted on.
 */
package app.channel

import androidx.lifecycle.e_2
import app.actions2.MarkerLayerRemover
import app.broadcast.ChannelManager
import app.calendar2.ApiError
import app.calendar2.ApiResult
import app.calendar2.ApiSuccess
import app.calendar2.TaskRunner
import app.calendar2.TypedValueProvider
import app.chat.MessageListener
import app.compose3.ListContentLambda
import app.init.ChatInitializer
import app.init.ErrorNotifier
import app.init.ListenerCallback
import app.log.Logger2
import app.message.BaseMessage
import chat.channel.options.ChannelOptions
import com.bumptech.glide.c_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.internal.user.PushDeviceInfo
import factory.MessageFactory
import handler.ChannelEventListener
import handler.CollectionEvent
import json.JsonObject2
import net.JsonUtils
import lifecycle.GsonHolder
import social.ClientSession
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class ResponseHandler(private val kind: Int, private val first: Any?, private val second: Any?) : MessageListener {
    override fun onEvent(result: ApiResult) {
        if (kind == 0) {
            // Kind 0: first is the channel whose manager builds the group channel from the
            // response JSON, and second is a listener that may be null.
            val channel = first as GroupChannel?
            val handler = second as ChannelEventListener?
            if (result is ApiSuccess) {
                // On success the channel must be non-null; the !! throws before the handler is
                // notified.
                channel!!.getChannelManager().createChannel(ChannelType.GROUP, result.value as JsonObject2)
                TaskRunner.run(HandlerInvokeLambda.INSTANCE_TYPE_0, handler)
            } else if (result is ApiError) {
                TaskRunner.run(ErrorResponseLambda(result, 0), handler)
            }
        } else if (kind == 1) {
            val channel2 = first as OpenChannel?
            val handler2 = second as ChannelEventListener?
            if (result is ApiSuccess) {
                // The open channel is cached under its URL only while a current user exists, and
                // the write is synchronized on the map itself.
                if (ChatInitializer.currentUserOrNull() != null) {
                    val instances = OpenChannel.instances
                    synchronized(instances) {
                        instances[channel2!!.url] = channel2
                    }
                }

                // The error paths below and ChannelLoadTask report to this delegate rather than to
                // handler2 directly.
                val delegate = ListenerCallback(handler2, 1)
                val url = channel2!!.url
                // An empty URL never reaches the worker. The error is logged as a warning and sent
                // to the delegate.
                if (url.isEmpty()) {
                    val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                    Logger2.warn(e.message)
                    TaskRunner.run(ErrorNotifier(e, 2), delegate)
                } else {
                    val channelManager = channel2.getChannelManager()
                    // null when the worker could not take the task
                    val task = c_2.T1(channelManager.getExecutor(), ChannelLoadTask(channelManager, ChannelType.OPEN, url, false, delegate, 1))
                    // Error 800220 goes to the same delegate, through the same ErrorNotifier type,
                    // as the empty-URL case.
                    if (task == null) {
                        val e = SendbirdException("Couldn't handle getChannel() in worker.", 800220)
                        TaskRunner.run(ErrorNotifier(e, 2), delegate)
                    }
                }
            } else if (result is ApiError) {
                // Kind 1 uses ErrorResponseLambda type 4, which reports through
                // ChannelEventListener.onComplete just as types 0 to 3 do.
                TaskRunner.run(ErrorResponseLambda(result, 4), handler2)
            }
        } else if (kind != 2) {
            if (kind != 3) {
                if (kind == 4) {
                    val client = first as ClientSession?
                    val pushDeviceInfo = second as PushDeviceInfo
                    if (result is ApiSuccess) {
                        Logger2.dev("updating device push info succeeded " + result.value)
                        // On success the client keeps pushDeviceInfo, and the same object is also
                        // written as Gson JSON under KEY_PUSH_DEVICE_INFO.
                        client!!.setPushDeviceInfo(pushDeviceInfo)
                        val jsonString = GsonHolder.getGson().toJson(pushDeviceInfo)
                        JsonUtils.putString(MarkerLayerRemover, "KEY_PUSH_DEVICE_INFO", jsonString)
                    } else if (result is ApiError) {
                        // A failed update is only logged, so the client's push device info stays
                        // as it was.
                        Logger2.dev("updating device push info failed " + result.exception)
                    }
                } else if (kind == 5) {
                    val client2 = first as ClientSession?
                    val handler3 = second as ChannelEventListener?
                    if (result is ApiSuccess) {
                        val cacheEntry = client2!!.getSessionManager().getCacheEntry()
                        // Only when the session cache entry lists sdk_device_token_cache is
                        // device_token_last_deleted_at stored and prefs().clear() run. Otherwise a
                        // success goes straight to the handler.
                        if (cacheEntry != null && cacheEntry.keys().contains("sdk_device_token_cache")) {
                            val json = result.value as JsonObject2
                            val deviceTokenLastDeletedAt = JsonUtils.getLongOrNull(json, "device_token_last_deleted_at")
                            if (deviceTokenLastDeletedAt != null) {
                                val ts = deviceTokenLastDeletedAt.toLong()
                                client2.prefs().sharedPrefs().edit().putLong("device_token_last_deleted_at", ts).apply()
                            }

                            client2.prefs().clear()
                        }

                        // In this kind the handler is optional, and both outcomes call it directly
                        // rather than through TaskRunner.
                        if (handler3 != null) {
                            handler3.onComplete(null)
                        }

                    } else if (result is ApiError && handler3 != null) {
                        handler3.onComplete(result.exception)
                    }
                } else {
                    // For the remaining kinds, first is the ChannelOptions that carries the
                    // cursor, context and manager for a paged message result.
                    val options = first as ChannelOptions
                    val handler4 = second as CollectionEvent?
                    if (result is ApiSuccess) {
                        val json2 = result.value as JsonObject2
                        val endCursor = JsonUtils.getStringOrNull(json2, "end_cursor")
                        options.setCursor(endCursor)
                        // has_next falls back to whether a cursor came back. For example,
                        // end_cursor "abc" with no has_next sets active to true, while a null or
                        // empty cursor sets it to false.
                        val defaultValue = !endCursor.isNullOrEmpty()
                        options.setActive(JsonUtils.getBoolean(json2, "has_next", defaultValue))
                        JsonUtils.getIntOrDefault(0, json2, "total_count")
                        val items = JsonUtils.getArray(json2, "results") as Iterable<*>
                        val messages = ArrayList<BaseMessage>()
                        val iterator = items.iterator()

                        while (iterator.hasNext()) {
                            val element = iterator.next() as JsonObject2
                            var message: BaseMessage? = null

                            try {
                                // The channel fields are read from a deep copy, while the message
                                // itself is built from the original element.
                                val root = element.deepCopy()
                                val errSupplier = TypedValueProvider(1, root, "channel")
                                // A missing channel object throws SendbirdMalformedDataException
                                // with the text supplied by errSupplier; the catch below logs it.
                                val channelNode = JsonUtils.getJsonObjectOrNull(root, "channel") ?: throw SendbirdMalformedDataException(errSupplier.invoke() as String)
                                val channelUrl = JsonUtils.getString(channelNode, "channel_url")
                                val channelTypeStr = JsonUtils.getString(channelNode, "channel_type")
                                val channelType = ChannelType.fromValue(channelTypeStr)

                                message = MessageFactory.createMessage(options.context, options.channelManager, element, channelUrl, channelType)
                            } catch (e: Exception) {
                                Logger2.debugException(e)
                            }

                            if (message != null) {
                                messages.add(message)
                            }
                        }

                        // syncing is reset on both success and error before the handler is
                        // notified.
                        options.syncing = false
                        // ListContentLambda type 16 delivers the parsed list. Errors go through
                        // ErrorResponseLambda type 5, which calls ListResultHandler.onResult with
                        // a null list.
                        TaskRunner.run(ListContentLambda(messages, 16), handler4)
                    } else if (result is ApiError) {
                        options.syncing = false
                        TaskRunner.run(ErrorResponseLambda(result, 5), handler4)
                    }
                }
            } else {
                val slot = first as Ref.ObjectRef<Any?>
                val lock = second as e_2
                if (result is ApiSuccess) {
                    // The slot is filled only on success, but the release below runs for every
                    // result, so a waiter is woken on error too and then finds the slot unchanged.
                    slot.element = result.value
                }

                Logger2.debug(">> TimeoutLock::release($lock)")
                lock.b()
                val latch = lock.e as CountDownLatch
                latch.countDown()
            }
        } else {
            // Kind 2 reports through a two-argument callback instead of a listener: it passes the
            // created channel and null on success, or null and the exception on error.
            val callback = first as Function2<Any?, Any?, Any?>
            val cm = second as ChannelManager
            if (result is ApiSuccess) {
                callback.invoke(cm.createChannel(ChannelType.GROUP, result.value as JsonObject2), null)
            } else if (result is ApiError) {
                callback.invoke(null, result.exception)
            }
        }
    }
}
