/*
 * Rebuilds a Location from a Parcel. It reads one serialized byte array, turns it into a
 * CppSharedPtr through Location.deserialize0, and wraps that pointer in a new Location.
 */
package com.brabevel.core.positioning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabevel.core.util.CppSharedPtr;

/**
 * Parcelable creator to deserialize location
 */
public final class LocationCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");

        byte[] serializedLocation = source.createByteArray();

        Location.Companion.getClass();
        CppSharedPtr cppSharedPtr  = Location.deserialize0(serializedLocation);
        return new Location(cppSharedPtr);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed Location array of the requested size with all slots null, though the
        // signature declares Object[].
        return new Location[size];
    }
}
