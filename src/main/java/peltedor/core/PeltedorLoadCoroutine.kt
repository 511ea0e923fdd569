/*
 * Runs one of six coroutine bodies, chosen by label, after casting the two captured arguments to
 * the types that body needs. Label 0 reports story groups not yet recorded as viewed and records
 * them. Label 1 turns a network error into a failure message. Label 2 stamps the request time on a
 * StoryConditionManager, then dispatches on the request type to load, request, merge or notify.
 * Labels 3 and 4 update manager state, and any other label hands a typeface to a callback. A label
 * paired with the wrong argument types throws ClassCastException.
 */
package peltedor.core

import android.graphics.Typeface
import com.android.volley.VolleyError
import com.appsamurai.peltedor.PeltedorInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.json.JSONArray
import org.json.JSONObject
import app.factories.InternalData
import app.factories.InternalMetaDataSerializer
import app.factories.ProcessingNode
import app.factories.StoryConditionManager
import peltedor.manager.PeltedorDataStorage
import peltedor.manager.PeltedorRequestType
import app.peltedor.data.StoryGroupItem
import peltedor.model.StoryItem
import app.network2.DataSource
import peltedor.network.FallbackRequestHandlerItem
import peltedor.network.RequestHandlerHolder
import peltedor.network.RequestHandlerItem

