/*
 * Parcelable creator for PeltedorSavedState. The base constructor consumes the parent's state,
 * then the index and group id are read from the same parcel; newArray allocates a typed array of
 * the requested length.
 */
package app.peltedor.ui2;

import android.os.Parcel;
import android.os.Parcelable;

import app.kotlin.util.Intrinsics;

/**
 * Rebuilds PeltedorSavedState from a parcel.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The superclass constructor reads the parent's saved state, so the reads below continue
        // from the position it leaves.
        PeltedorSavedState peltedorSavedState = new PeltedorSavedState(parcel);
        peltedorSavedState.selectedGroupIndex = -1;
        peltedorSavedState.storyGroupId = "";
        peltedorSavedState.selectedGroupIndex = parcel.readInt();
        peltedorSavedState.storyGroupId = parcel.readString();
        return peltedorSavedState;
    }

    @Override
    public final Object[] newArray(int i) {
        return new PeltedorSavedState[i];
    }
}
