package app.chat3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.IdleState
import app.cache.filter.QueryOptions
import app.cache.query.MessageCollectionCreateParams
import app.cache.query.MessageListParams
import app.calendar2.TaskRunner
import app.chat2.ChannelActionCallback
import app.channel.CallbackWrapper
import app.channel.ChannelLoadTask
import app.channel.ChannelType
import app.channel.ErrorBroadcastLambda
import app.channel.UnreadCountResponseHandler
import app.channel.sync.CollectionInitPolicy
import app.channel.sync.CollectionStateLambda
import app.channel.sync.DisposedCollectionResult
import app.channel.sync.GroupChannelCollection
import app.channel.sync.MessageCollectionChannelHandler
import app.command.ChannelActionCommand
import app.core2.ChatMainTask
import app.dispatch.Dispatcher
import app.init.ChatInitializer
import app.log.Logger2
import app.logging.AppLogger
import app.message.BaseMessage2
import app.state.CollectionLifecycle
import app.task.CollectionInitTask
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.internal.stats.LocalCacheStat
import com.sendbird.android.message.MessageMetaArray
import com.sendbird.android.params.UserMessageCreateParams
import com.galnotro.chat_library.ui.WEFGroupChannel
import com.galnotro.chat_library.ui.WEFMessageWrapper
import com.galnotro.chat_library.ui.toWEFMessage
import com.galnotro.models_library.AgendaItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * ViewModel for a chat channel.
 * Handles message loading, sending, searching and loading the channel.
 */
class ChatViewModel : ViewModel() {
    // Counter for tracking multiple in-flight requests
    val requestCounter = AtomicInteger(0)
    // Loading state
    val loadingFlow = MutableLiveData(false)
    // Flow that holds the list of agenda items
    val agendaItems = MutableStateFlow<List<AgendaItem>>(emptyList())
    /**
     * Same object as agendaItems, so writes through either name are shared.
     */
    val agendaItemsState = agendaItems

    val isInitializedFlow = MutableStateFlow(false)
    val isInitializedState = isInitializedFlow

    val typingUsers = MutableStateFlow<List<Any>>(emptyList())
    val typingUsersState = typingUsers

    // Flow holding the message list
    val messagesFlow = MutableStateFlow<List<BaseMessage2>>(emptyList())

    // Flow holding the current search state
    val searchQueryFlow = MutableStateFlow<IdleState>(IdleState)
    /**
     * Read-only view; only searchQueryFlow can be written.
     */
    val searchQuery: StateFlow<IdleState> = searchQueryFlow.asStateFlow()

    init {
        // Instance is created but not stored
        MutableLiveData<Any>()
    }

    // Emits the current time whenever the message list changes
    val eventFlow = MutableSharedFlow<Int>()
    val events: SharedFlow<Int> = eventFlow.asSharedFlow()

    // Cache keyed by channel URL
    val channelCache: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    // Reference to the active message collection
    var messageCollection: MessageCollectionChannelHandler? = null
    // Whether the message collection has been fully initialized
    var isInitialized = false
    // Message list backing store
    val displayedMessages: ArrayList<BaseMessage2> = arrayListOf()
    // Pending messages
    val pendingMessages: ArrayList<BaseMessage2> = arrayListOf()
    // State holding the currently active channel
    val currentChannel = mutableStateOf<WEFGroupChannel?>(null)
    var collectionHandler: GroupChannelCollection? = null
    val dispatcher = Dispatcher()
    val itemsFlow = MutableStateFlow<List<Any>>(emptyList())
    // Last executed search query string
    var lastQuery: String? = null

    val searchFilterFlow = MutableStateFlow<IdleState>(IdleState)
    val searchFilter: StateFlow<IdleState> = searchFilterFlow.asStateFlow()

