/*
 * Parcelable holder for a Bundle of extras, with instances read back through a
 * ParcelCreatorFactory created with 11.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.c_2;
import if_.ParcelCreatorFactory;
import q.AdvertisementDataMap;

public final class ExtrasParcel extends te.a_2 {
    public static final Parcelable.Creator<ExtrasParcel> CREATOR = new ParcelCreatorFactory(11);
    public final Bundle extras;
    public AdvertisementDataMap pendingResults;
    public BatchMessageTask resultHolder;

    public ExtrasParcel(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the extras bundle is written, so pendingResults and resultHolder are not part of
        // the parcel.
        int beginHeader = c_2.r2(parcel, 20293);
        c_2.j2(parcel, 2, this.extras);
        c_2.u2(parcel, beginHeader);
    }
}
