/*
 * Passes source and key to JsonUtils.typeMessage with a type name chosen by kind: 0 is "Boolean",
 * 1 is "JsonObject", and any other value is "String".
 */
package app.calendar2

import json.JsonRecord
import kotlin.jvm.internal.Lambda
import net.JsonUtils

class TypedValueProvider(
    val kind: Int,
    val source: JsonRecord,
    val key: String
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> JsonUtils.typeMessage(source, "Boolean", key)
            1 -> JsonUtils.typeMessage(source, "JsonObject", key)
            else -> JsonUtils.typeMessage(source, "String", key)
        }
    }
}