    /**
     * Loads a message collection for the current channel starting from the given timestamp
     */
    fun loadCollection(startFrom: Long) {
        // Dispose previous collection before loading new one
        messageCollection?.dispose4()
        // Reset before the channel check, so sending stays blocked even when no channel is set and
        // nothing new is loaded.
        isInitialized = false
        // Without a channel this returns with the old collection already disposed and still
        // referenced.
        val channelState = currentChannel.value ?: return

        val queryParams = MessageListParams().apply {
            reverse = false
            // Number of previous messages to load
            previousResultSize = 20
            // Number of subsequent messages to load
            nextResultSize = 20
            messagePayloadFilter = QueryOptions(false, false, false, false).apply {
                includeMetaArray = true
                includeReactions = true
            }
        }

        val collectionParams = MessageCollectionCreateParams(
            channelState.groupChannel, queryParams, Long.MAX_VALUE, null
        ).apply {
            // Replaces the Long.MAX_VALUE passed to the constructor with the caller's starting
            // point.
            startingPoint = startFrom
            // eventListener is declared further down the class; it is only assigned once
            // construction reaches that line, so this must not run from an initializer placed
            // above it.
            messageCollectionHandler = eventListener
        }

        // Creates the collection from a copy of the params and registers it with the channel manager
        val createParams = MessageCollectionCreateParams(
            collectionParams.channel, collectionParams.messageListParams.copy(),
            collectionParams.startingPoint, collectionParams.messageCollectionHandler
        ).apply { active = collectionParams.active }
        val chatMain = ChatInitializer.getChatMain(true)
        val channelManager = chatMain.dataManager
        val collectionChannel = createParams.channel
        val releaseTask = ChatMainTask(chatMain, 1)
        val listParams = createParams.messageListParams
        // Non-positive sizes fall back to 40, e.g. previousResultSize = 0 becomes 40.
        if (listParams.previousResultSize <= 0) {
            Logger2.warn("-- warning (previous size is set the default value)")
            listParams.previousResultSize = 40
        }
        if (listParams.nextResultSize <= 0) {
            Logger2.warn("-- warning (next size is set the default value)")
            listParams.nextResultSize = 40
        }
        val context = channelManager.context
        val messageManager = channelManager.messageManager
        val statCollector = channelManager.statCollector
        // Falls back to "no_user" when there is no current user.
        val userId = channelManager.context.currentUser?.userId ?: "no_user"
        val collection = MessageCollectionChannelHandler(
            context, channelManager, messageManager, statCollector, releaseTask, userId, collectionChannel, createParams
        )
        val listener = createParams.messageCollectionHandler
        // A disposed collection is left without a handler.
        if (listener != null && collection.isDisposed()) {
            Logger2.warn("MessageCollectionHandler is not set because collection has been disposed")
        } else {
            collection.messageCollectionHandler = listener
        }
        // The manager's collection list is shared, so registration holds its lock.
        synchronized(channelManager.collections) {
            channelManager.collections.add(collection)
        }

        // Initializes the collection unless it is disposed or its initialization already started
        val initPolicy = CollectionInitPolicy.CACHE_AND_REPLACE_BY_API
        val initHandler = CollectionResultHandler(this, collection)
        // Check and update of the lifecycle happen under the collection's lock, so two concurrent
        // calls cannot both start initialization; the later one sees initializeStarted() and takes
        // the branch below.
        synchronized(collection) {
            Logger2.debug(">> " + collection.tag() + "::init(), startingPoint=" + collection.startingPoint)
            if (collection.isDisposed()) {
                TaskRunner.run(DisposedCollectionResult.INSTANCE, initHandler)
            } else if (collection.collectionLifecycle.initializeStarted()) {
                TaskRunner.run(CollectionStateLambda(collection, 2), initHandler)
            } else {
                collection.initPolicy = initPolicy
                // Marked as started before the init task is submitted, so any call arriving
                // meanwhile is routed to the already-started branch instead of submitting a second
                // task.
                collection.updateCollectionLifecycle(CollectionLifecycle.INITIALIZE_STARTED)
                val useLocalCaching = context.useLocalCaching.get()
                val stat = LocalCacheStat.CollectionInterfaceStat(useMessageCollection = true, initPolicy = initPolicy)
                statCollector.record(LocalCacheStat(useLocalCaching, stat))
                com.bumptech.glide.c_2.U1(collection.executor, CollectionInitTask(collection, initHandler, initPolicy, 3))
            }
        }
        messageCollection = collection
    }