// Runs one of several coroutine bodies, selected by [label], on the two captured arguments.
internal class PeltedorLoadCoroutine(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val label: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope parameter is not used. Every branch yields Unit except label 4, which returns
     * whatever updateStory returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (label) {
            0 -> {

                val listener = firstArg as ChannelEventListener

                // A null tracking check counts as disabled, so no event is sent and no ids are
                // recorded.
                if (listener.isTrackingEnabled?.invoke() != true) {
                    return Unit
                }

                // Example: if viewedGroupIds holds a and the list is a, b, c, the event carries b
                // and c, and afterwards a, b and c are all recorded, so a repeat call with the
                // same list sends nothing.
                val shownStoryGroups = (secondArg as List<StoryGroupItem>).filter {
                    !listener.viewedGroupIds.contains(it.groupId)
                }

                if (shownStoryGroups.isNotEmpty()) {

                    listener.actionHelper.sendEvent(
                        EventType.BarViewed,
                        buildJsonObject {
                            putJsonArray("sg_ids") {
                                shownStoryGroups.forEach { add(it.groupId) }
                            }
                        })

                    // Ids are recorded only after the event is sent, so a group id repeated within
                    // one list passes the filter each time it appears.
                    listener.viewedGroupIds.addAll(shownStoryGroups.map { it.groupId })
                }
                Unit
            }
            1 -> {

                val error = firstArg as VolleyError
                val onFailure = (secondArg as RequestHandlerHolder).onFailure

                // A missing network response falls back to 500, so an error with no response ends
                // with :500.
                val errorMessage =
                    "API data load failed: $error:${error.networkResponse?.statusCode ?: 500}"

                // With no failure callback registered, the message is dropped.
                onFailure?.invoke(errorMessage)
                Unit
            }
            2 -> {

                val manager = firstArg as StoryConditionManager

                // The timestamp is updated before the branch, so it changes for every request
                // type, including those that do nothing.
                manager.lastRequestTime = System.currentTimeMillis()

                when ((secondArg as ProcessingNode).requestType) {
                    PeltedorRequestType.User -> {
                        // When cached data already has groups, listeners are only notified and
                        // local storage is not read.
                        if (!manager.cachedPeltedorData.get()?.groups.isNullOrEmpty()) {
                            manager.notifyDataUpdated()
                            return Unit
                        }

                        val storage = manager.dataStorage
                        val peltedorId = manager.peltedorInit.peltedorId

                        // Stored group data is required; missing or unreadable metadata still
                        // yields InternalData, with null metadata. If the data key reads null, the
                        // chain falls through to onLoadFailed(null).
                        storage.read(PeltedorDataStorage.dataKey(peltedorId))
                            ?.let { groupsData ->
                                storage.read(PeltedorDataStorage.metaDataKey(peltedorId))
                                    ?.let { metaData ->
                                        InternalData(
                                            groupsData,
                                            DataSource.Local,
                                            try {
                                                storage.json.decodeFromString(
                                                    InternalMetaDataSerializer,
                                                    metaData
                                                )
                                            } catch (e: Exception) {
                                                // A decode failure is swallowed here so the stored
                                                // groups can still be processed.
                                                null
                                            }
                                        )
                                    }
                                    ?: InternalData(groupsData, DataSource.Local, null)
                            }?.let {
                                manager.processData(it)
                            }
                            ?: manager.onLoadFailed(null)
                    }

                    PeltedorRequestType.Shoppable -> {
                        // The request carries the manager's current internalData at the time of
                        // the call.
                        val request = RequestHandlerItem(
                            manager.context,
                            manager.peltedorInit,
                            manager.internalData.get()
                        )

                        manager.requestHandler.send(request)
                    }

                    PeltedorRequestType.Fallback -> {
                        // A fallback request goes out only when fallback is enabled, product ids
                        // are known and no products have loaded yet. For example, ids x and y with
                        // no products send a request for both ids, while any loaded product leads
                        // to onLoadFailed(null).
                        if (manager.peltedorInit.config.product.isFallbackEnabled &&
                            manager.productManager.productIds.get().isNotEmpty() &&
                            manager.productManager.products.get().isEmpty()
                        ) {
                            val fallbackProductRequest =
                                FallbackRequestHandlerItem(
                                    manager.context,
                                    manager.peltedorInit,
                                    manager.productManager.productIds.get().toList()
                                )

                            manager.requestHandler.send(fallbackProductRequest)
                        } else {
                            manager.onLoadFailed(null)
                        }
                    }

                    PeltedorRequestType.ShoppableProcessing -> {
                        // A null result from parseData skips this block and is reported as a load
                        // failure below.
                        val data = manager.parseData(manager.internalData.get())

                        if (data != null) {
                            // The data is published under the peltedorData lock before products are
                            // applied. processData then receives the product-applied copy through
                            // the callback.
                            synchronized(manager.peltedorData) {
                                manager.peltedorData.value = data
                            }

                            // Products are applied to the parsed data, and its groups then go to
                            // the product manager and the repository before listeners are
                            // notified.
                            manager.parser.applyProducts(
                                data,
                                manager.peltedorInit.config.product
                            ) { updatedData ->
                                manager.processData(updatedData)
                            }

                            manager.productManager.updateGroups(data.groups)
                            manager.storyGroupRepository
                                .setGroups(data.groups)

                            manager.notifyDataUpdated()
                        }

                        if (data == null) {
                            manager.onLoadFailed("Peltedor data parse failed for user data failed!")
                        }
                    }

                    PeltedorRequestType.Dispatched -> {
                        // Dispatched needs no new data; it reports failure only when nothing is
                        // cached.
                        if (manager.cachedPeltedorData.get() == null) {
                            manager.onLoadFailed(null)
                        } else {
                            manager.notifyDataUpdated()
                        }
                    }

                    PeltedorRequestType.AutoShoppable -> {
                        val productManager = manager.productManager
                        // A null peltedorData passes null groups to updateGroups.
                        productManager.updateGroups(manager.peltedorData.get()?.groups)

                        // Listeners are notified even when peltedorData is null.
                        manager.notifyDataUpdated()
                    }

                    PeltedorRequestType.ShoppableProduct -> {
                        manager.notifyDataUpdated()
                    }

                    PeltedorRequestType.AutoShoppableProcessing -> {
                        try {
                            // Re-parses story_groups from the current raw JSON and merges the
                            // fresh stories into the matching existing groups.
                            val rawJson = manager.peltedorData.get()?.rawJson

                            if (rawJson == null) {
                                manager.notifyDataUpdated(isSuccessful = false)
                            } else {
                                // A missing story_groups key or a value that is not an array
                                // throws, which the catch below turns into a ParseFailed event.
                                val jsonObject = JSONObject(rawJson.toString())

                                val storyGroupItems = manager.parser.parseGroups(
                                    manager.peltedorInit.config.product,
                                    jsonObject.get("story_groups") as JSONArray
                                )

                                if (storyGroupItems.isNotEmpty()) {
                                    val storyGroups =
                                        manager.peltedorData.get()?.groups?.toMutableList()

                                    if (storyGroups != null) {
                                        storyGroupItems.forEach {
                                            // Groups are matched by groupId. For example, with
                                            // existing groups g1 and g2 and parsed groups g2 and
                                            // g9, only g2 receives new stories, and g9 is ignored.
                                            val updateIndex = storyGroups.indexOfFirst { p ->
                                                p.groupId == it.groupId
                                            }

                                            if (updateIndex != -1) {
                                                // The matched group gets the parsed stories, and
                                                // each is then marked unseen.
                                                storyGroups.getOrNull(updateIndex)?.stories =
                                                    it.stories

                                                storyGroups.getOrNull(updateIndex)?.stories
                                                    ?.forEach { s ->
                                                        s.seen = false
                                                    }
                                            }
                                        }

                                        // The merged copy replaces the groups of the current data
                                        // and is then passed to the product manager and the
                                        // repository.
                                        manager.peltedorData.get()?.groups = storyGroups.toList()

                                        manager.productManager.updateGroups(manager.peltedorData.get()?.groups)
                                        manager.storyGroupRepository
                                            .setGroups(manager.peltedorData.get()?.groups)

                                        manager.notifyDataUpdated()
                                    } else {
                                        // With no current groups to merge into, the update is
                                        // reported as unsuccessful.
                                        manager.notifyDataUpdated(isSuccessful = false)
                                    }
                                } else {
                                    manager.notifyDataUpdated(isSuccessful = false)
                                }
                            }
                        } catch (e: Exception) {
                            // A null internalData or source is concatenated as the text null in
                            // the error string.
                            val source = manager
                                .internalData
                                .get()?.source?.value

                            manager.actionHelper.sendEvent(
                                EventType.ParseFailed,
                                buildJsonObject {
                                    put("error", ":client-automated-shoppable-processing" + source)
                                }
                            )

                            // Any exception in the merge ends with the same unsuccessful
                            // notification used for the empty cases.
                            manager.notifyDataUpdated(isSuccessful = false)
                        }
                    }

                    else -> Unit
                }
                Unit
            }
            3 -> {

                val manager = firstArg as StoryConditionManager

                val peltedorInit = secondArg as PeltedorInit

                // Label 3 replaces the manager's init object, so requests built afterwards use the
                // new config and id.
                manager.peltedorInit = peltedorInit
                Unit
            }
            4 -> {

                val manager = firstArg as StoryConditionManager

                val story = secondArg as StoryItem

                // This result becomes the coroutine's return value.
                manager.storyGroupRepository.updateStory(story)
            }
            else -> {

                // Any label above 4, or below 0, is treated as a typeface delivery.
                val callback = firstArg as (Typeface) -> Unit

                val typeface = secondArg as Typeface

                callback.invoke(typeface)
                Unit
            }
        }
    }
}
