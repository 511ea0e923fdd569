/*
 * Wraps a native point of interest behind a CppSharedPtr and exposes its attributes to Kotlin.
 * Each attribute is fetched through a JNI call on first access and then cached by lazy. Logo and
 * tags fall back to the inherited extra data when the native value is null or empty. Equality,
 * hashing, text and parceling all delegate to native code, and parceling sends the object as one
 * serialized string.
 */
package com.brabevel.core.poi.models

import android.os.Parcel
import android.os.Parcelable
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.map.models.PTRPoiDaySchedule
import com.brabevel.core.map.models.PoiDetailButton
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess
import com.brabevel.core.util.Utils

@JniAccess(method = ["constructor"], source = ["GeofenceManagerListenerWrapper.hpp"])
class Poi(cppSharedPtr: CppSharedPtr) : PTRMapViewMarker(cppSharedPtr), Parcelable {

    companion object {
        /**
         * Loads the native library when the class is initialized, before any external function
         * here can be called.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        /**
         * Returns null for a null argument or when isPoi0 rejects its native object; otherwise the
         * new Poi wraps the same shared pointer, not a copy.
         */
        fun fromLocationAware(loc: LocationAware?): Poi? {
            return if (loc != null && isPoi0(loc.cppSharedPtr)) {
                Poi(loc.cppSharedPtr)
            } else null
        }

        const val poiSoonThresholdInMinutes = 30

        /**
         * JvmField keeps CREATOR a plain static field, because the Android Parcelable mechanism
         * looks it up by reflection; it rebuilds a Poi through the Parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Poi> = object : Parcelable.Creator<Poi> {
            override fun createFromParcel(parcel: Parcel): Poi {
                return Poi(parcel)
            }

            override fun newArray(size: Int): Array<Poi?> {
                return arrayOfNulls<Poi>(size)
            }
        }

        @JvmStatic
        private external fun isPoi0(cppPoi: CppSharedPtr): Boolean
        @JvmStatic
        private external fun isEqual0(aSharedPtr: CppSharedPtr, bSharedPtr: CppSharedPtr): Boolean
        @JvmStatic
        private external fun deserialize0(serializedGraphNode: String): CppSharedPtr
    }

    val description: String by lazy { getDescription0(cppSharedPtr) }
    val keywords: List<String> by lazy { getKeywords0(cppSharedPtr) }
    val searchType: String by lazy { getSearchType0(cppSharedPtr) }
    val imageUrl: String by lazy { getImageUrl0(cppSharedPtr) }
    val iconUrl: String by lazy { getIconUrl0(cppSharedPtr) }

    // Falls back to the extra data when the native logo URL is missing
    val logo: String? by lazy {
        val nativeLogoUrl = getLogoUrl0(cppSharedPtr)
        when {
            // Example: a native value of "" or null, with extra data logoUrl = 5, gives null,
            // since the safe cast only accepts a String.
            nativeLogoUrl.isNullOrEmpty() -> {
                val logoUrlAny = extraData[logoUrlKey]
                logoUrlAny as? String
            }
            else -> nativeLogoUrl
        }
    }

    val maxRating: Float? by lazy { getRatingMax0(cppSharedPtr) }
    val rating: Float? by lazy { getRating0(cppSharedPtr) }
    val numberOfRatings: Long? by lazy { getNumberOfRatings0(cppSharedPtr) }

    val priceSign: String by lazy { getPriceSign0(cppSharedPtr) }
    val priceMax: Int? by lazy { getPriceMax0(cppSharedPtr) }
    val price: Int? by lazy { getPrice0(cppSharedPtr) }

    val openHours: PTRPoiDaySchedule by lazy { getOpenHours0(cppSharedPtr) }
    val imageUrls: List<String> by lazy { getImages0(cppSharedPtr) }

    // Falls back to the extra data when the native tags are missing; only a list of strings is accepted
    val tags: List<String>? by lazy {
        val nativeTags = getTags0(cppSharedPtr)
        when {
            nativeTags.isNullOrEmpty() -> {
                try {
                    val tagsAny = extraData[tagsKey]
                    // Any non-list value, or a list with even one non-String element such as ["a",
                    // 1], yields null; the catch turns any exception from the map read or the cast
                    // into null as well.
                    if (with(Utils) { tagsAny is List<*> && tagsAny.all { it is String } }) {
                        tagsAny as List<String>
                    } else null
                } catch (e: Exception) {
                    null
                }
            }
            else -> nativeTags
        }
    }
    val buttons: List<PoiDetailButton> by lazy { getButtons0(cppSharedPtr) }

    /**
     * The lazy blocks above read these keys only on first access, after construction has run these
     * initializers.
     */
    private val logoUrlKey = "logoUrl"
    private val tagsKey = "tags"

    /**
     * Reverses writeToParcel: a missing string becomes an empty one before it is handed to
     * deserialize0.
     */
    constructor(parcel: Parcel) : this(deserialize0(parcel.readString().orEmpty()))

    override fun equals(other: Any?): Boolean {
        // Compares the native objects through isEqual0 rather than by reference, so wrappers
        // around different pointers can still be equal; non-Poi arguments never are.
        if (other !is Poi) return false
        return isEqual0(cppSharedPtr, other.cppSharedPtr)
    }

    val name: String
        get() = title

    override fun hashCode(): Int {
        // Hashes the native text form, so each call crosses into native code, and two Pois hash
        // alike only when toString0 returns the same text.
        return toString().hashCode()
    }

    override fun toString(): String {
        return toString0(cppSharedPtr)
    }

    private external fun getDescription0(cppPoi: CppSharedPtr): String
    private external fun getKeywords0(cppPoi: CppSharedPtr): List<String>
    private external fun getSearchType0(cppPoi: CppSharedPtr): String
    private external fun getImageUrl0(cppPoi: CppSharedPtr): String
    private external fun getIconUrl0(cppPoi: CppSharedPtr): String

    private external fun getLogoUrl0(cppPoi: CppSharedPtr): String?

    private external fun getTags0(cppPoi: CppSharedPtr): List<String>?

    private external fun getPriceSign0(cppPoi: CppSharedPtr): String
    private external fun getRatingMax0(cppPoi: CppSharedPtr): Float
    private external fun getRating0(cppPoi: CppSharedPtr): Float
    private external fun getNumberOfRatings0(cppPoi: CppSharedPtr): Long
    private external fun getPriceMax0(cppPoi: CppSharedPtr): Int
    private external fun getPrice0(cppPoi: CppSharedPtr): Int
    private external fun getButtons0(cppPoi: CppSharedPtr): List<PoiDetailButton>

    private external fun getImages0(cppPoi: CppSharedPtr): List<String>

    private external fun getOpenHours0(cppPoi: CppSharedPtr): PTRPoiDaySchedule

    private external fun serialize0(cppSharedPtr: CppSharedPtr): String

    private external fun toString0(cppPoi: CppSharedPtr): String

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole native object travels as one serialized string, which the Parcel constructor
        // turns back into a pointer.
        parcel.writeString(serialize0(cppSharedPtr))
    }
}
