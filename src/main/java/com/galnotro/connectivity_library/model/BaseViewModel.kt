/*
 * Turns requests pushed into conflated coroutine channels into LiveData tied to a ViewModel's
 * coroutine scope. Each `request` call sends its argument on `Dispatchers.Default`. The channel is
 * read with `receiveAsFlow`, and `flatMapLatest` swaps in a caller-supplied block whose flow runs
 * on IO. `asLiveData` then exposes the result. The paginated helpers track loading and has-more
 * flags, and their `observeResults` attaches that LiveData to `allItems`, appending each page to
 * earlier items without duplicates. `reset` puts `allItems` back to `Idle` and restores the flags.
 */
package com.galnotro.connectivity_library.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import com.galnotro.models_library.Member
import kotlinx.coroutines.flow.distinctUntilChanged

open class BaseViewModel : ViewModel() {
    companion object {
        /**
         * Static factory that builds a `SimpleFlow` on the given model's `viewModelScope`, with
         * `request` left at its default of true.
         */
        @JvmStatic
        fun <T, R> simpleFlow(model: BaseViewModel, block: (T) -> Flow<R>) =
            SimpleFlow<T, R>(scope = model.viewModelScope, block = block)

    }

    /**
     * Builds a `SimpleResettableFlow` whose LiveData collection runs in this ViewModel's own
     * `viewModelScope`.
     */
    fun <T, R> simpleResettableFlow(block: (T) -> Flow<RepositoryDataState<R>>) = SimpleResettableFlow<T, R>(
        viewModelScope = viewModelScope,
        block = block
    )

    /**
     * All state except `allItems` is private and `lateinit`, so `viewModelScope`, `channel` and
     * `allItems` must be assigned before `pagedFlow`, `mediate` or `request` touch them, or Kotlin
     * throws `UninitializedPropertyAccessException`.
     */
    open class PaginatedCountFlow<T, R> {
        private lateinit var viewModelScope: CoroutineScope
        private var from = 0
        private var isLoadingMore = false
        private var canLoadMore = false
        private lateinit var channel: Channel<Any?>

        lateinit var allItems: MediatorLiveData<RepositoryDataState<Pair<Int?, List<T>>>>
            private set
        private lateinit var liveData: LiveData<RepositoryDataState<Pair<Int?, List<T>>>>

        // `flatMapLatest` starts the block for each channel value with the current offset and the
        // request value, and emits nothing while a page is loading or no more pages are expected.
        private fun pagedFlow(block: suspend (Int, Any?) -> Flow<RepositoryDataState<Pair<Int?, List<T>>>>) = channel.receiveAsFlow().flatMapLatest {
            if (!canLoadMore || isLoadingMore) {
                kotlinx.coroutines.flow.emptyFlow<RepositoryDataState<Pair<Int?, List<T>>>>()
            } else {
                isLoadingMore = true
                block(from, it).flowOn(Dispatchers.IO).apply {

                    isLoadingMore = false
                }
            }

        }

        // Appends a page to the current items on a background coroutine, so it publishes with
        // `postValue`. Example: 20 existing items plus a page of 20 that repeats 2 after
        // `distinctCondition` gives 38 items, and `from` becomes 38.
        private fun mediate(
            data: RepositoryDataState<Pair<Int?, List<T>>>,
            distinctCondition: (List<T>) -> List<T>
        ) {
            this.viewModelScope.launch(Dispatchers.Default) {
                val existingData = allItems.value?.data?.second ?: emptyList()
                val newData = data.data?.second ?: emptyList()
                val countInt = data.data?.first

                // An empty page marks the end of paging.
                canLoadMore = newData.isNotEmpty()
                val finalList = distinctCondition((existingData + newData).toList())

                allItems.postValue(if (finalList.isNotEmpty()) RepositoryDataState.HaveData(Pair(countInt, finalList)) else RepositoryDataState.NoDataAvailable)

                //offset takes the current size which includes existing and new data
                from = finalList.size
            }
        }

        private fun request(data: Any?) {
            viewModelScope.launch(Dispatchers.Default) {
                channel.send(data)
            }
        }

    }


