package com.brabevel.core.service

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Notification settings for PointrService. They travel in the start intent as a Parcelable and are
 * stored as JSON for restarts.
 */
data class PointrServiceParams(

    val title: String,

    val description: String,

    val smallIconRes: Int,

    val targetActivity: Class<out Activity>

) : Parcelable {

    companion object {
        @JvmField
        val gson: Gson

        /**
         * serialize and deserialize share this single Gson instance, so writing and reading use
         * the same builder setup.
         */
        init {
            val builder = GsonBuilder()
            builder.b(ExpandAlarmRunnable(), PointrServiceParams::class.java)
            gson = builder.create()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PointrServiceParams> = CancelSelectionsRunnable()

        @JvmStatic
        fun deserialize(serializedString: String): PointrServiceParams? {
            return gson.fromJson(serializedString, PointrServiceParams::class.java)
        }
    }

    /**
     * Read order must match writeToParcel: two strings, an int, then the serialized class.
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
        parcel.writeSerializable(targetActivity)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun serialize(): String {
        val serializedParams = gson.toJson(this, PointrServiceParams::class.java)
        return serializedParams
    }
}
