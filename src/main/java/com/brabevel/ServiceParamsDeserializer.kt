/*
 * Parses service parameters from JSON with the shared Gson instance, returning null and logging an
 * error when parsing fails.
 */
package com.brabevel

import com.google.gson.JsonParseException
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.service.PointrServiceParams

class ServiceParamsDeserializer private constructor() {
    companion object {
        fun deserializeParams(serializedParams: String): PointrServiceParams? {
            // Only JsonParseException is caught here; any other exception reaches the caller.
            return try {
                PointrServiceParams.gson.fromJson(
                    serializedParams,
                    PointrServiceParams::class.java,
                )
            } catch (e: JsonParseException) {
                Plog.e("Failed to deserialize ${PointrServiceParams::class.java}")
                null
            }
        }
    }
}
