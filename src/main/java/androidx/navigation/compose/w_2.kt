/*
 * Packs many small callbacks into one function object whose behavior is picked by k: invoke casts
 * its argument p1 and the two captured values l and m to the types that case expects. It then
 * returns Unit, a computed value or a built view. Cases 14–16, 19–21 and 23–25 go through the
 * helpers d, c, a and e, which switch on k a second time. Each helper's else branch serves the
 * other k that calls it (16, 21, 24, 25). If k does not match the actual types of l, m or p1, the
 * cast throws ClassCastException.
 */
package androidx.navigation.compose

import analytics.EventTracker
import analytics.EventType
import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.webkit.WebView
import applog.AppLogger
import channel.BaseChannelModel
import channel.CountPreference
import channel.GroupChannelModel
import channellist.ChannelListController
import channelsync.ChannelSyncTask
import channelsync.ChannelSyncer
import app.cache.message.MessageChunk
import app.channel.sync.BaseCollection
import collection.ChannelChangeType
import collection.CollectionChannelObserver
import collection.CollectionEventSource
import collection.CollectionEvents
import collection.UserEvent
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.sendbird.android.exception.SendbirdException
import com.galnotro.chat_library.ui.WEFGroupChannel
import command.ChannelCommand
import command.ChannelUpdateCommand
import commerce.CartManager
import common.ValueHolder
import grouplist.StoryGroupListView
import grouplist.StoryGroupSelection
import app.channel.sync.ChannelEventHandler
import handlers.CompletionHandler
import handlers.MessageHandler
import handlers.OperationHandler
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import layers.IndexedLayer
import layers.LayerContainer
import layers.LayerView
import layers.OverlayLayer
import logging.LogTag
import logging.SdkLogger
import app.broadcast.ChannelManager
import manager.ChannelRegistry
import manager.GroupChannelObserver
import message.ChatMessage
import message.SentMessage
import messagesync.MessageSyncRunner
import app.peltedor.data.LayerItem
import model.StoryEntry
import app.peltedor.data.StoryGroupItem
import operation.OperationResult
import productview.ProductJsonLambda
import productview.ProductLayerView
import query.ChannelQueryKey
import runtime.StateValue
import text.StyledTextView
import transition.DisposeCallback
import user.ChatUser
import user.UserRef
import util.Outlines
import webview.ContentWebViewClient

/**
 * k selects the case; l and m are captured values whose meaning depends on k, and the arity 1
 * passed to Lambda matches Function1.
 */