    /**
     * Offset-based pager whose block receives the number of items already held plus the pair
     * passed to `request`.
     */
    open class PaginatedFlow<T, R>(
        private val viewModelScope: CoroutineScope,
        block: suspend (Int, Pair<*, *>) -> Flow<RepositoryDataState<List<T>>>
    ) {
        private var from = 0
        private var isLoadingMore = false
        private var canLoadMore = true
        /**
         * `CONFLATED` keeps only the newest unread request, so rapid calls collapse into one.
         */
        private val channel = Channel<Pair<*, *>>(Channel.CONFLATED)

        val allItems = MediatorLiveData<RepositoryDataState<List<T>>>()
        /**
         * The `filter` drops requests while a page loads or after paging ended. The check inside
         * repeats it because the flags can change between filtering and mapping.
         */
        private val liveData = channel.receiveAsFlow().filter { canLoadMore && !isLoadingMore }.flatMapLatest {
            if (!canLoadMore || isLoadingMore) {
                kotlinx.coroutines.flow.emptyFlow<RepositoryDataState<List<T>>>()
            } else {
                isLoadingMore = true
                // `onCompletion` clears the loading flag whether the block's flow finishes, fails
                // or is cancelled.
                block(from, it).flowOn(Dispatchers.IO).onCompletion {
                    isLoadingMore = false
                }
            }

        }
            .flowOn(Dispatchers.Default)
            .asLiveData(viewModelScope.coroutineContext)

        /**
         * Uses `setValue`, so it must run on the main thread. Requests already waiting in the
         * channel are not discarded.
         */
        fun reset() {
            this.allItems.value = RepositoryDataState.Idle
            this.from = 0
            this.canLoadMore = true
            this.isLoadingMore = false
        }

        /**
         * Call once: a second call passes `addSource` the same LiveData with a new observer
         * lambda, which `MediatorLiveData` rejects with `IllegalArgumentException`.
         */
        fun observeResults() {
            // Every item must be a `Member`, or the cast throws `ClassCastException`.
            val distinctCondition = { list: List<T> -> list.distinctBy { (it as Member).id } }
            this.allItems.addSource(liveData) {
                // `Main.immediate` keeps the merge and `setValue` on the main thread, running at
                // once when already there.
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    val data = allItems.value?.data ?: emptyList()
                    val newData = it.data ?: emptyList()
                    canLoadMore = newData.isNotEmpty()
                    // Example: 10 existing items plus a page of 10 with 3 repeated ids gives 17,
                    // and the next request starts at offset 17.
                    val finalList = distinctCondition((data + newData).toList())
                    // An empty page after earlier data still yields `HaveData` with the old list.
                    // `NoDataAvailable` appears only when nothing was ever loaded.
                    allItems.value = if (finalList.isNotEmpty()) RepositoryDataState.HaveData(finalList) else RepositoryDataState.NoDataAvailable

                    //offset takes the current size which includes existing and new data
                    from = finalList.size
                }
            }
        }

