/*
 * Describes a participant that Gson can read from JSON, that reports itself to analytics as a User
 * entity keyed by id, and that can pass through an Android Parcel. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because values are read back by
 * position only. Booleans travel as bytes, where 1 means true and any nonzero byte reads back as
 * true.
 */
package com.galnotro.models_library

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName alternates let fullName also come from a JSON "name" key and positionTitle
 * from "primaryPosition".
 */
open class Participant(
        val id: String,
        val firstName: String? = null,
        val lastName: String? = null,
        @SerializedName(value = "fullName", alternate = ["name"])
        val fullName: String? = null,
        val profile: String? = null,
        val insights: List<Topic>? = null,
        val primaryPositionCountry: String? = null,
        val photoUrl: String? = null,
        val thumbnailUrl: String? = null,
        val organizationId: String? = null,
        val organizationName: String? = null,
        @SerializedName(value = "positionTitle", alternate = ["primaryPosition"])
        val positionTitle: String? = null,
        val organizationThumbnailUrl: String? = null,
        val socialMedias: List<SocialMedia>? = null,
        val email: String? = null,
        val showEmail: Boolean = false,
        val type: String? = null,
        val mobilePhone: String? = null,
        val showMobilePhoneNumber: Boolean = false,
        val phone: String? = null,
        val showFixedPhoneNumber: Boolean = false,
        val topLevelOrganizationId: String? = null
) : MixpanelEntity, Parcelable {

    // insights and socialMedias are not written to the parcel
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            null,
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString()
    )

    /**
     * This is an alias for fullName.
     */
    val name: String?
        get() = fullName

    override val entityContext: MixpanelContext?
        get() = null

    override val entityId: String
        get() = id

    /**
     * Typed as Nothing?, so the only value it can return is null.
     */
    override val entityName: Nothing?
        get() = null

    override val entityType: MixpanelProperty.Value
        get() = MixpanelProperty.Value.User

    // First capital letter of the name plus the first letter of the last capitalised word
    fun getInitials(): String {
        // Worked examples: "Anna van Berg" gives A plus B, so "AB"; "anna Berg" gives "BB"; the
        // single word "Anna" gives "AA"; a null fullName gives "".
        val initial0 = fullName?.find { it.isUpperCase() }?.toString() ?: ""
        val initial1 = fullName?.let { fullName ->
            fullName.split(" ").findLast { it.firstOrNull()?.isUpperCase() == true }?.firstOrNull()?.toString()
        }
        return initial0 + (initial1 ?: "")
    }

    /**
     * Pairs each entry's socialMedia key with its socialAccount and drops any entry missing either
     * one; returns null when socialMedias is null.
     */
    fun socialMedia(): List<Pair<String, String>>? = socialMedias?.mapNotNull { it.socialMedia?.let { key -> it.socialAccount?.let { account -> key to account } } }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor's read order exactly, because adding, removing or
     * reordering a field on one side only shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(fullName)
        dest.writeString(profile)
        dest.writeString(primaryPositionCountry)
        dest.writeString(photoUrl)
        dest.writeString(thumbnailUrl)
        dest.writeString(organizationId)
        dest.writeString(organizationName)
        dest.writeString(positionTitle)
        dest.writeString(organizationThumbnailUrl)
        dest.writeString(email)
        dest.writeByte(if (showEmail) 1 else 0)
        dest.writeString(type)
        dest.writeString(mobilePhone)
        dest.writeByte(if (showMobilePhoneNumber) 1 else 0)
        dest.writeString(phone)
        dest.writeByte(if (showFixedPhoneNumber) 1 else 0)
        dest.writeString(topLevelOrganizationId)
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery finds it; it rebuilds
     * instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Participant> {
        override fun createFromParcel(parcel: Parcel): Participant {
            return Participant(parcel)
        }

        /**
         * Returns an array filled with nulls, which the caller fills in.
         */
        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }

}
