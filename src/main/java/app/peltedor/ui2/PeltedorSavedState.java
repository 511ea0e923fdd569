/*
 * View saved state that adds the selected group index and story group id to the parent's saved
 * state; SavedStateCreator builds instances from a parcel.
 */
package app.peltedor.ui2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.kotlin.util.Intrinsics;

public final class PeltedorSavedState extends View.BaseSavedState {
    public static final SavedStateCreator CREATOR = new SavedStateCreator();

    public PeltedorSavedState(Parcel source) {
        super(source);
    }

    public PeltedorSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public int selectedGroupIndex;

    public String storyGroupId;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The parent's state is written first, so storyGroupId and selectedGroupIndex follow it in
        // the parcel.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.storyGroupId);
        parcel.writeInt(this.selectedGroupIndex);
    }
}
