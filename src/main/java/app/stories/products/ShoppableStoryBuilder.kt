package app.stories.products

import app.factories.ServiceFactory
import app.peltedor.data.StoryGroupItem
import app.peltedor.data.PeltedorData
import app.peltedor.util.iterator
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.config.PeltedorProductConfig
import feed.MapDataWorker
import org.json.JSONArray
import org.json.JSONObject

internal class ShoppableStoryBuilder {

    private val dataMapper: ProductFieldMap by lazy(ProductMapFactory)
    private val jsonCodec: fq.b_2 by lazy(JsonCodecFactory)

    /**
     * Fills the automated-shoppable groups of [storyGroups] with stories built from the product
     * feed of [productConfig] and decodes them; all other groups are left out.
     */
    fun buildShoppableStories(
        productConfig: PeltedorProductConfig,
        storyGroups: JSONArray
    ): List<StoryGroupItem> {
        // A null or empty feed returns nothing and leaves storyGroups untouched.
        if (productConfig.feed.isNullOrEmpty()) return emptyList()

        val fallbackProducts = MapDataWorker(productConfig)
        val shoppableGroups = JSONArray()

        for (groupJson in storyGroups) {
            try {
                // Only automated-shoppable groups are kept; a missing "type" throws and the group
                // is skipped.
                if (groupJson.get("type") != StoryGroupType.AUTOMATED_SHOPPABLE.customName) continue

                // Check if feed has products for this group and skip if empty
                val feedGroupRaw = productConfig.feed?.get(groupJson.getString("name"))
                val feedGroup = feedGroupRaw?.ifEmpty { null }
                // The group's stories are replaced in the caller's array, but the group is not
                // added to the result.
                if (feedGroup == null) {
                    groupJson.put("stories", fq.c_2(fq.d_2().a))
                    continue
                }

                // Deep-copy to prevent mutation of the original product feed data
                val products = feedGroup
                    .map { it.copy() }
                    .toMutableList()

                val stories = ArrayList<JSONObject>()
                for (story in (groupJson.get("stories") as JSONArray)) {
                    stories.add(story)
                }
                // Random order on every call, so the output is not deterministic.
                val shuffledStories = stories.toMutableList()
                shuffledStories.shuffle()

                // build real ProductGroup objects from the feed data
                val productGroups = ArrayList<ShoppableGroup>()
                for (story in shuffledStories) {
                    val fields = dataMapper.buildCustomProductFieldMap(story).values.toList()
                    // Stories without custom product fields are dropped.
                    val group = if (fields.isEmpty()) {
                        null
                    } else {
                        ShoppableGroup(
                            productGroups = fields.map { group -> ProductGroup(group, mutableSetOf()) },
                            storyGroupItem = story
                        )
                    }
                    if (group != null) productGroups.add(group)
                }

                val fallbackGroups = JSONArray()
                // Captured before the first round so the loop runs only if that round reduced the
                // product list.
                var remaining = products.size
                for (story in fallbackProducts.distribute(productGroups, products)) {
                    fallbackGroups.put(story)
                }

                // Keep handing out products in reshuffled order while each round still places some
                while (remaining != products.size && products.isNotEmpty()) {
                    remaining = products.size
                    val shuffledGroups = productGroups.toMutableList()
                    shuffledGroups.shuffle()
                    for (story in fallbackProducts.distribute(shuffledGroups, products)) {
                        fallbackGroups.put(story)
                    }
                }

                groupJson.put("stories", fallbackGroups)
                shoppableGroups.put(groupJson)
            } catch (e: Exception) {
                // skip misshaped group
            }
        }

        // No group survived, so decoding is skipped.
        if (shoppableGroups.length() == 0) return emptyList()

        val result = ArrayList<StoryGroupItem>()
        for (jsonGroup in shoppableGroups) {
            try {
                // Each group is decoded on its own, so a bad group drops only itself.
                val item = jsonCodec.b(StoryGroupItem.COMPANION, jsonGroup.toString()) as StoryGroupItem
                result.add(item)
            } catch (e: Exception) {
                // skip parse error
            }
        }

        return result.toList()
    }

    companion object {
        /**
         * Marks the stories of the automated-shoppable groups in [response] and invokes
         * [shoppableCaptureService] once if any of those groups has products in the feed.
         */
        @JvmStatic
        fun notifyShoppableFeedReady(
            response: PeltedorData,
            productConfig: PeltedorProductConfig,
            shoppableCaptureService: ServiceFactory
        ) {
            val shoppableGroups = response.stories.filter {
                it.type == StoryGroupType.AUTOMATED_SHOPPABLE
            }
            if (shoppableGroups.isEmpty()) return

            // Stories are marked even when the feed is null and the service is not invoked.
            shoppableGroups.forEach { group ->
                group.stories.forEach { it.isSelected = true }
            }

            val feed = productConfig.feed ?: return
            // Groups with a null name are ignored.
            val names = shoppableGroups.mapNotNull { it.name }.intersect(feed.keys)
            // Invoked at most once, however many groups have products.
            if (names.any { name -> !feed[name].isNullOrEmpty() }) shoppableCaptureService.invoke()
        }
    }
}
