/*
 * Parses a JSON search response into hits of mixed kinds plus raw filter data. fromString builds a
 * Gson instance with a custom deserializer for Object, so every element of data passes through it.
 * Each hit's document is then deserialized as Member, BaseOrganization, Session or Event and held
 * behind the Document interface.
 */
package com.galnotro.models_library

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

class Search(
    val data: List<Object>? = null,
    var filters: HashMap<String, Array<HashMap<String, String>>>? = null,
    var filtersParsedArray: ArrayList<FilterModel>? = null
) {
    class Object(val metadata: Metadata? = null, val document: Document? = null) {

        interface Document

        class Metadata(val type: Type? = null) {
            enum class Type {
                member, organization, session, event
            }
        }
    }

    class Filter(val doc_count: String, val key: String)

    companion object {
        fun fromString(rawString: String?): Search? {
            if (rawString == null) return null
            val gsonBuilder = GsonBuilder()
            // The adapter is bound only to Object, so Search's other fields keep Gson's default
            // reflective parsing.
            gsonBuilder.registerTypeAdapter(Object::class.java, deserializer)
            val gson = gsonBuilder.create()
            return gson.fromJson(rawString, Search::class.java)
        }

        // Reads the metadata first and picks the document's model class from its type
        private val deserializer = JsonDeserializer<Object> { json, _, context ->
            val jsonObject = json.asJsonObject
            val metadata =
                context.deserialize<Object.Metadata>(jsonObject.get("metadata"), Object.Metadata::class.java)

            // A null type, from a missing field or an enum name Gson does not recognise, makes the
            // lambda return null, leaving a null entry in data.
            metadata.type?.let {
                val document = context.deserialize<Object.Document>(
                    jsonObject.get("document"), when (it) {
                        Object.Metadata.Type.member -> Member::class.java
                        Object.Metadata.Type.organization -> BaseOrganization::class.java
                        Object.Metadata.Type.session -> Session::class.java
                        Object.Metadata.Type.event -> Event::class.java
                    }
                )
                Object(metadata, document)
            }
        }
    }
}
