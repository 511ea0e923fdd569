package app.chat3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ErrorState
import app.api.IdleState
import app.api.LoadingState
import app.api.SuccessState
import app.api.UiState
import com.galnotro.chat_library.network.ResultsOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.sendbird.android.params.MessagePayloadFilter
import com.sendbird.android.params.MessageCollectionCreateParams
import com.sendbird.android.params.MessageListParams
import app.chat2.ChannelActionCallback
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.collection.GroupChannelCollection
import com.sendbird.android.collection.MessageCollection
import com.sendbird.android.collection.MessageCollectionInitPolicy
import okhttp3.Dispatcher
import timber.log.Timber
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageMetaArray
import com.sendbird.android.params.UserMessageCreateParams
import com.galnotro.chat_library.ui.WEFGroupChannel
import com.galnotro.chat_library.ui.WEFMessageWrapper
import com.galnotro.chat_library.ui.toWEFMessage
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Participant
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
    @JvmField val requestCounter = AtomicInteger(0)
    // Loading state
    @JvmField val isLoading = MutableLiveData(false)
    // Flow that holds the list of agenda items
    @JvmField val agendaItems = MutableStateFlow<List<AgendaItem>>(emptyList())

    @JvmField val isPartOfEvent = MutableStateFlow(false)

    @JvmField val groupChannels = MutableStateFlow<List<WEFGroupChannel>>(emptyList())

    // Flow holding the message list
    @JvmField val messagesFlow = MutableStateFlow<List<BaseMessage>>(emptyList())

    // Flow holding the current search state
    @JvmField val recipientSearchFlow = MutableStateFlow<UiState>(IdleState.INSTANCE)
    /**
     * Read-only view; only recipientSearchFlow can be written.
     */
    val recipientSearch: StateFlow<UiState> = recipientSearchFlow.asStateFlow()

    // Emits the current time whenever the message list changes
    val eventFlow = MutableSharedFlow<Int>()
    val events: SharedFlow<Int> = eventFlow.asSharedFlow()

    // Cache keyed by channel URL
    @JvmField val channelCache: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    // Reference to the active message collection
    var messageCollection: MessageCollection? = null
    // Whether the message collection has been fully initialized
    @JvmField var isInitialized = false
    // Message list backing store
    @JvmField val displayedMessages: ArrayList<BaseMessage> = arrayListOf()
    // Pending messages
    @JvmField val pendingMessages: ArrayList<BaseMessage> = arrayListOf()
    // State holding the currently active channel
    @JvmField val currentChannel = mutableStateOf<WEFGroupChannel?>(null)
    var collection: GroupChannelCollection? = null
    val dispatcher = Dispatcher()
    val itemsFlow = MutableStateFlow<List<Any>>(emptyList())
    // Id of the event the conversation was opened from
    @JvmField var currentEventId: String? = null

    @JvmField val channelResultFlow = MutableStateFlow<UiState>(IdleState.INSTANCE)
    val channelResult: StateFlow<UiState> = channelResultFlow.asStateFlow()

    // Participants loaded for the conversation's members
    @JvmField val participantsFlow = MutableStateFlow<List<Participant>>(emptyList())
    // The create and invite screens read the recipient search and the channel creation as ResultsOf.
    val members: StateFlow<ResultsOf<List<Participant>>> =
        recipientSearchFlow.map { it.toResultsOf<List<Participant>>() }.stateIn(viewModelScope, SharingStarted.Eagerly, ResultsOf.Idle)
    val channelCreationResult: StateFlow<ResultsOf<String>> =
        channelResultFlow.map { it.toResultsOf<String>() }.stateIn(viewModelScope, SharingStarted.Eagerly, ResultsOf.Idle)

    @Suppress("UNCHECKED_CAST")
    private fun <T> UiState.toResultsOf(): ResultsOf<T> = when (this) {
        is SuccessState -> ResultsOf.Success(data as T)
        is ErrorState -> ResultsOf.Error(message ?: exception.message)
        is LoadingState -> ResultsOf.Loading
        else -> ResultsOf.Idle
    }

    /**
     * Loads a message collection for the current channel starting from the given timestamp
     */
    fun loadCollection(startFrom: Long) {
        // Dispose previous collection before loading new one
        messageCollection?.dispose()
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
            messagePayloadFilter = MessagePayloadFilter(false, false, false, false).apply {
                includeMetaArray = true
                includeReactions = true
            }
        }

        val collectionParams = MessageCollectionCreateParams(
            channelState.groupChannel, queryParams
        ).apply {
            startingPoint = startFrom
            // eventListener is declared further down the class; it is only assigned once
            // construction reaches that line, so this must not run from an initializer placed
            // above it.
            messageCollectionHandler = eventListener
        }

        // Non-positive result sizes are taken as 40 by the collection.
        val collection = SendbirdChat.createMessageCollection(collectionParams)
        collection.initialize(MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API, CollectionResultHandler(this, collection))
        messageCollection = collection
    }

    /**
     * Updates the displayed messages list, optionally clearing pending messages
     */
    fun updateMessages(chunk: List<BaseMessage>?, clearPending: Boolean) {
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
    fun removePendingMessages(items: List<BaseMessage>) {
        // Keyed by messageId; if two pending messages share an id, toMap keeps the later index.
        val pendingIndexes = pendingMessages.mapIndexed { index, msg ->
            msg.messageId to index
        }.toMap()
        // Removal works on a copy so the indexes captured above still point into the unchanged
        // pendingMessages.
        val trimmed = ArrayList<BaseMessage>().apply { addAll(pendingMessages) }
        items.forEach { message ->
            val index = pendingIndexes[message.messageId]
            if (index != null) {
                // remove drops the first element equal to the pending message at that index.
                trimmed.remove(pendingMessages[index])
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
    fun modifyPendingMessages(items: List<BaseMessage>) {
        val pendingIndexes = pendingMessages.mapIndexed { index, msg ->
            msg.messageId to index
        }.toMap()
        items.forEach { message ->
            val index = pendingIndexes[message.messageId]
            if (index != null) {
                // Replaced in place, so the position is kept; items with no pending match are
                // ignored.
                pendingMessages[index] = message
            }
        }
        notifyChange(ChangeType.UPDATE_PENDING_MESSAGE)
    }

    /**
     * Looks up a group channel by URL and passes the result to the callback
     */
    fun loadChannel(channelUrl: String?) {
        Timber.i("Get channel: $channelUrl")

        // Null or blank URLs return silently without calling the callback.
        if (channelUrl.isNullOrBlank())
            return

        val callback = ChannelEnterCallback(this, channelUrl)
        GroupChannel.getChannel(channelUrl, callback)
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
                viewModelScope.launch { LoadEventSuspend(this@ChatViewModel, meetingId).invoke(this) }
            }
        }
        // Only these three types emit; pending deletes and updates refresh messagesFlow without an
        // event.
        if (listOf(ChangeType.CHANGE_MESSAGE, ChangeType.ADD_PENDING_MESSAGE, ChangeType.ADD_MESSAGE).contains(type)) {
            // toInt keeps only the low 32 bits of the millisecond clock, so the value marks that a
            // change happened rather than giving a readable time.
            val stamp = System.currentTimeMillis().toInt()
            viewModelScope.launch { eventFlow.emit(stamp) }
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
            Timber.d("markAsRead")
            groupChannel.markAsRead(it)
        }
    }

    /**
     * Creates a channel with these users (the chat accounts are made first); the result arrives in
     * channelResult and channelCreationResult.
     */
    fun createGroupChannel(userIds: List<String>) {
        viewModelScope.launch { FetchListSuspend(this@ChatViewModel, userIds).invoke(this) }
    }

    /**
     * Resets any active search query and filter to idle state
     */
    fun clearSearch() {
        recipientSearchFlow.value = IdleState.INSTANCE
        channelResultFlow.value = IdleState.INSTANCE
    }

    /**
     * Searches the recipients matching the given pattern
     */
    fun searchRecipients(pattern: String) {
        // A blank pattern resets the query to idle without starting a search.
        if (pattern.isBlank()) {
            recipientSearchFlow.value = IdleState.INSTANCE
            return
        }
        viewModelScope.launch { RefreshSuspend(this@ChatViewModel, pattern).invoke(this) }
    }

    /**
     * Sends a [message] in the current channel
     */
    fun sendMessage(message: String, attachments: List<MessageMetaArray>?) {
        // Blank input is rejected; other text is trimmed before sending.
        if (message.isBlank()) {
            Timber.e("Please enter your message")
            return
        }
        if (!isInitialized) {
            Timber.e("Message collection is not initialized")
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
                groupChannel.sendUserMessage(copy(), null)
            }
        }

        // Only a collection whose cache is initialized is reloaded after sending.
        if (!collection.isInitialized) {
            Timber.w("Collection is not initialized.")
            return
        }
        // Reloading with Long.MAX_VALUE disposes this collection and builds a new one.
        if (collection.hasNext)
            loadCollection(Long.MAX_VALUE)
    }
}
