/*
 * Holds the notification settings handed to the service, both as a Parcelable Intent extra and as
 * JSON text in shared preferences. The Parcel layout is title, description, icon resource, then
 * the activity Class as a Serializable, and writeToParcel and the private constructor must keep
 * that order. The JSON form goes through a custom Gson adapter registered on one shared Gson
 * instance, which stores the activity as its class name.
 */
package com.brabevel.core.service

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

data class PointrServiceParams(

    val title: String,

    val description: String,

    val smallIconRes: Int,

    val targetActivity: Class<out Activity>

) : Parcelable {

    companion object {
        /**
         * Built once in the companion init; serialize and deserialize both use it, so the adapter
         * applies in both directions.
         */
        @JvmField
        val gson: Gson

        init {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(PointrServiceParams::class.java, JsonAdapter())
            gson = builder.create()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PointrServiceParams> = object : Parcelable.Creator<PointrServiceParams> {
            override fun createFromParcel(parcel: Parcel): PointrServiceParams = PointrServiceParams(parcel)

            override fun newArray(size: Int): Array<PointrServiceParams?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun deserialize(serializedString: String): PointrServiceParams? {
            return gson.fromJson(serializedString, PointrServiceParams::class.java)
        }
    }

    /**
     * Reads fields in writeToParcel's order; the !! assertions throw if a string or the class is
     * absent.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readSerializable()!! as Class<out Activity>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(smallIconRes)
        // Class implements Serializable, so the activity travels by class name.
        parcel.writeSerializable(targetActivity)
    }

    /**
     * Writes the four fields as a JSON object, the activity as its class name, and reads them back
     * through the class loader; Gson cannot store a Class on its own.
     */
    private class JsonAdapter : JsonSerializer<PointrServiceParams>, JsonDeserializer<PointrServiceParams> {
        /**
         * For example, MainActivity in package a.b gives "targetActivity":"a.b.MainActivity" next
         * to the three plain fields.
         */
        override fun serialize(src: PointrServiceParams, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonObject().apply {
                addProperty("title", src.title)
                addProperty("description", src.description)
                addProperty("smallIconRes", src.smallIconRes)
                addProperty("targetActivity", src.targetActivity.name)
            }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PointrServiceParams {
            val obj = json.asJsonObject
            val activityClass = try {
                // The named class must still exist when the stored JSON is read, and the unchecked
                // cast accepts any class without checking that it is an Activity.
                Class.forName(obj.get("targetActivity").asString) as Class<out Activity>
            } catch (e: ClassNotFoundException) {
                throw JsonParseException(e)
            }
            return PointrServiceParams(
                obj.get("title").asString,
                obj.get("description").asString,
                obj.get("smallIconRes").asInt,
                activityClass
            )
        }
    }

    /**
     * Zero because no file descriptors are written to the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun serialize(): String {
        // Passing the class type explicitly routes the call through the registered JsonAdapter.
        val serializedParams = gson.toJson(this, PointrServiceParams::class.java)
        return serializedParams
    }
}
