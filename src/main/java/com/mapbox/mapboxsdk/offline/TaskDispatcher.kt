/*
 * Packs up to three untyped values and an integer selector into one Runnable, so a single class
 * can carry many different deferred callbacks onto an executor or handler. When it runs, kind
 * picks a branch that casts first, second and third to the types that branch expects. Branches 0
 * to 17 only forward the values to one static helper each. Branches 18 to 26 and the fallback do
 * their own work: channel sync, command sending, connection state, websocket messages, task queue
 * bookkeeping and call results. Whoever builds a dispatcher must give each kind its values in the
 * exact order and types its branch casts, because a mismatch only fails at run time.
 */
package com.mapbox.mapboxsdk.offline

import app.channel.sync.DeferredAction
import android.util.Log
import androidx.fragment.app.SyncResultCallback
import app.broadcast.Reconnector
import callback.ChannelSyncCallback
import channel.ChannelSortOrder
import com.mapbox.mapboxsdk.maps.Style
import com.brabevel.BannerBinding
import com.brabevel.MapAnnotationManager
import com.brabevel.PoiCarouselBinding
import com.brabevel.PoiDetailLayoutBinding
import com.brabevel.PoiReviewBinding
import com.brabevel.RouteSummaryBinding
import com.brabevel.SiteLoader
import com.brabevel.core.configuration.BannerConfiguration
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.viewmodels.route.RouteSummaryViewModel
import com.brabevel.core.map.views.banner.BannerView
import com.brabevel.core.map.views.helper_views.PoiReviewModel
import com.brabevel.core.map.views.helper_views.PoiReviewView
import com.brabevel.core.map.views.poi.PoiDetailsCarouselView
import com.brabevel.core.map.views.poi.PoiDetailsView
import com.brabevel.core.map.views.route.RouteSummaryView
import com.brabevel.core.util.PermissionRegistry
import com.sendbird.android.exception.SendbirdException
import commands.CommandHandler
import app.connection.ComponentContext
import kotlin.Function0 as Action
import kotlin.Function1 as OneArgFunction
import kotlin.Function2 as TwoArgFunction
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.zip.GZIPInputStream
import kotlin.jvm.internal.Ref
import app.log.LogCategory
import app.log.Logger2
import messaging.MessageHandler
import network.BatchMessageTask
import network.CallForwarder
import network.CallResponse
import network.SessionActionResponse
import protocol.Command
import app.sync.ChangeLogSync
import app.sync.ChannelSync
import app.calendar2.SerialTaskQueue
import websocket.WebSocketClientImpl
import websocket.WebSocketMessage

/**
 * Runs one of several deferred callbacks, selected by [kind], with up to three captured values.
 */
class TaskDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Runs on whatever thread executes this Runnable. A cast that does not fit the stored values
     * throws here, not where the dispatcher was built, and any exception a branch does not catch
     * propagates to the executor.
     */
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kinds 0 to 17 use nullable casts, so null values reach the helper unchanged and only
            // a value of the wrong type fails.
            0 -> `OfflineManager$listOfflineRegions$1`.dispatchList(
                first as OfflineManager?,
                second as OfflineManager.ListOfflineRegionsCallback?,
                third as Array<OfflineRegion>?,
            )
            // Kinds 1 and 2 go to the same helper class, with a region array as third for 1 and a
            // String as third for 2.
            1 -> `OfflineManager$mergeOfflineDatabaseFiles$1`.dispatchMerge(
                first as OfflineManager?,
                second as OfflineManager.MergeOfflineRegionsCallback?,
                third as Array<OfflineRegion>?,
            )
            2 -> `OfflineManager$mergeOfflineDatabaseFiles$1`.dispatchMergeError(
                first as OfflineManager?,
                second as OfflineManager.MergeOfflineRegionsCallback?,
                third as String?,
            )
            // Kinds 3, 5 and 6 pass a String as third, while kind 4 passes a status object.
            3 -> `OfflineRegion$delete$1`.dispatchDeleteError(
                first as OfflineRegion?,
                second as OfflineRegion.OfflineRegionDeleteCallback?,
                third as String?,
            )
            4 -> `OfflineRegion$getStatus$1`.dispatchStatus(
                first as OfflineRegion?,
                second as OfflineRegion.OfflineRegionStatusCallback?,
                third as OfflineRegionStatus?,
            )
            5 -> `OfflineRegion$getStatus$1`.dispatchStatusError(
                first as OfflineRegion?,
                second as OfflineRegion.OfflineRegionStatusCallback?,
                third as String?,
            )
            6 -> `OfflineRegion$invalidate$1`.dispatchInvalidateError(
                first as OfflineRegion?,
                second as OfflineRegion.OfflineRegionInvalidateCallback?,
                third as String?,
            )
            // Unlike its neighbours, this branch takes the metadata bytes second and the callback
            // third.
            7 -> `OfflineRegion$updateMetadata$1`.dispatchMetadata(
                first as OfflineRegion?,
                second as ByteArray?,
                third as OfflineRegion.OfflineRegionUpdateMetadataCallback?,
            )
            // Generic parameter types are erased at run time, so this cast checks only that third
            // is a two-argument function, not what that function accepts.
            8 -> SiteLoader.forwardSiteByExternalId(
                first as SiteLoader?,
                second as String?,
                third as TwoArgFunction<Any?, Any?, Unit>?,
            )
            9 -> BannerView.updateBannerContentFrom(
                first as BannerConfiguration?,
                second as BannerBinding?,
                third as BannerView?,
            )
            10 -> PoiReviewView.setModelOnBinding(
                first as PoiReviewBinding?,
                second as PoiReviewView?,
                third as PoiReviewModel?,
            )
            11 -> PoiDetailsCarouselView.invokeShowCategoryEmpty(
                first as PoiCarouselBinding?,
                second as String?,
                third as PoiDetailsCarouselView?,
            )
            12 -> PoiDetailsView.applyRouteButtonLabel(
                first as PTRMapWidgetConfiguration?,
                second as PoiDetailLayoutBinding?,
                third as PoiDetailsView?,
            )
            13 -> PoiDetailsView.hideButtonLoading(
                first as PoiDetailLayoutBinding?,
                second as PoiDetailsView?,
                third as Action<Unit>?,
            )
            // Ref.BooleanRef is a mutable boolean box, so the helper and the code that built this
            // dispatcher can share one flag.
            14 -> PoiDetailsView.togglePathMode(
                first as PoiDetailsView?,
                second as PoiDetailLayoutBinding?,
                third as Ref.BooleanRef?,
            )
            15 -> RouteSummaryView.invokeBindModel(
                first as RouteSummaryBinding?,
                second as RouteSummaryViewModel?,
                third as RouteSummaryView?,
            )
            // Only the List type is checked here, not the types of its elements.
            16 -> PermissionRegistry.notifyWhenAllGranted(
                first as PermissionRegistry?,
                second as List<*>?,
                third as ScheduledExecutorService?,
            )
            17 -> MapAnnotationManager.clearAnnotationsFromStyle(
                first as MapAnnotationManager?,
                second as Action<Unit>?,
                third as Style?,
            )
            18 -> {
                val channelQuery = first as ChannelSync
                // The query and the syncing-order collection are read before the try, so the
                // finally block can release them even when start throws.
                val query = channelQuery.query
                val channelsSync = second as Reconnector
                val syncingOrders = channelsSync.channelSyncOrders
                val sortOrder = third as ChannelSortOrder
                try {
                    channelQuery.start(ChannelSyncCallback(channelsSync, sortOrder, channelQuery, 8))
                    // markSynced runs only when start returns normally. A SendbirdException skips
                    // it and is logged, not rethrown, while any other exception still propagates
                    // after the finally block.
                    channelsSync.markSynced(sortOrder)
                    Logger2.d(
                        LogCategory.CHANNEL_SYNC,
                        "channelSync done: $sortOrder",
                    )
                } catch (e: SendbirdException) {
                    Logger2.d(
                        LogCategory.CHANNEL_SYNC,
                        "channelSync interrupted: $sortOrder, e: ${Log.getStackTraceString(e)}",
                    )
                } finally {
                    // This cleanup runs on every exit from the try, so the sort order can be
                    // scheduled again after a failed or interrupted sync.
                    channelsSync.finishSync(query)
                    syncingOrders.remove(sortOrder)
                }
            }
            // This branch has the same shape as kind 18, but there is no markSynced step, failures
            // are logged at error level, and the finally block only removes the sort order from
            // changeLogSyncs.
            19 -> {
                val changeLogsSync = first as ChangeLogSync
                val sortOrder = second as ChannelSortOrder
                val channelsSync = third as Reconnector
                val changeLogSyncs = channelsSync.changeLogSyncs
                try {
                    changeLogsSync.start(SyncResultCallback(7, channelsSync, sortOrder))
                    Logger2.d(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync done: $sortOrder")
                } catch (e: SendbirdException) {
                    Logger2.e(
                        LogCategory.CHANNEL_SYNC,
                        "ChannelChangeLogsSync interrupted: $sortOrder, e: ${e}",
                    )
                } finally {
                    changeLogSyncs.remove(sortOrder)
                }
            }
            20 -> {
                val entry = first as Map.Entry<*, *>
                val action = second as Command
                val latch = third as CountDownLatch
                (entry.key as CommandHandler).send(action, DeferredAction(1, latch))
            }
            21 -> {
                val connectionManager =
                    first as ComponentContext
                val connectId = second as String
                val handler = third as MessageHandler?
                val state = connectionManager.currentState.get()
                // The state is read once, so the log line and the connect call use the same state
                // object. A null handler is passed on as is.
                Logger2.dev("[$connectId] CSM.connect() called. currentState=$state")
                state.connect(connectionManager, handler)
            }
            22 -> {
                val ws = first as WebSocketClientImpl
                val webSocketId = second as String
                val payload = third as String
                // The text payload is posted unchanged on the client's event bus, tagged with 0.
                ws.eventBus.post(WebSocketMessage(webSocketId, payload, 0))
            }
            23 -> {
                val data = first as ByteArray
                val ws = second as WebSocketClientImpl
                val webSocketId = third as String
                val payload = try {
                    // The whole gzip buffer is decompressed and decoded as UTF-8 in memory, and
                    // use closes the reader together with the streams it wraps.
                    GZIPInputStream(ByteArrayInputStream(data))
                        .bufferedReader(Charsets.UTF_8)
                        .use { it.readText() }
                } catch (e: Exception) {
                    // Any failure, such as bytes that are not valid gzip, yields null, so nothing
                    // is posted and the exception is dropped.
                    null
                }
                // Only successfully decoded text is posted, tagged with 1 instead of the 0 used
                // for plain payloads.
                payload?.let { ws.eventBus.post(WebSocketMessage(webSocketId, it, 1)) }
            }
            24 -> {
                val runnable = first as Runnable
                val taskRunner = second as SerialTaskQueue
                val futureRef = third as Ref.ObjectRef<Future<*>?>
                // The task runs first. If it throws, the removal below is skipped and its future
                // stays in taskRunner.futures.
                runnable.run()
                // Removal takes a lock on the futures collection itself. The scheduler must have
                // stored the future in futureRef before the task gets here, or the throw below
                // fires even though the task already ran.
                synchronized(taskRunner.futures) {
                    val future = futureRef.element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property future has not been initialized",
                        )
                    taskRunner.futures.remove(future)
                }
            }
            25 -> {
                val function = first as OneArgFunction<Any?, *>
                // The parameter is passed through without a cast, so any value, including null,
                // reaches the function.
                val param = second
                val parentStack = third as Array<StackTraceElement>?
                try {
                    function.invoke(param)
                } catch (e: Throwable) {
                    // Example: a failure with 3 frames and a parent stack of 5 frames ends up with
                    // 8 frames, its own first. parentStack must be non-null, since the !! is
                    // evaluated on every failure.
                    val callStack = e.stackTrace
                    // Append the stack of the scheduling caller to the failure's own stack.
                    e.stackTrace = callStack + parentStack!!
                    throw e
                }
            }
            26 -> {
                val forwarder = first as CallForwarder
                val callback = second as SessionActionResponse
                val response = third as CallResponse?
                val call = forwarder.call as BatchMessageTask
                // A cancelled call is reported through onFailure with IOException("Canceled") even
                // when a response arrived. Otherwise the response, possibly null, goes to
                // onResponse.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            else -> {
                // Every kind not matched above, including negative values and anything above 26,
                // lands here as a failure delivery. The error may be null and is passed to
                // onFailure as is.
                val forwarder = first as CallForwarder
                val callback = second as SessionActionResponse
                val error = third as Throwable?
                callback.onFailure(forwarder.call as BatchMessageTask, error)
            }
        }
    }
}