class w_2(
    @JvmField val k: Int,
    @JvmField val l: Any?,
    @JvmField val m: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * For k 20 this tries to merge the captured chunk into the channel's current chunk. For any
     * other k (25) it checks whether the channel URL is in the registry's set for the captured
     * query key.
     */
    fun a(groupChannel: GroupChannelModel): Boolean {
        var merged = false
        when (k) {
            20 -> {
                val tag = LogTag.MESSAGE_SYNC
                val currentChunk = groupChannel.currentChunk().toString()
                val newChunk = l as MessageChunk?
                SdkLogger.debug(tag, "tryMergeWithCurrentChunk. currentChunk: $currentChunk, newChunk: $newChunk")
                // Only a successful merge saves the channel through the runner's manager and
                // yields true; a failed merge saves nothing and returns false.
                if (groupChannel.tryMergeChunk(newChunk)) {
                    SdkLogger.debug(tag, "merged with existing chunk. ${groupChannel.currentChunk()}")
                    val runner = m as MessageSyncRunner
                    ChannelManager.persistChannel(runner.channelManager, runner.channel)
                    merged = true
                }
                return merged
            }
            else -> {
                // With no set stored for the key the result is false, not an error.
                val urls = (l as ChannelRegistry).channelUrlsByKey[m as ChannelQueryKey] as Set<Any?>?
                return if (urls != null) urls.contains(groupChannel.url) else merged
            }
        }
    }

    fun c(groupChannel: GroupChannelModel) {
        when (k) {
            19 -> {
                (l as ChannelSyncer).executor.submit(ChannelSyncTask(m as BaseChannelModel, 1))
                groupChannel.setLastMessage(null)
            }
            else -> {
                val preference = groupChannel.countPreference
                // Only channels whose preference is neither ALL nor UNREAD_MENTION_COUNT_ONLY get
                // their mention count reset to 0 and saved; for those two preferences nothing
                // changes.
                if (preference != CountPreference.ALL && preference != CountPreference.UNREAD_MENTION_COUNT_ONLY) {
                    groupChannel.setUnreadMentionCount(0)
                    ChannelManager.persistChannel(l as ChannelManager, m as BaseChannelModel)
                }
            }
        }
    }

    fun d(collection: BaseCollection) {
        when (k) {
            // Reports the captured message to the collection as a one-item list of pending local
            // messages.
            14 -> {
                (l as BaseCollection).onMessagesAdded(
                    CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED,
                    listOf(m as ChatMessage),
                    true
                )
            }
            15 -> {
                (l as BaseCollection).onChannelChanged(
                    CollectionEventSource.CHANNEL_CHANGELOG,
                    ChannelChangeType.DELETED,
                    (m as GroupChannelModel).url
                )
            }
            else -> {
                val target = l as BaseCollection
                // The event source is read from the holder at call time, so it is whatever the
                // holder contains then and may be null.
                val source = (m as ValueHolder).value as CollectionEventSource?
                target.onSourceEvent(source)
            }
        }
    }

    /**
     * Forwards the captured channel and the command's payload: k 23 calls onChannelEvent with a
     * ChannelCommand, any other k (24) calls onChannelUpdate with a ChannelUpdateCommand.
     */
    fun e(handler: ChannelEventHandler) {
        when (k) {
            23 -> handler.onChannelEvent(l as BaseChannelModel, (m as ChannelCommand).payload)
            else -> handler.onChannelUpdate(l as BaseChannelModel, (m as ChannelUpdateCommand).payload)
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (k) {
            0 -> {
                val state = l as StateValue
                val entry = m as i_2
                // Returns a new DisposeCallback wrapping the captured state and entry instead of
                // Unit.
                return DisposeCallback(10, state, entry)
            }
            1 -> {
                val builder = p1 as JsonArrayBuilder
                val tracker = l as EventTracker
                val story = m as StoryEntry?
                val element = tracker.storyToJson(story)
                // A story that serializes to null is written as JsonNull, so each call adds
                // exactly one array element.
                builder.add(element ?: JsonNull)
                return Unit
            }
            2 -> {
                val cart = p1 as STRCart?
                if (cart != null) (l as CartManager).updateCart(cart)
                val callback = m as ((Any?) -> Any?)?
                callback?.invoke(cart)
                return Unit
            }
            3 -> {
                val clickedGroup = p1 as StoryGroupItem?
                val listView = l as StoryGroupListView
                val holder = StoryGroupListView.findHolder(listView, clickedGroup)
                holder?.reset()
                val selection = StoryGroupListView.getSelection(listView)
                // Groups with null content are dropped before choosing, so the chosen next group
                // always has content.
                val storyList = StoryGroupListView.getGroups(listView)?.filter { it.content != null }
                // Select the group after the current one, wrapping around to the first
                val lastId = storyList?.lastOrNull()?.id
                val nextGroup: StoryGroupItem?
                if (lastId == selection.current?.id) {
                    nextGroup = storyList?.firstOrNull()
                } else {
                    val index = storyList?.indexOfFirst { it.id == selection.current?.id } ?: -1
                    val candidate = if (storyList == null) {
                        null
                    } else {
                        com.bumptech.glide.c_2.k0(storyList, index + 1) as StoryGroupItem?
                    }
                    nextGroup = candidate ?: storyList?.firstOrNull()
                }
                (m as StoryGroupSelection).select(nextGroup, StoryGroupListView.getGroups(listView))
                return Unit
            }
            4 -> {
                val builder = p1 as JsonArrayBuilder
                val item = l as STRCartItem?
                val view = m as ProductLayerView
                // When the cart item or its product is null, an empty JSON object is still
                // appended. Otherwise the product writes itself using the view's language, country
                // and the item quantity.
                builder.add(buildJsonObject {
                    if (item != null) {
                        val product = item.item
                        if (product != null) {
                            val quantity = item.quantity
                            product.serialize(this, view.config.language, view.config.country, quantity)
                        }
                    }
                })
                return Unit
            }
            5 -> {
                val item = p1 as STRProductItem?
                val view = l as ProductLayerView
                val tracker = view.tracker
                val event = EventType.ProductSelected
                val group = view.peltedorGroupItem
                val story = ProductLayerView.getStory(view)
                val cart = view.cart
                // The payload holds a products array that ProductJsonLambda fills for the selected
                // item.
                val payload = buildJsonObject {
                    putJsonArray("products", ProductJsonLambda(item, view, 0) as JsonArrayBuilder.() -> Unit)
                }
                // m is the layer the selection came from and may be null; the view's cart is sent
                // along as a named argument.
                tracker.trackEvent(event, group, story, m as LayerItem?, payload = payload, cart = cart)
                return Unit
            }
            6 -> {
                val map = p1 as MutableMap<Any?, Any?>
                // Stores the view under the layer id, replacing any view already stored for that
                // id.
                map.put((l as LayerItem).id, m as LayerView?)
                return Unit
            }
            7 -> {
                // p1 arrives as a Number and is narrowed to Int for the insertion position.
                val intValue = (p1 as Number).toInt()
                (l as LayerContainer).insertLayer(m as IndexedLayer, intValue, true)
                return Unit
            }
            8 -> {
                // Unlike case 7, the position is a nullable Int and is passed on even when null.
                val integer = p1 as Int?
                (l as LayerContainer).insertLayer(m as OverlayLayer, integer, true)
                return Unit
            }
            9 -> {
                val map = p1 as MutableMap<Any?, Any?>
                val layer = l as LayerItem
                // The view is released and removed from the container's root only when one is
                // stored for the id, but the map entry is removed either way.
                val layerView = map[layer.id] as LayerView?
                if (layerView != null) {
                    val container = m as LayerContainer
                    layerView.release()
                    container.rootView.removeView(layerView)
                }
                map.remove(layer.id)
                return Unit
            }
            10 -> {
                val typeface = p1 as Typeface
                (l as StyledTextView).setTypeface(typeface)
                (m as () -> Any?).invoke()
                return Unit
            }
            11 -> {
                val handler = p1 as OperationHandler
                // Passes the captured result and exception through unchanged; either may be null.
                handler.onResult(l as OperationResult?, m as SendbirdException?)
                return Unit
            }
            12 -> {
                val handler = p1 as MessageHandler
                handler.onResult(l as SentMessage?, m as SendbirdException?)
                return Unit
            }
            13 -> {
                val groupChannel = l as GroupChannelModel
                // memberCount drops by one only when a member with that id was actually removed. A
                // missing id returns null and leaves the count as it is.
                val user = groupChannel.memberMap.remove((m as UserRef).userId) as ChatUser?
                if (user != null) {
                    groupChannel.memberCount--
                    return user
                }
                return null
            }
            14 -> {
                d(p1 as BaseCollection)
                return Unit
            }
            15 -> {
                d(p1 as BaseCollection)
                return Unit
            }
            16 -> {
                d(p1 as BaseCollection)
                return Unit
            }
            // Stores p1 in the shared reference before counting down, so a thread waiting on the
            // latch reads the new value after await returns. Swapping the two steps would let the
            // waiter see the old element.
            17 -> {
                (l as Ref.ObjectRef<Any?>).element = p1
                (m as CountDownLatch).countDown()
                return Unit
            }
            18 -> { // onChannelsDeleted
                val controller = p1 as ChannelListController
                val deletedChannelUrls = m as List<Any?>
                val remainingChannels = ArrayList<Any?>()
                val viewModel = controller.viewModel
                val channels = viewModel.groupChannels.value as Iterable<*>
                val kept = ArrayList<Any?>()
                // Keeps every channel whose URL is not in the deleted list, in order. For example,
                // channels u1, u2, u3 with u2 deleted publishes u1, u3.
                for (groupChannel in channels) {
                    if (!deletedChannelUrls.contains((groupChannel as WEFGroupChannel).groupChannel.url)) {
                        kept.add(groupChannel)
                    }
                }
                remainingChannels.addAll(kept)
                viewModel.groupChannels.publish(remainingChannels)
                // Logs how many URLs were passed in, not how many channels were actually removed.
                AppLogger.shared.info("Channels deleted: ${deletedChannelUrls.size}")
                return Unit
            }
            19 -> {
                c(p1 as GroupChannelModel)
                return Unit
            }
            20 -> {
                return a(p1 as GroupChannelModel)
            }
            21 -> {
                c(p1 as GroupChannelModel)
                return Unit
            }
            22 -> {
                val observer = p1 as GroupChannelObserver
                val groupChannel = l as GroupChannelModel
                val user = m as ChatUser
                val listener = observer as CollectionChannelObserver
                // Only observers whose kind is 0 dispatch a user-left event; every other kind does
                // nothing and Unit is still returned.
                when (listener.kind) {
                    0 -> {
                        val source = CollectionEventSource.EVENT_USER_LEFT
                        val event = UserEvent(user)
                        CollectionEvents.dispatch(listener.collection, source, event, groupChannel, user)
                    }
                }
                return Unit
            }
            23 -> {
                e(p1 as ChannelEventHandler)
                return Unit
            }
            24 -> {
                e(p1 as ChannelEventHandler)
                return Unit
            }
            25 -> {
                return a(p1 as GroupChannelModel)
            }
            26 -> {
                Outlines.discard(p1)
                // The broadcast receiver is always null here, so this always fails
                throw NullPointerException()
            }
            27 -> {
                val callback = p1 as (Any?) -> Any?
                try {
                    // The callback receives the captured l; a normal return yields Unit.
                    callback.invoke(l)
                    return Unit
                } catch (e: Throwable) {
                    // Append the captured caller stack trace to the failure
                    val stackTrace = e.stackTrace
                    val elements = m as Array<StackTraceElement>
                    // The caller frames from m are placed after the exception's own frames, and
                    // the same exception object is rethrown with its type and message kept.
                    e.stackTrace = stackTrace + elements
                    throw e
                }
            }
            28 -> {
                val handler = p1 as CompletionHandler
                // The handler always gets a new exception with code 0 and cause m. Its message
                // ends with the tracking id, or with the text null when that id is absent.
                handler.onResult(
                    SendbirdException(
                        0,
                        "Failed to mark push notification as acknowledged. pushTrackingId: " + (l as String?),
                        m as Exception?
                    )
                )
                return Unit
            }
            else -> {
                val context = p1 as Context
                val view = WebView(context)
                val client = l as ContentWebViewClient
                val html = m as String?
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                view.webViewClient = client
                view.settings.loadWithOverviewMode = true
                // The HTML string in m is loaded as UTF-8 text/html against a fixed base URL, so
                // relative references resolve against that base.
                view.loadDataWithBaseURL("https://www.google.com", html, "text/html; charset=utf-8", "UTF-8", null)
                // Unlike most cases, this one returns the created WebView.
                return view
            }
        }
    }
}
