/*
 * Turns a JSON array of tagged entries into events and sessions that share an id and start-date
 * interface. fromString parses the array with a Gson instance that holds the custom deserializer,
 * which wraps each entry in an Object chosen by its type tag. fromString then keeps only the
 * payloads that were filled in.
 */
package com.galnotro.models_library

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.time.LocalDate

interface BaseEvent {
    fun id(): String
    fun startDate(): LocalDate?

    enum class Type {
        Event, Session
    }

    class Object(val type: Type? = null, val data: BaseEvent? = null)

    companion object {
        /**
         * Returns null for null input; otherwise a list without entries whose tag is unrecognised,
         * e.g. tags event, other, session yield two items.
         */
        fun fromString(rawString: String?): List<BaseEvent?>? {
            // The list's element type sends each array entry through the Object deserializer
            // registered on the next line.
            val type = object : TypeToken<List<Object?>?>() {}.type
            val gson = GsonBuilder().registerTypeAdapter(Object::class.java, deserializer).create()
            val typeToken = TypeToken.get(type)
            val objects: Collection<Object>? =
                (if (rawString == null) null else gson.fromJson(StringReader(rawString), typeToken)) as List<Object>?
            objects?.let { nonNullObjects ->
                val result: MutableList<BaseEvent> = ArrayList()
                for (nonNullObject in nonNullObjects) {
                    nonNullObject.data?.let {
                        result.add(it)
                    }
                }
                return result
            }
            return null;
        }

        // Wraps each raw entry into an Object, deserializing "data" according to its "type" field
        private val deserializer: JsonDeserializer<Any?> =
            JsonDeserializer<Any?> { jsonElement, type, jsonDeserializationContext ->
                val jsonObject = jsonElement.asJsonObject
                val typeString: String? = jsonObject.getAsJsonPrimitive("type").asString
                if (typeString == null) {
                    return@JsonDeserializer null
                }
                var type: Type? = null
                var element: BaseEvent? = null
                // Tags match case-sensitively; any other tag leaves both type and element null, so
                // fromString drops that entry.
                if ("event" == typeString) {
                    type = Type.Event
                    jsonDeserializationContext?.let {
                         element =  it.deserialize<Event>(jsonObject["data"], Event::class.java)
                    }
                } else if ("session" == typeString) {
                    type = Type.Session
                    jsonDeserializationContext?.let {
                         element =  it.deserialize<Session>(jsonObject["data"], Session::class.java)
                    }
                }
                return@JsonDeserializer Object(type, element)
            }
    }
}
