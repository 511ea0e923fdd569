/*
 * Holds one local-cache event for a channel as a statistic of the local-cache feature type and
 * serializes it for reporting. equalsStatAs compares the fields one by one. toJson writes them
 * under snake_case keys and nests that object inside the JSON built by the base class.
 */
package com.sendbird.android.internal.stats

import annotations.AlternateName
import app.context.FeatureType
import app.context.LocalCacheEventType
import app.context.SyncType
import json.JsonObject2
import net.addNullable

internal data class LocalCacheEventStat(
    @AlternateName("channelUrl") private val channelUrl: String,
    @AlternateName("startingPoint") private val startingPoint: Long,
    @AlternateName("measuredOn") internal val measuredOn: SyncType,
    @AlternateName("event") internal val event: LocalCacheEventType,
    @AlternateName("maxDbSize") private val maxDbSize: Long,
    @AlternateName("messageInitPolicy") private val messageInitPolicy: String?,
    @AlternateName("useLocalCache") private val useLocalCache: Boolean,
    @AlternateName("collectionId") private val collectionId: String? = null
) : DefaultStat(FeatureType.FEATURE_LOCAL_CACHE_EVENT) {

    /**
     * Returns true only when all eight constructor fields match, and a call with the same instance
     * returns true straight away.
     */
    internal fun equalsStatAs(other: LocalCacheEventStat): Boolean {
        if (this === other) return true
        if (channelUrl != other.channelUrl) return false
        if (startingPoint != other.startingPoint) return false
        if (measuredOn != other.measuredOn) return false
        if (event != other.event) return false
        if (maxDbSize != other.maxDbSize) return false
        if (messageInitPolicy != other.messageInitPolicy) return false
        if (useLocalCache != other.useLocalCache) return false
        if (collectionId != other.collectionId) return false
        return true
    }

    override fun toJson(): JsonObject2 {
        val output = JsonObject2()
        output.addProperty("channel_url", channelUrl)
        output.addProperty("starting_point", startingPoint)
        // Enum constants are sent by lowercased name, so a constant named SOME_TYPE is written as
        // some_type.
        output.addProperty("measured_on", measuredOn.name.lowercase())
        output.addProperty("event", event.name.lowercase())
        output.addProperty("max_db_size", maxDbSize)
        // The two optional fields go through addNullable instead of addProperty, and the policy
        // string is lowercased only when it is present.
        output.addNullable("message_init_policy", messageInitPolicy?.lowercase())
        output.addProperty("use_local_cache", useLocalCache)
        output.addNullable("collection_id", collectionId)

        // This object is added under the single "data" key, so whatever the base class serializes
        // stays at the top level.
        return super.toJson().apply { add("data", output) }
    }
}
