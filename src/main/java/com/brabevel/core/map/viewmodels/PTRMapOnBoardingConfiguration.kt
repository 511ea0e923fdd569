/*
 * Holds onboarding settings, namely an app title, a privacy policy URL and an optional image
 * resource, and implements Parcelable so they can be written to and rebuilt from a Parcel. Default
 * values are read from the Pointr singleton when the object is built. They fall back to "Pointr"
 * and an empty string when no instance or value is available.
 */
package com.brabevel.core.map.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.brabevel.core.management.Pointr

data class PTRMapOnBoardingConfiguration(
    val appTitle: String = Pointr.getPointr()?.siteManager?.getClientTitle() ?: "Pointr",
    val privacyPolicyUrlString: String = Pointr.getPointr()?.configurationManager
        ?.globalConfiguration?.userInterfaceConfiguration?.privacyPolicyUrl ?: "",
    @DrawableRes @RawRes val topImageResId: Int? = null,
) : Parcelable{
    /**
     * Reads the fields in the same order writeToParcel writes them. A null string becomes an empty
     * string here, not the default derived from Pointr.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appTitle)
        parcel.writeString(privacyPolicyUrlString)
        // writeValue stores a type tag with the value, so a null topImageResId comes back as null
        // through readValue.
        parcel.writeValue(topImageResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PTRMapOnBoardingConfiguration> {
        override fun createFromParcel(parcel: Parcel): PTRMapOnBoardingConfiguration {
            return PTRMapOnBoardingConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<PTRMapOnBoardingConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