    /**
     * Updates the displayed messages list, optionally clearing pending messages
     */
    fun updateMessages(chunk: List<BaseMessage2>?, clearPending: Boolean) {
        // Displayed messages are replaced, not merged; a null chunk leaves the list empty.
        displayedMessages.clear()
        if (clearPending)
            pendingMessages.clear()
        chunk?.let { displayedMessages.addAll(it) }
        notifyChange(ChangeType.CHANGE_MESSAGE)
    }

    /**
     * Removes pending messages matching the given messages
     * and fires a DELETE_PENDING_MESSAGE event
     */
    fun removePendingMessages(items: List<BaseMessage2>) {
        // Keyed by messageId; if two pending messages share an id, toMap keeps the later index.
        val pendingIndexes = pendingMessages.mapIndexed { index, msg ->
            msg.messageId to index
        }.toMap()
        // Removal works on a copy so the indexes captured above still point into the unchanged
        // pendingMessages.
        val trimmed = ArrayList<BaseMessage2>().apply { addAll(pendingMessages) }
        items.forEach { message ->
            val list = pendingIndexes[message.messageId]
            if (list != null) {
                // remove drops the first element equal to the pending message at that index.
                trimmed.remove(pendingMessages[list])
            }
        }
        pendingMessages.clear()
        pendingMessages.addAll(trimmed)
        notifyChange(ChangeType.DELETE_PENDING_MESSAGE)
    }

    /**
     * Replaces pending messages that match the given items with their updated versions
     * and fires an UPDATE_PENDING_MESSAGE event
     */
    fun modifyPendingMessages(items: List<BaseMessage2>) {
        val pendingIndexes = pendingMessages.mapIndexed { index, msg ->
            msg.messageId to index
        }.toMap()
        items.forEach { message ->
            val list = pendingIndexes[message.messageId]
            if (list != null) {
                // Replaced in place, so the position is kept; items with no pending match are
                // ignored.
                pendingMessages[list] = message
            }
        }
        notifyChange(ChangeType.UPDATE_PENDING_MESSAGE)
    }

    /**
     * Looks up a group channel by URL and passes the result to the callback
     */
    fun getChannel2(channelUrl: String?) {
        AppLogger.instance.info("Get channel: $channelUrl")

        // Null or blank URLs return silently without calling the callback.
        if (channelUrl.isNullOrBlank())
            return

        val callback = ChannelEnterCallback(this, channelUrl)
        val channelManager = ChatInitializer.getChatMain(true).dataManager
        val channelType = ChannelType.GROUP
        val result: ErrorBroadcastLambda
        if (channelUrl.isEmpty()) {
            val error = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
            Logger2.warn(error.message)
            result = ErrorBroadcastLambda(null, error, 1)
        } else {
            // A non-null result returns early and the task reports to the callback; otherwise the
            // callback receives the 800220 error below.
            if (com.bumptech.glide.c_2.T1(
                    channelManager.executor,
                    ChannelLoadTask(channelManager, channelType, channelUrl, true, callback, 0)
                ) != null
            ) {
                return
            }
            val error = SendbirdException("Couldn't handle getChannel() in worker.", 800220)
            result = ErrorBroadcastLambda(null, error, 1)
        }
        TaskRunner.run(result, callback)
    }

