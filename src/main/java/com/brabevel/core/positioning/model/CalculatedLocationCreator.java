/*
 * Rebuilds a CalculatedLocation from a Parcel. It reads one byte array, has the native
 * deserializer turn it into a CppSharedPtr, and wraps that pointer in a new CalculatedLocation.
 */
package com.brabevel.core.positioning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabevel.core.util.CppSharedPtr;

/**
 * Parcelable creator to deserialize calculated location
 */
public final class CalculatedLocationCreator implements Parcelable.Creator<CalculatedLocation> {

    @Override
    public CalculatedLocation createFromParcel(Parcel source) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");

        // Reads the next byte array from the parcel's current position.
        byte[] serializedCalculatedLocation = source.createByteArray();

        CppSharedPtr cppSharedPtr  = CalculatedLocation.deserializeCalculatedLocation0(serializedCalculatedLocation);
        return new CalculatedLocation(cppSharedPtr);
    }

    @Override
    public CalculatedLocation[] newArray(int size) {
        // Gives an array of the requested size with every slot null, as the Parcelable contract
        // requires.
        return new CalculatedLocation[size];
    }
}
