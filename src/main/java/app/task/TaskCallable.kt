/*
 * Runs one of many small background jobs selected by an integer id. Each job gets its inputs by
 * casting the two untyped constructor arguments to the types it needs. The call dispatches on
 * taskId: ids 0 through 20 have their own branches, and every other id falls into the stat-type
 * filtering branch. Several jobs deliver their outcome by scheduling a follow-up through
 * TaskRunner.execute instead of returning it, so the return value is often just Unit or null. A
 * taskId paired with the wrong argument types fails with a ClassCastException from call.
 */
package app.task

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.f_2
import androidx.navigation.compose.w_2
import app.actions.ConnectionState
import app.actions2.AppLifecyclePrefs
import app.actions2.LocalCachePrefs
import app.actions2.UserLifecyclePrefs
import app.broadcast.ChannelRepository
import app.cache.CachedBaseChannelInfo
import app.cache.message.MessageListPage
import app.cache.message.MessageRepository
import app.cache.query.InitParams
import app.cache.query.MessageListParams
import app.calendar2.Failure
import app.calendar2.MessageResolver
import app.calendar2.TaskRunner
import app.calendar2.singletonListOf
import app.channel.GroupChannel
import app.channel.ops.CacheStrategy
import app.channel.ops.ChannelManager
import app.channel.sync.BaseMessageCollection
import app.channel.sync.ChatLambda
import app.channel.sync.GroupChannelCacheUpsertResults
import app.channel.sync.GroupChannelCollection
import app.channel.sync.MessageBatch
import app.channel.sync.MessageChangelogHandler
import app.chat.util.ChannelResultHandler
import app.codec.CodecAction
import app.command.Command
import app.connection.ComponentContext
import app.context.EventDispatcher
import app.context.LocalCacheEventType
import app.context.StatState
import app.context.SyncType
import app.core2.ChatManager
import app.handler.ChannelCallbackHolder
import app.handler.CollectionEventHandler
import app.init.AppInfo
import app.init.ChatInitializer
import app.lambda.TaskLambda
import app.listener.CommandListener
import app.listener.CommandPriorities
import app.log.Logger2
import app.message.BaseMessage2
import app.message.MessageStatus
import app.messaging.MessageChangeResult
import app.messaging.WakeLockHelper
import app.state.CollectionState
import app.peltedor.cache.CacheXmlParser
import app.sync.SyncManager
import app.sync.SyncRequest
import app.util.StringUtils
import app.xml.XmlNode
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.brabevel.k1_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.LocalCacheStat
import kotlin.jvm.internal.Ref
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * taskId selects the job, and arg1 and arg2 carry its inputs; what they mean changes with each id,
 * so whoever constructs this must pair the id with the exact types that branch casts to.
 */