        fun request(data: Pair<*, *>) {
            viewModelScope.launch(Dispatchers.Default) {
                channel.send(data)
            }
        }
    }

    /**
     * Same paging as `PaginatedFlow`, but each page carries an optional total count beside the
     * items, and the request value is typed `R`.
     */
    open class PaginatedCountFlowWithEmptyData<T, R>(
        private val viewModelScope: CoroutineScope,
        block: suspend (Int, R) -> Flow<RepositoryDataState<Pair<Int?, List<T>>>>
    ) {
        private var from = 0
        private var isLoadingMore = false
        private var canLoadMore = true
        private val channel = Channel<R>(Channel.CONFLATED)

        val allItems = MediatorLiveData<RepositoryDataState<Pair<Int?, List<T>>>>()
        private val liveData = channel.receiveAsFlow().flatMapLatest {
            if (!canLoadMore || isLoadingMore) {
                kotlinx.coroutines.flow.emptyFlow<RepositoryDataState<Pair<Int?, List<T>>>>()
            } else {
                isLoadingMore = true
                block(from, it).flowOn(Dispatchers.IO).apply {
                    isLoadingMore = false
                }
            }

        }
            .flowOn(Dispatchers.Default)
            .asLiveData(viewModelScope.coroutineContext)

        fun reset() {
            this.allItems.value = RepositoryDataState.Idle
            this.from = 0
            this.canLoadMore = true
            this.isLoadingMore = false
        }

        /**
         * Unlike `reset`, keeps the offset and flags, so paging can continue after the UI state is
         * cleared.
         */
        fun markIdle() {
            this.allItems.value = RepositoryDataState.Idle
        }

        fun observeResults() {
            // Items are de-duplicated by member id.
            val distinctCondition = { list: List<T> -> list.distinctBy { (it as Member).id } }
            this.allItems.addSource(liveData) {
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    val data = allItems.value?.data?.second ?: emptyList()
                    val newData = it.data?.second ?: emptyList()
                    // The published count is always the latest page's count, or null if that page
                    // had no data.
                    val countInt: Int? = it.data?.first

                    canLoadMore = newData.isNotEmpty()
                    val finalList = distinctCondition((data + newData).toList())
                    allItems.value = if (finalList.isNotEmpty()) RepositoryDataState.HaveData(Pair(countInt, finalList)) else RepositoryDataState.NoDataAvailable

                    //offset takes the current size which includes existing and new data
                    from = finalList.size
                }
            }
        }

        fun request(data: R) {
            viewModelScope.launch(Dispatchers.Default) {
                channel.send(data)
            }
        }
    }

    /**
     * Single-result helper with no accumulation: a newer request cancels the flow started for the
     * previous one.
     */
    class SimpleFlow<T, R>(
        private val scope: CoroutineScope,
        request: Boolean = true,
        block: (T) -> Flow<R>
    ) {
        private val channel = Channel<T>(Channel.CONFLATED)
        val liveData =
            channel.receiveAsFlow().let { flow ->
                if (request) flow.distinctUntilChanged()
                // The block and anything upstream of this `flowOn` run on `Dispatchers.IO`.
                flow.flatMapLatest {
                    block(it)
                }
                    .flowOn(Dispatchers.IO)
                    .asLiveData(scope.coroutineContext)
            }

        fun request(data: T) {
            scope.launch(Dispatchers.Default) {
                channel.send(data)
            }
        }
    }

    /**
     * Forwards each state from the latest block flow to `allItems` unchanged, with `reset` to
     * clear it back to `Idle`.
     */
    class SimpleResettableFlow<T, R>(
        private val viewModelScope: CoroutineScope,
        block: suspend (T) -> Flow<RepositoryDataState<R>>
    ) {
        private val channel = Channel<T>(Channel.CONFLATED)

        val allItems = MediatorLiveData<RepositoryDataState<R>>()
        private val liveData = channel.receiveAsFlow().flatMapLatest {
            block(it)
        }
            .flowOn(Dispatchers.Default)
            .asLiveData(viewModelScope.coroutineContext)

        fun reset() {
            this.allItems.value = RepositoryDataState.Idle
        }

        fun observeResults() {
            this.allItems.addSource(liveData) {
                // `postValue` hands the value to the main thread, and if several are posted before
                // it runs, only the last is delivered.
                viewModelScope.launch(Dispatchers.Default) {
                    allItems.postValue(it)
                }
            }
        }

        fun request(data: T) {
            viewModelScope.launch(Dispatchers.Default) {
                channel.send(data)
            }
        }
    }

    /**
     * Pager that follows URLs instead of offsets. The block is an extension on this instance, so
     * it can set `url` to the next page. It receives the request string and the current URL.
     */
    class NextUrlFlow<T, R>(
        private val initialUrl: String,
        private val viewModelScope: CoroutineScope,
        block: NextUrlFlow<T, R>.(String, String) -> Flow<RepositoryDataState<List<T>>>
    ) {
        /**
         * When null, no further page is fetched until `reset` restores `initialUrl`.
         */
        var url: String? = initialUrl
        private var isLoadingMore = false
        private var canLoadMore = true
        private val channel = Channel<String>(Channel.CONFLATED)

        val allItems = MediatorLiveData<RepositoryDataState<List<T>>>()
        private val liveData = channel.receiveAsFlow().filter { canLoadMore && !isLoadingMore }.flatMapLatest {
            if (!canLoadMore || isLoadingMore) {
                kotlinx.coroutines.flow.emptyFlow<RepositoryDataState<List<T>>>()
            } else {
                isLoadingMore = true
                (url?.let { url ->
                    block(it, url).flowOn(Dispatchers.IO)
                } ?: emptyFlow<RepositoryDataState<List<T>>>()).onCompletion {
                    isLoadingMore = false
                }
            }

        }
            .flowOn(Dispatchers.Default)
            .asLiveData(viewModelScope.coroutineContext)

        fun reset() {
            this.allItems.value = RepositoryDataState.Idle
            this.canLoadMore = true
            this.isLoadingMore = false
            this.url = initialUrl
        }

        /**
         * The caller supplies the de-duplication key. No offset is kept here, so advancing `url`
         * is left to the block.
         */
        fun observeResults(distinctBy: (T) -> Any?) {
            this.allItems.addSource(liveData) {
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    val list = allItems.value?.data ?: listOf()
                    val newList = it.data ?: listOf()

                    // An empty page stops paging even if `url` still points to another page.
                    canLoadMore = newList.isNotEmpty()

                    val finalList: List<T> = (list + newList).toList().distinctBy(distinctBy)
                    allItems.value = if (finalList.isNotEmpty()) RepositoryDataState.HaveData(finalList) else RepositoryDataState.NoDataAvailable
                }
            }
        }

        fun request(data: String) {
            viewModelScope.launch(Dispatchers.Default) {
                channel.send(data)
            }
        }
    }
}