    /**
     * Rebuilds the message list from pending and displayed messages, loads missing meetings
     * and emits a change event for new or changed messages
     */
    fun notifyChange(type: ChangeType) {
        // Pending messages come first; distinct keeps the first equal occurrence, so a message in
        // both lists stays at its pending position.
        val list = (pendingMessages + displayedMessages).distinct().toList()
        messagesFlow.value = list
        for (message in messagesFlow.value) {
            val wrapper = message.toWEFMessage()
            if (wrapper is WEFMessageWrapper.Meeting) {
                // Skip meetings that are already among the agenda items
                if (agendaItems.value.any { it.id == wrapper.customMessage.meetingId }) continue
                val meetingId = wrapper.customMessage.meetingId
                viewModelScope.launch { MeetingLoadCoroutine(this@ChatViewModel, meetingId).loadMeeting() }
            }
        }
        // Only these three types emit; pending deletes and updates refresh messagesFlow without an
        // event.
        if (listOf(ChangeType.CHANGE_MESSAGE, ChangeType.ADD_PENDING_MESSAGE, ChangeType.ADD_MESSAGE).contains(type)) {
            // toInt keeps only the low 32 bits of the millisecond clock, so the value marks that a
            // change happened rather than giving a readable time.
            eventFlow.tryEmit(System.currentTimeMillis().toInt())
        }
    }

    /**
     * Handler for message collection events
     */
    val eventListener = ChatViewModelHolder(this)

    /**
     * Marks the currently active channel as read
     */
    fun markCurrentChannelAsRead() {
        // Without an active channel no read command is sent.
        val groupChannel = currentChannel.value?.groupChannel ?: return
        ChannelActionCallback(3).also {
            Logger2.debug("markAsRead")
            val markReadCmd = ChannelActionCommand(groupChannel.url, 1)
            groupChannel.context.requestQueue
                .send(true, markReadCmd, UnreadCountResponseHandler(groupChannel, it))
        }
    }

    /**
     * Loads messages by their IDs
     */
    fun loadMessagesById(tokens: List<String>) {
        viewModelScope.launch { MessageLoadCoroutine(this@ChatViewModel, tokens).loadMessages() }
    }

    /**
     * Resets any active search query and filter to idle state
     */
    fun clearSearch() {
        searchQueryFlow.value = IdleState
        searchFilterFlow.value = IdleState
    }

    /**
     * Searches for messages matching the given pattern
     */
    fun searchMessages(pattern: String) {
        // A blank pattern resets the query to idle without starting a search.
        if (pattern.isBlank()) {
            searchQueryFlow.value = IdleState
            return
        }
        viewModelScope.launch { MessageSearchCoroutine(this@ChatViewModel, pattern).search() }
    }

    /**
     * Sends a [message] in the current channel
     */
    fun sendMessage(message: String, attachments: List<MessageMetaArray>?) {
        // Blank input is rejected; other text is trimmed before sending.
        if (message.isBlank()) {
            AppLogger.instance.error("Please enter your message")
            return
        }
        if (!isInitialized) {
            AppLogger.instance.error("Message collection is not initialized")
            return
        }

        val collection = messageCollection ?: return
        val channelState = currentChannel ?: return
        UserMessageCreateParams().apply {
            this.message = message.trim()
            if (attachments != null)
                metaArrays = attachments
        }.run {
            val groupChannel = channelState.value?.groupChannel
            // Without a group channel nothing is sent, but the reload check below still runs.
            if (groupChannel != null) {
                groupChannel.ensureSendable()
                val copiedParams = copy()
                val sendHandler = CallbackWrapper(null, 0)
                val messageManager = groupChannel.messageManager
                messageManager.sendUserMessage(groupChannel, copiedParams, null, sendHandler)
            }
        }

        // Only a collection whose cache is initialized is reloaded after sending.
        if (!collection.collectionLifecycle.initializeCache()) {
            Logger2.warn("Collection is not initialized.")
            return
        }
        // Reloading with Long.MAX_VALUE disposes this collection and builds a new one.
        if (collection.hasNext)
            loadCollection(Long.MAX_VALUE)
    }
}