class TaskCallable(@JvmField val taskId: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        // Each branch casts arg1 and arg2 itself, so a mismatched pair throws ClassCastException
        // when that branch starts.
        when (this.taskId) {
            0 -> {
                // arg1 is XML text, parsed from its UTF-8 bytes into a document that is wrapped
                // and handed with arg2 to the marker removal.
                val arg1 = this.arg1 as String
                val arg2 = this.arg2 as String
                val doc = CacheXmlParser.parseDocument(CacheXmlParser.createSource(ByteArrayInputStream(arg1.toByteArray())))
                return MarkerLayerRemover.removeMarkers(XmlNode(doc), arg2, true)
            }

            1 -> {
                // The argument order is reversed here compared with the constructor: the stream
                // comes from arg2 and the string from arg1.
                return MarkerLayerRemover.readMarkers(this.arg2 as InputStream, this.arg1 as String)
            }

            2 -> {
                // Returns the Int status code produced by startMessagingService.
                return startMessagingService()
            }

            3 -> {
                val arg1 = this.arg1 as SyncManager
                val arg2 = this.arg2 as SyncRequest
                // Locking on the storage object serializes writers, so two sync tasks cannot
                // interleave bytes in the same file.
                val syncStorage = arg1.storage
                synchronized(syncStorage) {
                    // Mode 0 is private mode, which truncates rather than appends, so the file
                    // only ever holds the latest payload.
                    val openFileOutput = syncStorage.context
                            .openFileOutput(syncStorage.fileName, 0)
                    try {
                        openFileOutput.write(
                                arg2.payload.toString().toByteArray(charset("UTF-8"))
                        )
                    } finally {
                        // Closing in finally releases the handle even when the write throws; the
                        // IOException still propagates out of call.
                        openFileOutput.close()
                    }
                }
                return null
            }

            4 -> {
                return k1_2.c(
                        this.arg1 as MapboxMap, this.arg2 as CameraUpdate
                )
            }

            5 -> {
                val initParams = this.arg1 as InitParams
                val main = this.arg2 as ChatManager
                // Move the saved values from the local cache preferences to the app lifecycle preferences
                val prefs2 = LocalCachePrefs
                // Each key is copied only when present, so a missing key in the local cache store
                // never erases an existing app lifecycle value.
                val string = prefs2.getString("KEY_CURRENT_APPID")
                val prefs = AppLifecyclePrefs
                if (string != null) {
                    prefs.putString("KEY_CURRENT_APPID", string)
                }
                val boolean = prefs2.getBoolean("KEY_SQLCIPHER_ENABLED")
                if (boolean != null) {
                    prefs.putBoolean("KEY_SQLCIPHER_ENABLED", boolean)
                }
                val string2 = prefs2.getString("KEY_CURRENT_API_HOST")
                if (string2 != null) {
                    prefs.putString("KEY_CURRENT_API_HOST", string2)
                }
                // Read back from the app lifecycle store, so it reflects the value just copied or,
                // failing that, whatever was stored there earlier.
                val boolean2 =
                        prefs.getBoolean("KEY_SQLCIPHER_ENABLED")
                val context = initParams.context
                // Only a stored true triggers the synchronous clear of cached data; a null or
                // false flag skips it.
                if (boolean2 != null && false != boolean2) {
                    Logger2.info(
                            "SqlcipherConfig has changed. Use sqlcipher:${boolean2} -> false. Clear cached data and re-initialize db."
                    )
                    ChatInitializer.clearCachedDataBlocking(context, main)
                }
                val string3 = prefs.getString("KEY_CURRENT_APPID")
                Logger2.info(StringUtils.concat("savedAppId: ", string3))
                // Only a non-empty saved id that differs from the current one starts cleanup.
                // Example: saved "A" with current "B" cleans up, while saved "B" with current "B"
                // does nothing.
                if (string3 != null && string3.length != 0 && string3 != initParams.appId) {
                    Logger2.warn("-- The previous app id and current app id is not matched.")
                    Logger2.dev("isDatabaseSetupFinished: " + ChatInitializer.isDatabaseSetupFinished)
                    // Before database setup has finished, the blocking clear is used; after it has
                    // finished, the caching jobs are stopped and both preference stores are wiped
                    // instead.
                    if (!ChatInitializer.isDatabaseSetupFinished) {
                        ChatInitializer.clearCachedDataBlocking(context, main)
                    } else {
                        main.stopLocalCachingJobs(CacheStrategy.DB_AND_MEMORY)
                        prefs2.clear()
                        prefs.clear()
                    }
                }
                return Unit
            }

            6 -> {
                val context2 = this.arg1 as Context
                val main2 = this.arg2 as ChatManager
                // Both preference stores are wiped before the data clear, and the branch returns
                // whatever the blocking clear returns.
                LocalCachePrefs.clear()
                AppLifecyclePrefs.clear()
                return ChatInitializer.clearCachedDataBlocking(context2, main2)
            }

            7 -> {
                val col = this.arg1 as BaseMessageCollection
                val msg = this.arg2 as BaseMessage2
                // The message matching msg's key is looked up first among the collection's
                // in-memory messages; only when it is absent there and caching is on does the
                // database lookup by key and channel run.
                var key = col.sortedMessages.findById(msg.getKey())
                Logger2.dev("parent from mem: ${key?.text}")
                if (key == null && col.client.cacheEnabled.get()) {
                    key = col.collectionManager.getDbStore().loadMessageByTime(msg.getKey(), msg.channelKey)
                    Logger2.dev("parent from db: ${key?.text}")
                }
                // When neither source finds it, msg keeps no parent but is still forwarded to the
                // follow-up task.
                if (key != null) {
                    msg.setParent(key)
                }
                TaskRunner.execute(w_2(14, col, msg), col)
                return Unit
            }

            8 -> {
                // The loaded batch or error reaches the caller through a scheduled callback, not
                // through this return value.
                loadPrevious2()
                return Unit
            }

            9 -> {
                // As with loadPrevious2, results are delivered by a scheduled callback rather than
                // returned.
                loadMore2()
                return Unit
            }

            10 -> {
                // Deletes cached channel messages until the database fits the configured size
                val mgr = this.arg1 as ChannelManager
                // A LongRef is used so the caller sees the final size value after the loop has
                // updated it.
                val dbSize = this.arg2 as Ref.LongRef
                // The started flag is captured here so the finally block can reset it on every
                // exit path.
                val cacheEnabled = mgr.isStarted
                val channelsDb = mgr.dbStore.getPendingChannels()
                val channels = ArrayList<GroupChannel>()
                // Only GroupChannel instances are candidates; other pending channel types are
                // skipped.
                for (channel in channelsDb) {
                    if (channel is GroupChannel) {
                        channels.add(channel)
                    }
                }
                val appContext = mgr.context
                val config = appContext.initParams.localCacheConfig
                Logger2.debug("emptying the db. currentSize: ${dbSize.element}, maxSize set: ${config.maxSizeMb}MB, order: ${config.order}")
                try {
                    // The manager's entryCache ordering is the default. Order ordinal 0 replaces
                    // it with the configured comparator when one is set, ordinal 1 keeps it, and
                    // any other ordinal throws.
                    var comparator = mgr.entryCache
                    when (config.order.ordinal) {
                        1 -> {}
                        0 -> {
                            val custom = config.comparator
                            if (custom != null) {
                                comparator = custom
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Each channel is paired with its count of SUCCEEDED cached messages. Channels
                    // with none are dropped, and the rest are sorted so the head of the list is
                    // deleted first.
                    val channelsInfo = channels.map {
                        CachedBaseChannelInfo(
                                it, mgr.cacheStore.countByParams(it.channelUrl, MessageStatus.SUCCEEDED)
                        )
                    }.filter {
                        it.cachedMessageCount > 0
                    }.sortedWith(comparator).toMutableList()
                    Logger2.debug("total channels: ${channels.size}, channels sorted to deletion: ${channelsInfo.size}")
                    // Returning here still runs the finally block, so the flag reset and onClear
                    // happen even when nothing is deleted.
                    if (channelsInfo.isEmpty()) {
                        return Unit
                    }
                    val channelsDeleted = ArrayList<CachedBaseChannelInfo>()
                    // Each pass deletes one whole channel, until the size is at or below
                    // maxCacheBytes or the candidates run out, so the final size can still be
                    // above the limit.
                    while (dbSize.element > mgr.maxCacheBytes && channelsInfo.isNotEmpty()) {
                        val initParams = appContext.initParams
                        channelsInfo.removeFirstOrNull()?.let {
                            val channel = it.channel
                            Logger2.debug("deleting messages in channel: ${channel.url}. messageCount: ${it.cachedMessageCount}")

                            channelsDeleted.add(it)
                            val countDeleted = mgr.upsertMessages(singletonListOf(channel.url), MessageStatus.SUCCEEDED)

                            // While the store is open, the real database file length is re-read;
                            // otherwise the size is estimated by subtracting countDeleted and
                            // clamped at zero. Example: size 5000 with 7000 deleted gives 0, not
                            // -2000.
                            dbSize.element = if (mgr.cacheStore.isOpen()) {
                                initParams.context.getDatabasePath("sendbird_master.db").length()
                            } else {
                                val estimated = dbSize.element - countDeleted
                                Logger2.debug("deletedSize: $countDeleted, estimatedReducedSize: $estimated")
                                if (estimated < 0L) 0L else estimated
                            }
                            Logger2.debug("dbSize after deleting channel ${channel.url}: ${dbSize.element}")
                        }
                    }
                    // This final file length is only logged; the caller reads dbSize, which may be
                    // an estimate.
                    val deletedFile = appContext.initParams.context.getDatabasePath("sendbird_master.db")
                    Logger2.debug("dbSize after all deletion: " + deletedFile.length() + "B, deleted channels(" + channelsDeleted.size + "): " + channelsDeleted)
                } finally {
                    // Runs after exceptions and after the early return, so the started flag is
                    // always cleared and onClear is always called.
                    cacheEnabled.set(false)
                    mgr.onClear()
                }
                return Unit
            }

            11 -> {
                val wsm = this.arg1 as ChannelRepository
                val errHandler = this.arg2 as ChannelResultHandler?
                try {
                    // With no cache state there is nothing to run, and null is returned instead of
                    // Unit.
                    val cs = wsm.cacheState ?: return null
                    cs.run(CodecAction(23, errHandler))
                } catch (e: SendbirdException) {
                    Logger2.devException(e)
                    if (errHandler == null) {
                        return null
                    }
                    errHandler.onResult(Failure(e))
                }
                return Unit
            }

            12 -> {
                val mgr = this.arg1 as CommandListener
                val event = this.arg2 as Command
                // The command is dispatched at default priority on the calling worker thread.
                mgr.dispatch(event, CommandPriorities.DEFAULT)
                return Unit
            }

            13 -> {
                val sendReq = this.arg1 as MessageRepository
                val errHandler = this.arg2 as CodecAction?
                try {
                    // This follows the same pattern as id 11: a missing send request returns null,
                    // and otherwise it runs an action built with code 24 around the handler.
                    val req = sendReq.sendRequest ?: return null
                    req.run(CodecAction(24, errHandler))
                } catch (e: SendbirdException) {
                    Logger2.devException(e)
                    if (errHandler == null) {
                        return null
                    }
                    // Errors reach the handler through codecError rather than onResult, and null
                    // is returned when there is no handler.
                    errHandler.codecError(Failure(e))
                }
                return Unit
            }

            14 -> {
                val msgs = this.arg1 as MessageRepository
                val handler = this.arg2 as MessageChangelogHandler?
                try {
                    // A missing pending sync returns null; otherwise it runs with the repository
                    // and handler passed along.
                    val sync = msgs.pendingSync ?: return null
                    sync.run(f_2(8, msgs, handler))
                } catch (e: SendbirdException) {
                    Logger2.devException(e)
                    if (handler == null) {
                        return null
                    }
                    // The error is reported as a changelog Failure, so the handler sees failures
                    // on the same path as normal changelog results.
                    handler.onMessageChangelog(Failure(e))
                }
                return Unit
            }

            15 -> {
                val cc = this.arg1 as ComponentContext
                val e = this.arg2 as SendbirdException
                // Reads the current connection state from the shared reference and lets it handle
                // the refresh error; the cast throws if the reference holds any other type.
                Logger2.error("csm onSessionRefreshError submitted")
                (cc.stateRef.get() as ConnectionState).onSessionRefreshError(cc, e)
                return Unit
            }

            16 -> {
                val prefs = this.arg1 as AppLifecyclePrefs
                val context = this.arg2 as Context
                // Ids 16 to 18 share one pattern: lock on the prefs object and bind its shared
                // store to a named preferences file in private mode, using the application context
                // so a short-lived context is not retained.
                synchronized(prefs) {
                    AppLifecyclePrefs.prefs = context.applicationContext.getSharedPreferences("com.sendbird.sdk.messaging.app_lifecycle_preference", 0)
                }
                return Unit
            }

            17 -> {
                val prefs = this.arg1 as LocalCachePrefs
                val context = this.arg2 as Context
                synchronized(prefs) {
                    // Same binding as above, targeting the local cache preference file.
                    LocalCachePrefs.prefs = context.applicationContext.getSharedPreferences("com.sendbird.sdk.messaging.local_cache_preference", 0)
                }
                return Unit
            }

            18 -> {
                val prefs = this.arg1 as UserLifecyclePrefs
                val context = this.arg2 as Context
                synchronized(prefs) {
                    // Same binding as above, targeting the user lifecycle preference file.
                    UserLifecyclePrefs.prefs = context.applicationContext.getSharedPreferences("com.sendbird.sdk.messaging.user_lifecycle_preference", 0)
                }
                return Unit
            }

            19 -> {
                val stat = this.arg1 as BaseStat
                val dispatcher2 = this.arg2 as EventDispatcher
                Logger2.dev("append(stat: ${stat}) in worker. state: ${dispatcher2.state}, allowedStatTypes: ${dispatcher2.allowedStatTypes}")
                // Stat types outside the allowed set return false at once; otherwise the result is
                // whether the stat was saved.
                return if (!dispatcher2.allowedStatTypes.contains(stat.type)) {
                    false
                } else {
                    var appended = false
                    // Collectors are keyed by the stat type's config type, and a missing collector
                    // yields false.
                    val collector = dispatcher2.statControllers[stat.type.statConfigType]
                    if (collector != null) {
                        val state = dispatcher2.state
                        val disabled = !c_2.f1(collector.queue)
                        val repo = collector.repository
                        // Saving is skipped while the collector is disabled, and only a successful
                        // save leads to a dispatch for that collector's config.
                        if (!disabled) {
                            appended = repo.saveStats(state, stat)
                        }
                        Logger2.dev("append to repo: ${repo.javaClass.simpleName}, appended: $appended")
                        if (appended) {
                            dispatcher2.dispatchStat(dispatcher2.statConfigFor(stat.type.statConfigType), collector, false, 0L)
                        }
                    }
                    appended
                }
            }

            20 -> {
                val dispatcher2 = this.arg1 as EventDispatcher
                val ss = this.arg2 as StatState
                // Every collector is told the new state; only DISABLED also disables its queue,
                // and nothing in this branch re-enables a queue.
                for ((t, c) in dispatcher2.statControllers) {
                    val config = dispatcher2.statConfigFor(t)
                    Logger2.dev(">> StatCollectorContractImpl::onStatStatusChanged(${c.collectorName}) stats: ${ss}")
                    when (ss) {
                        StatState.DISABLED -> {
                            c.queue.setDisabled(true)
                        }
                        else -> {}
                    }
                    c.repository.onStatStatusChanged(ss, config)
                }
                return Unit
            }

            else -> {
                // Reached for every id above 20. Rebuilds the allowed stat types from scratch:
                // only app types that are registered are kept, their registered stat types are
                // flattened into the set, and every collector then drops stored stats outside it.
                val dispatcher2 = this.arg1 as EventDispatcher
                val appInfo = this.arg2 as AppInfo
                val allowedStatTypes = dispatcher2.allowedStatTypes
                // Clearing first means a type that appInfo no longer reports is removed, not just
                // new types added. Example: app types {X, Y} with only X registered leaves just
                // X's stats allowed.
                allowedStatTypes.clear()
                val types = appInfo.getTypes().intersect(TaskRunner.REGISTRY.keys)
                val statsByType = types.mapNotNull { TaskRunner.REGISTRY[it] }
                allowedStatTypes.addAll(statsByType.flatten())
                for (c in dispatcher2.statControllers.values) {
                    c.repository.removeDisallowedStats(allowedStatTypes)
                }
                return Unit
            }
        }
    }

    /**
     * Queues the intent and starts the messaging service, mapping the outcome to a status: -1 when
     * a service started, 404 when none was found, 401 on SecurityException and 402 on
     * IllegalStateException.
     */
    private fun startMessagingService(): Int {
        val context = this.arg1 as Context
        val intent = this.arg2 as Intent
        val messageChangeResult = MessageChangeResult.getInstance()
        // Level 3 is Log.DEBUG, so this line is written only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Starting service")
        }
        // The caller's intent is queued for the service to pick up; the intent actually started is
        // a new event intent restricted to this app's package.
        messageChangeResult.queue.offer(intent)
        val intent2 = Intent("com.google.firebase.MESSAGING_EVENT")
        intent2.setPackage(context.packageName)
        // Resolves the messaging service class name once and caches it
        val serviceName: String? = synchronized(messageChangeResult) {
            // This runs under a lock on the shared result object, so only one caller resolves and
            // stores the name, and later calls reuse it.
            val cached = messageChangeResult.serviceName
            if (cached != null) {
                return@synchronized cached
            }
            val queryIntentService = context.packageManager.resolveService(intent2, 0)
            val serviceInfo = queryIntentService?.serviceInfo
            // When no service matches, nothing is cached, so the next call tries the lookup again,
            // and the intent is started without an explicit class.
            if (serviceInfo == null) {
                Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
                return@synchronized null
            }
            // A service from another package is rejected. A name starting with a dot is relative
            // and gets the package name prefixed. Example: package app.pkg and name .Svc become
            // app.pkg.Svc.
            if (context.packageName == serviceInfo.packageName) {
                val str = serviceInfo.name
                if (str != null) {
                    messageChangeResult.serviceName = if (str.startsWith(".")) "${context.packageName}${serviceInfo.name}" else serviceInfo.name
                    return@synchronized messageChangeResult.serviceName
                }
            }
            Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: ${serviceInfo.packageName}/${serviceInfo.name}")
            null
        }
        if (serviceName != null) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Restricting intent to a specific service: $serviceName")
            }
            intent2.setClassName(context.packageName, serviceName)
        }
        try {
            // Uses a wakeful start when the app holds the wake lock permission; otherwise it falls
            // back to a plain start that may be delayed.
            val componentName: ComponentName? = if (messageChangeResult.hasWakeLockPermission(context)) {
                WakeLockHelper.startWakefulService(context, intent2)
            } else {
                val started = context.startService(intent2)
                Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                started
            }
            // startService returns null when no matching service exists, and that case maps to
            // 404.
            return if (componentName == null) {
                Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                404
            } else {
                -1
            }
        } catch (e: SecurityException) {
            Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)

            return 401
        } catch (e2: IllegalStateException) {
            Log.e("FirebaseMessaging", "Failed to start service while in background: $e2")

            return 402
        }
    }

    /**
     * Loads the page of messages older than the current oldest one and updates hasPrevious and the
     * oldest-timestamp fallback. In its finally block it always schedules the outcome, batch or
     * error, on the collection's executor.
     */
    private fun loadPrevious2() {
        val self = this.arg1 as BaseMessageCollection
        val handler = this.arg2 as CollectionEventHandler
        // Atomic holders let the finally block hand whatever was set, possibly nothing, to the
        // scheduled callback.
        val errorRef = AtomicReference<SendbirdException>()
        val batchRef = AtomicReference<MessageBatch>()

        var oldest: BaseMessage2? = null
        try {
            self.ensureInitialized()
            // When no fetch is allowed and isUnsafe is set, hasPrevious is checked once more; if
            // fetching is still not allowed, an empty batch is delivered.
            if (!self.canFetchPrevious()) {
                if (self.isUnsafe) {
                    self.confirmHasPrevious()
                }
                if (!self.canFetchPrevious()) {
                    batchRef.set(MessageBatch(emptyList(), emptyList()))
                    return
                }
            }
            oldest = self.sortedMessages.getOldest()
            val hasNoGap = (oldest?.createdAt ?: Long.MAX_VALUE >= self.oldestTsFallback.now())
            // When the collection holds no messages, the stored fallback timestamp anchors the
            // query.
            val ts = oldest?.createdAt ?: self.oldestTsFallback.now()
            Logger2.debug(">> ${self.className}::loadPrevious(). oldestMessage: ${oldest?.id}, hasNoGap: ${hasNoGap}, ts: ${ts}")
            val messageRepository = self.messageRepository
            val result = messageRepository.loadPrevious(
                    ts,
                    messageRepository.params.previousResultSize
            )
            val cacheResult = result.b as MessageListPage
            val resultSource = result.e as d_2
            // hasPrevious stays true only when the derived count reaches previousResultSize.
            // Example: size 30 with a count of 29 sets it to false.
            val messageCount =
                    MessageListParams.countMessagesExcluding(ts, cacheResult.messages)
            Logger2.dev(">> ${self.className}::loadPrevious(). params size: ${self.params.previousResultSize}, count : ${messageCount}")
            val hadPrev = self.hasPrevious
            self.hasPrevious = messageCount >= self.params.previousResultSize
            Logger2.debug(">> ${self.className}::loadPrevious(). source: ${resultSource}, messages: ${cacheResult.messages.size}, messageCount: ${messageCount}, hasPrevious: ${self.hasPrevious}")
            val deletedMessages = BaseMessageCollection.removeResolvedMessages(
                    self.sortedMessages.toSortedList(cacheResult.messages), result.f as List<*>
            )
            batchRef.set(
                    MessageBatch(deletedMessages, MessageResolver.resolve(result.f as List<*>))
            )
            // Records CACHE_HIT or CACHE_MISS for LOAD_PREV from the result, and CACHE_FETCH as
            // well, only in the miss case when the second result flag is also set.
            val stat = SyncType.LOAD_PREV
            val statType = if (result.c) {
                LocalCacheEventType.CACHE_HIT
            } else {
                LocalCacheEventType.CACHE_MISS
            }
            self.appendLocalCacheEventStat(stat, statType)
            if (!result.c && result.d) {
                self.appendLocalCacheEventStat(stat, LocalCacheEventType.CACHE_FETCH)
            }

            if (hadPrev && !self.hasPrevious && (!resultSource.G())) {
                self.isUnsafe = true
            }
            Logger2.debug("source=$resultSource, hasNoGap=$hasNoGap")
            if (resultSource.G() && hasNoGap) {
                val newOldest = self.sortedMessages.getOldest()
                if (newOldest != null) {
                    self.oldestTsFallback.update(newOldest.createdAt)
                }
            }
        } catch (e: Exception) {
            // Any exception, including cast and runtime errors, is wrapped with code 0, so the
            // callback always receives a SendbirdException.
            errorRef.set(SendbirdException(e, 0))
        } finally {
            // Because this sits in finally, the callback also runs after the early empty-batch
            // return and after errors.
            TaskRunner.execute(
                    TaskLambda(errorRef, self, handler, batchRef, 6), self
            )
        }
    }

    /**
     * Loads further channel pages until a new channel is found, hasMore turns false or the client
     * disconnects. On the first load it also merges changelog results, then hands the channels and
     * any error to the handler.
     */
    private fun loadMore2() {
        val col = this.arg1 as GroupChannelCollection
        val handler = this.arg2 as ChannelCallbackHolder
        val loaded = ArrayList<GroupChannel>()
        val errorRef = Ref.ObjectRef<SendbirdException>()
        try {
            // A disposed collection fails fast, and that error still reaches the handler through
            // finally.
            if (col.isDisposed()) {
                throw SendbirdException("Collection has been disposed.", 800600)
            }
            if (col.hasMore.get()) {
                Logger2.debug(">> GroupChannelCollection::loadMore(${col.instanceId}) hasMore=${col.hasMore.get()}")
                do {
                    // Each page is requested after the last channel currently in the collection,
                    // so pages chain on from what was already added.
                    val loadResult = col.loader.nextLoadResult(col.channels.lastOrNull())
                    col.hasMore.set(loadResult.component1())
                    val results = loadResult.component2()
                    val uniqueResults = ArrayList<GroupChannel>()
                    // Only channels not already cached count toward loaded, yet the whole page is
                    // still added, so a page of duplicates leaves loaded empty and repeats the
                    // loop.
                    synchronized(col.cachedChannels) {
                        for (channel in results) {
                            if (!col.cachedChannels.contains(channel)) {
                                uniqueResults.add(channel)
                            }
                        }
                    }
                    loaded.addAll(uniqueResults)
                    if (!results.isEmpty()) {
                        col.addChannels(results)
                    }
                    Logger2.debug("++ load next result(${col.instanceId}) hasMore=${col.hasMore}, result size=${results.size}, filteredSize=${loaded.size}, limit=${col.query.limit}")
                } while (col.hasMore.get() && loaded.isEmpty() && col.client.isConnected())
            }
        } catch (e: Exception) {
            errorRef.element = SendbirdException(e, 0)
        } finally {
            // Runs whether or not loading failed, so the timestamp and needMore reflect whatever
            // was loaded.
            col.updateDefaultTimestamp(loaded)
            // needMore is true only when more pages exist but no channels are cached yet.
            col.needMore.set(col.hasMore.get() && col.cachedChannels.isEmpty())
            // Only the first load after creation moves the lifecycle to INITIALIZED, logs the stat
            // and requests changelogs; later calls go straight to the callback.
            if (col.lifecycle == CollectionState.CREATED) {
                col.lifecycle = CollectionState.INITIALIZED
                Logger2.debug("is initial loadMore()")
                col.syncManager.logStat(
                        LocalCacheStat(col.client.cacheEnabled.get(), LocalCacheStat.CollectionInterfaceStat(true))
                )
                Logger2.debug("Calling changelogs after loadMore. fetchChanges=${col.cacheEnabled}")
                // The changelog request receives the holder and the latch; this worker blocks on
                // the latch only when caching is on.
                val latch = CountDownLatch(1)
                val cacheUpsertResults = Ref.ObjectRef<GroupChannelCacheUpsertResults?>()
                val fetchChanges = col.cacheEnabled
                col.requestChangeLogs(
                        w_2(17, cacheUpsertResults, latch), fetchChanges
                )
                if (col.cacheEnabled) {
                    try {
                        // Waits at most 10 seconds; a timeout or interrupt is only logged, and
                        // whatever result has been set by then is used.
                        Logger2.dev("fetch changelogs result: ${latch.await(10L, TimeUnit.SECONDS)}, cacheUpsertResults: ${cacheUpsertResults.element}")
                    } catch (e: Exception) {
                        Logger2.debug("waiting changelogs interrupted")
                    }
                    // Added channels are merged and re-sorted with the collection comparator, and
                    // deleted ones are removed whether or not any were added.
                    cacheUpsertResults.element?.let {
                        if (it.addedChannels.isNotEmpty()) {
                            loaded.addAll(it.addedChannels)
                            loaded.sortWith(col.comparator)
                        }
                        loaded.removeAll(it.deletedChannels)
                    }
                }
            }
            // Delivers the error holder, the loaded channels and the collection to the handler
            // through a scheduled callback.
            TaskRunner.execute(ChatLambda(errorRef, loaded, col, 3), handler)
        }
    }
}
